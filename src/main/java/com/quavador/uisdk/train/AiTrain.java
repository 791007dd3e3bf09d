/*
 * Public singleton entry point for the train UI; init, setTrainRemoteViewImpl and setPageTurn each
 * forward to the train remote manager singleton.
 */
package com.quavador.uisdk.train;

import android.content.Context;

import com.quavador.uisdk.train.view.AbsTrainRemoteView;

public final class AiTrain {

    public static final AiTrain getInstance() {
        return Hold.instance;
    }

    static final class Hold {
        static final AiTrain instance = new AiTrain();
    }

    /**
     * Private, so Hold.instance is the only AiTrain.
     */
    private AiTrain() {

    }

    public final void init(Context context) {
        AiTrainRemoteManager.getInstance().init(context);
    }

    public final void setTrainRemoteViewImpl(AbsTrainRemoteView trainView) {
        AiTrainRemoteManager.getInstance().setRemoteViewImpl(trainView);
    }

    /**
     * If the server is not bound and ready, the page index is logged and dropped.
     */
    public final void setPageTurn(int pageIndex) {
        AiTrainRemoteManager.getInstance().onPageTurn(pageIndex);
    }

}
