/*
 * Public entry point for the home SDK, held as a lazily created singleton; both of its methods
 * simply forward to the AiHomeRemoteManager singleton, which does the binding and callback work.
 */
package com.quavador.uisdk.home;

import android.content.Context;

import com.quavador.uisdk.home.view.AbsHomeRemoteView;

public final class AiHome {

    /**
     * Holder idiom: the JVM builds instance once, on first access to Hold, with no explicit
     * locking.
     */
    static final class Hold {
        static final AiHome instance = new AiHome();
    }

    public static final AiHome getInstance() {
        return Hold.instance;
    }

    private AiHome() {
    }

    public final void init(Context context) {
        AiHomeRemoteManager.getInstance().init(context);
    }

    /**
     * 供外部设置remoteView实现类
     *
     * @param homeView AbsHomeRemoteView
     */
    public final void setHomeRemoteViewImpl(AbsHomeRemoteView homeView) {
        AiHomeRemoteManager.getInstance().setRemoteViewImpl(homeView);
    }
}
