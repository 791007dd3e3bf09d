/*
 * Hosts the alarm dialog content as one full-screen child at a time: a query list, a single-alarm
 * tip or a multi-alarm tip list. Each child is built once per class and reused from mViewHashMap,
 * and show() attaches the chosen one before asking ViewManager to show or refresh this wrapper.
 * Notices start a main-thread timer that hides the wrapper unless a confirm click hides it first.
 * On detach, onDestroyView destroys the cached children and drops the handler, and AIAlarmView
 * then builds a new instance.
 */
package com.quavador.lyra.view.alarm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.BaseDialogViewWrapper;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.uiintegrate.uicontract.alarm.bean.Alarm;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AIAlarmDialogView extends BaseDialogViewWrapper {
    private String TAG = AIAlarmDialogView.class.getSimpleName();
    /**
     * Holds one cached child per concrete view class; entries live until onDestroyView destroys
     * them and clears the map.
     */
    private Map<Class, BaseDialogView> mViewHashMap = new HashMap<>();
    /**
     * The child last passed to show(); getType reports its type, or DIALOG_FULL while it is null.
     */
    private BaseDialogView mBlockView;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Auto-dismiss delay for notices: 15 * 1000 = 15000 ms.
     */
    private static final long DISMISS_UTC = 15 * 1000;

    public AIAlarmDialogView(Context context) {
        super(context);
        init();
    }

    public void init() {

    }


    /**
     * Clears whatever child is showing before swapping in the query list; this path sets no auto
     * dismiss timer and cancels one left by an earlier notice.
     */
    public void showQueryAlarmList(List<Alarm> lstOfBeans) {
        mHandler.removeCallbacks(dismissRunnable);
        removeAllViews();
        AlarmQueryListView view;
        if (mViewHashMap.containsKey(AlarmQueryListView.class)) {
            view = (AlarmQueryListView) mViewHashMap.get(AlarmQueryListView.class);
        } else {
            view = new AlarmQueryListView(mContext);
            mViewHashMap.put(view.getClass(), view);
        }
        view.updateData(lstOfBeans);
        show(view);
    }

    public void showAlarmNotify(List<Alarm> lstOfBeans) {
        showAlarmNotify(lstOfBeans, false);
    }

    /**
     * A null or empty list shows nothing and leaves any running timer alone. One alarm uses
     * AlarmTipsView with that item, and more than one uses AlarmMultiTipsListView with the whole
     * list. isDelay is set before show, so the child has it when it attaches.
     */
    public void showAlarmNotify(List<Alarm> lstOfBeans, boolean isDelay) {
        if (lstOfBeans != null) {
            if (lstOfBeans.size() == 1) {
                removeAllViews();
                AlarmTipsView view;
                if (mViewHashMap.containsKey(AlarmTipsView.class)) {
                    view = (AlarmTipsView) mViewHashMap.get(AlarmTipsView.class);
                } else {
                    view = new AlarmTipsView(mContext);
                    mViewHashMap.put(view.getClass(), view);
                }
                view.setDelayShow(isDelay);
                view.updateData(lstOfBeans.get(0), new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirm cancels the pending auto-dismiss first, so the runnable cannot
                        // call hideView a second time after the wrapper is already hidden.
                        mHandler.removeCallbacks(dismissRunnable);
                        ViewManager.getInstance().hideView(AIAlarmDialogView.this);
                    }
                });
                show(view);
                // Removing before posting restarts the countdown. A second notice arriving 10 s
                // after the first gets its own full 15 s instead of being cut off after 5 s.
                mHandler.removeCallbacks(dismissRunnable);
                mHandler.postDelayed(dismissRunnable, DISMISS_UTC);
            } else if (lstOfBeans.size() > 1) {
                removeAllViews();
                AlarmMultiTipsListView view;
                if (mViewHashMap.containsKey(AlarmMultiTipsListView.class)) {
                    view = (AlarmMultiTipsListView) mViewHashMap.get(AlarmMultiTipsListView.class);
                } else {
                    view = new AlarmMultiTipsListView(mContext);
                    mViewHashMap.put(view.getClass(), view);
                }
                view.setDelayShow(isDelay);
                view.updateData(lstOfBeans, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mHandler.removeCallbacks(dismissRunnable);
                        ViewManager.getInstance().hideView(AIAlarmDialogView.this);
                    }
                });
                show(view);
                mHandler.removeCallbacks(dismissRunnable);
                mHandler.postDelayed(dismissRunnable, DISMISS_UTC);
            }
        }
    }

    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            AILog.d(TAG, "hideView AIAlarmDialogView");
            ViewManager.getInstance().hideView(AIAlarmDialogView.this);
        }
    };


    /**
     * The child is added before the wrapper is shown or refreshed, so ViewManager works with the
     * new content. The return value of showView becomes the showing flag, so if the show is
     * refused, the next call tries showView again.
     */
    private void show(BaseDialogView view) {
        mBlockView = view;
        view.setIsShowing(true);
        addView(mBlockView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        if (!isShowing()) {
            setIsShowing(ViewManager.getInstance().showView(AIAlarmDialogView.this));
        } else {
            ViewManager.getInstance().refreshWindow();
        }
    }

    @Override
    public String getEventTag() {
        return null;
    }

    @Override
    public DialogType getType() {
        return mBlockView != null ? mBlockView.getType() : DialogType.DIALOG_FULL;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AILog.d(TAG, "onDetachedFromWindow");
        onDestroyView();
    }

    /**
     * Each cached child gets onDestroy before the map is cleared. The handler callbacks are
     * removed before the handler and runnable are set to null, so no queued dismiss outlives the
     * view.
     */
    public void onDestroyView() {
        mBackGroundView = null;
        removeAllViews();
        for (Map.Entry<Class, BaseDialogView> entry : mViewHashMap.entrySet()) {
            BaseDialogView view = entry.getValue();
            view.onDestroy();
        }
        mViewHashMap.clear();
        setIsShowing(false);
        mBlockView = null;
        if (mHandler != null) {
            mHandler.removeCallbacks(dismissRunnable);
            dismissRunnable = null;
            mHandler = null;
        }
    }
}
