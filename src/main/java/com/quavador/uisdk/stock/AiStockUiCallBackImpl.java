/*
 * Receives stock results from the remote server as a JSON string and hands them to the app's stock
 * view on the main thread. The manager swaps the view in with setUiListener; while it is null,
 * each showStock call is only logged.
 */
package com.quavador.uisdk.stock;

import android.os.RemoteException;

import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.stock.AiStockUIClientInterface;
import com.quavador.uiintegrate.uicontract.stock.adapter.StockAdapter;
import com.quavador.uisdk.basic.task.MainThreadPool;
import com.quavador.uisdk.basic.task.ThreadTask;
import com.quavador.uisdk.stock.view.AbsStockRemoteView;

public class AiStockUiCallBackImpl extends AiStockUIClientInterface.Stub {

    /**
     * Written by setUiListener and read on the binder thread that delivers showStock.
     */
    private AbsStockRemoteView uiListener;
    public static final String TAG = "AiStockUiCallBackImpl";

    public AiStockUiCallBackImpl(AbsStockRemoteView uiListener) {
        this.uiListener = uiListener;
    }

    public void setUiListener(AbsStockRemoteView uiListener) {
        this.uiListener = uiListener;
    }

    @Override
    public void showStock(final String bean) throws RemoteException {
        AILog.d(TAG, "showStock: " + bean);
        // The task uses the listener that passed the null check on the binder thread.
        final AbsStockRemoteView uiListener = this.uiListener;
        if (uiListener != null) {
            MainThreadPool.execUiTask(new ThreadTask("AiStockUiCallBackImpl#showStock") {
                @Override
                protected void doInExecute() {
                    // The JSON is parsed here on the UI task rather than on the binder thread that
                    // received it.
                    uiListener.showStock(new StockAdapter().fromJson(bean));
                }
            });
        } else {
            AILog.d(TAG, "showStock: uiListener is null");
        }
    }
}
