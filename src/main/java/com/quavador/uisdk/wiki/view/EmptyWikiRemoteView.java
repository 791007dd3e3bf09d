/*
 * Default wiki view used until the host sets one; it logs each call and discards the text.
 */
package com.quavador.uisdk.wiki.view;

import com.quavador.lyra.ailog.AILog;

public final class EmptyWikiRemoteView extends AbsWikiRemoteView {
    final String TAG = "EmptyWikiRemoteView";

    @Override
    public void showContext(String text) {
        AILog.d(TAG, "[showContext]");
    }
}
