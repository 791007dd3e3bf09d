/*
 * Shows train query results by registering its own remote-view implementation with the AiTrain
 * singleton, then drawing each result as a populated result view or an empty view. Each SDK
 * callback is posted to the main looper, so all view work runs on the UI thread whatever thread
 * made the call. Both views are created lazily. Each one clears its own cached reference when it
 * is detached from its window, so the next result builds a fresh instance. Page-turn requests
 * reach a result view only if one currently exists.
 */
package com.quavador.lyra.view.train;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ubs.block.BaseUnit;
import com.quavador.ubs.content.LyraContext;
import com.quavador.uiintegrate.uicontract.train.bean.Train;
import com.quavador.uisdk.train.AiTrain;
import com.quavador.uisdk.train.view.AbsTrainRemoteView;

public class AITrainView extends BaseUnit {

    private static final String TAG = AITrainView.class.getSimpleName();
    private LyraContext lyraContext; //创建view的context
    private AITrainResultView trainResultView; //查询到的具体的列车数据
    private AITrainEmptyView trainEmptyView; //没有查询到符合条件的列车


    /**
     * Registration happens here, so this unit must be constructed before the SDK can deliver any
     * train data to it.
     */
    public AITrainView(LyraContext lyraContext) {
        super(lyraContext);
        this.lyraContext = lyraContext;
        TrainRemoteView trainRemoteView = new TrainRemoteView();
        /* 设置 TrainRemoteViewImpl 替换原有功能实现，修改实现UI的具体行为 */
        AiTrain.getInstance().setTrainRemoteViewImpl(trainRemoteView);
    }

    /**
     * Returns the cached result view, creating it on first use from the unit's Context. The detach
     * listener nulls the field, so after the view leaves the window the next call builds a new
     * view rather than reusing the detached one.
     */
    private AITrainResultView getTrainResultView() {
        if (null == trainResultView) {
            AILog.d(TAG, "getTrainResultView new");
            trainResultView = new AITrainResultView(lyraContext.getContext());
            trainResultView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    AILog.d(TAG, "onViewAttachedToWindow " + v.getClass().getSimpleName());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    AILog.d(TAG, "onViewDetachedFromWindow " + v.getClass().getSimpleName());
                    // The listener is removed before the field is nulled. If this old instance
                    // were attached and detached again, it could otherwise clear a newer cached
                    // view.
                    trainResultView.removeOnAttachStateChangeListener(this);
                    trainResultView = null;
                }
            });
        }
        return trainResultView;
    }

    /**
     * Uses the same lazy creation and detach reset as the result view, for the case where no train
     * matches.
     */
    private AITrainEmptyView getTrainEmptyView() {
        if (null == trainEmptyView) {
            AILog.d(TAG, "getTrainEmptyView new");
            trainEmptyView = new AITrainEmptyView(lyraContext.getContext());
            trainEmptyView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    AILog.d(TAG, "onViewAttachedToWindow " + v.getClass().getSimpleName());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    AILog.d(TAG, "onViewDetachedFromWindow " + v.getClass().getSimpleName());
                    trainEmptyView.removeOnAttachStateChangeListener(this);
                    trainEmptyView = null;
                }
            });
        }
        return trainEmptyView;
    }

    private class TrainRemoteView extends AbsTrainRemoteView {
        /**
         * 显示列车结果
         *
         * @param bean 需要显示的数据
         */
        @Override
        public void showTrainList(final Train bean) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    // A null bean selects the empty view. Otherwise the data goes into the result
                    // view before show(), so the view appears already populated.
                    if (null != bean) {
                        getTrainResultView().updateBeans(bean);
                        // The field is non-null here, because getTrainResultView set it earlier in
                        // this same main-thread run.
                        trainResultView.show();
                    } else {
                        getTrainEmptyView().show();
                    }
                }
            });
        }

        /**
         * 翻页
         *
         * @param num 翻页参数
         */
        @Override
        public void voicePageTurn(final int num) {
            // The page turn is dropped when no result view exists, for example before any result
            // was shown or after the view detached. When a view exists, num is passed to pageTurn
            // unchanged.
            AILog.d(TAG, "page turn to " + num);
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (null != trainResultView) {
                        trainResultView.pageTurn(num);
                    }
                }
            });
        }
    }
}
