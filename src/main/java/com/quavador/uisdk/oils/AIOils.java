/*
 * Entry point for the oils module as a lazily created singleton; init and the view setter both
 * pass their argument straight to the AiOilsRemoteManager singleton.
 */
package com.quavador.uisdk.oils;

import android.content.Context;

import com.quavador.uisdk.oils.view.AbsOilsRemoteView;

public class AIOils {

    /**
     * Holder idiom: the JVM creates the instance once, on first use of Hold, without explicit
     * locking.
     */
    static final class Hold {
        static final AIOils instance = new AIOils();
    }

    public static final AIOils getInstance() {
        return Hold.instance;
    }

    /**
     * 初始化oils模块
     */
    public final void init(Context context) {
        AiOilsRemoteManager.getInstance().init(context);
    }

    public final void setOilsRemoteViewImpl(AbsOilsRemoteView oilsUI) {
        AiOilsRemoteManager.getInstance().setRemoteViewImpl(oilsUI);
    }
}
