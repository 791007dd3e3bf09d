/*
 * Bridges stock results from the AiStock SDK to on-screen dialogs. The constructor registers an
 * inner remote-view implementation with the AiStock singleton. Each result it receives is posted
 * to the main thread and shown in a result dialog, or in an empty-result dialog when the bean is
 * null. Both dialogs are created lazily and dropped when they leave the window, so the next result
 * builds a fresh one.
 */
package com.quavador.lyra.view.stock;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ubs.block.BaseUnit;
import com.quavador.ubs.content.LyraContext;
import com.quavador.uiintegrate.uicontract.stock.bean.StockBean;
import com.quavador.uisdk.stock.AiStock;
import com.quavador.uisdk.stock.view.AbsStockRemoteView;

public class AIStockView extends BaseUnit {
    private static final String TAG = AIStockView.class.getSimpleName();
    private LyraContext lyraContext;
    private AIStockEmptyView stockEmptyView;
    private AIStockResultView stockResultView;


    public AIStockView(LyraContext lyraContext) {
        super(lyraContext);
        this.lyraContext = lyraContext;
        StockRemoteView stockRemoteView = new StockRemoteView();
        AiStock.getInstance().setStockRemoteViewImpl(stockRemoteView);
    }

    private class StockRemoteView extends AbsStockRemoteView {
        @Override
        public void showStock(final StockBean bean) {
            // Posting to the main looper lets showStock be called from any thread, because the
            // dialogs may only be touched on the UI thread.
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (bean != null) {
                        getStockResultView().update(bean);
                        // getStockResultView on the previous line has just assigned the field, so
                        // it is non-null here.
                        stockResultView.show();
                    } else {
                        getStockEmptyView().show();
                    }
                }
            });
        }
    }


    /**
     * Returns the cached result dialog or builds one. The detach listener removes itself and
     * clears the field, so a detached view is never reused and the next call creates a new one.
     */
    private AIStockResultView getStockResultView() {
        if (stockResultView == null) {
            AILog.d(TAG, "getStockResultView new");
            stockResultView = new AIStockResultView(lyraContext.getContext());
            stockResultView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    AILog.d(TAG, "onViewAttachedToWindow " + v.getClass().getSimpleName());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    AILog.d(TAG, "onViewDetachedFromWindow " + v.getClass().getSimpleName());
                    stockResultView.removeOnAttachStateChangeListener(this);
                    stockResultView = null;
                }
            });
        }
        return stockResultView;
    }

    /**
     * Same lazy create-and-release scheme as getStockResultView, applied to the empty-result
     * dialog.
     */
    private AIStockEmptyView getStockEmptyView() {
        if (null == stockEmptyView) {
            AILog.d(TAG, "getStockEmptyView new");
            stockEmptyView = new AIStockEmptyView(lyraContext.getContext());
            stockEmptyView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    AILog.d(TAG, "onViewAttachedToWindow " + v.getClass().getSimpleName());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    AILog.d(TAG, "onViewDetachedFromWindow " + v.getClass().getSimpleName());
                    stockEmptyView.removeOnAttachStateChangeListener(this);
                    stockEmptyView = null;
                }
            });
        }
        return stockEmptyView;
    }
}
