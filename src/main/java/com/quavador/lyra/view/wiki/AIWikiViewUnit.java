/*
 * At construction, registers a remote-view callback with the AiWiki singleton, so wiki text pushed
 * later is displayed in an AIWikiView. The view is created on the first non-empty text and reused
 * for every later call.
 */
package com.quavador.lyra.view.wiki;

import android.text.TextUtils;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ubs.block.BaseUnit;
import com.quavador.ubs.content.LyraContext;
import com.quavador.uisdk.wiki.AiWiki;
import com.quavador.uisdk.wiki.view.AbsWikiRemoteView;

public class AIWikiViewUnit extends BaseUnit {
    AIWikiView aiWikiView;

    public AIWikiViewUnit(final LyraContext lyraContext) {
        super(lyraContext);
        AiWiki.getInstance().setWikiRemoteViewImpl(new AbsWikiRemoteView() {
            @Override
            public void showContext(String text) {
                AILog.d("AIWikiViewUnit",
                        "showContext with: text = " + text);
                // Null or empty text returns without doing anything, so no view is created for it.
                if (!TextUtils.isEmpty(text)) {
                    if (aiWikiView == null) {
                        // Built from the LyraContext captured as a final parameter, because the
                        // callback runs after the constructor has returned.
                        aiWikiView = new AIWikiView(lyraContext.getContext());
                    }
                    if (!TextUtils.isEmpty(text)) {
                        aiWikiView.showContentView(text);
                    } else {
                        aiWikiView.showNoResultView();
                    }
                }
            }
        });
    }
}
