/*
 * Public wiki entry point: a singleton that passes the context and the host's wiki view on to the
 * wiki remote manager.
 */
package com.quavador.uisdk.wiki;

import android.content.Context;

import com.quavador.uisdk.wiki.view.AbsWikiRemoteView;

public final class AiWiki {
    public static final AiWiki getInstance() {
        return Hold.instance;
    }

    private AiWiki() {
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, with thread-safe
     * initialization.
     */
    static final class Hold {
        static final AiWiki instance = new AiWiki();
    }

    public final void init(Context context) {
        AiWikiRemoteManager.getInstance().init(context);
    }
    public final void setWikiRemoteViewImpl(AbsWikiRemoteView wikiRemoteView) {
        AiWikiRemoteManager.getInstance().setRemoteViewImpl(wikiRemoteView);
    }
}
