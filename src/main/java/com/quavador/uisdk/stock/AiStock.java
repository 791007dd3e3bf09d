/*
 * Public singleton entry point for the stock UI, whose init and setStockRemoteViewImpl both
 * forward to the stock remote manager singleton.
 */
package com.quavador.uisdk.stock;

import android.content.Context;

import com.quavador.uisdk.stock.view.AbsStockRemoteView;

public class AiStock {

    public final void init(Context context){
        AiStockRemoteManager.getInstance().init(context);
    }

    public final void setStockRemoteViewImpl(AbsStockRemoteView remoteViewImpl){
        AiStockRemoteManager.getInstance().setRemoteViewImpl(remoteViewImpl);
    }

    public static final AiStock getInstance() {
        return Hold.instance;
    }

    /**
     * Loaded on the first getInstance call, so the instance is created lazily and only once.
     */
    static final class Hold {
        static final AiStock instance = new AiStock();
    }
}
