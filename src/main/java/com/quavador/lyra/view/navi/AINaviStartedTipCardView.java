/*
 * Shows a horizontally scrolling row of tip cards; tapping a card passes its string to AiNavi as a
 * route strategy or map mode. The view hides itself through ViewManager after 10 s without
 * interaction: the timer starts on attach and restarts on each touch-down and whenever scrolling
 * comes to rest. Data from updateData is kept in tipsData and pushed to the adapter immediately if
 * one exists, otherwise on attach. Detaching calls onDestroyView, which cancels the timer and
 * drops the handler, adapter, data and child views.
 */
package com.quavador.lyra.view.navi;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.navi.base.AbsNaviBaseView;
import com.quavador.lyra.view.navi.tip.NaviStartedTipCardAdapter;
import com.quavador.lyra.view.navi.tip.NaviStartedTipCardItemClickListener;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.uisdk.navi.AiNavi;

import java.util.List;

public class AINaviStartedTipCardView extends AbsNaviBaseView {

    private static final String TAG = "AINaviBeginTipCardView";
    RecyclerView tipCardRecyclerView;
    NaviStartedTipCardAdapter adapter;
    List<String> tipsData;
    private RecyclerView.ItemDecoration itemDecoration;
    /**
     * Set to null in onDestroyView; refreshDelayDismiss checks for null, so touches or scrolls
     * after teardown post nothing.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            AILog.d(TAG, "naviStartedTipCard window dismiss.");
            ViewManager.getInstance().hideView(AINaviStartedTipCardView.this);
        }
    };

    public AINaviStartedTipCardView(Context context) {
        super(context);
    }

    /**
     * The list is pushed to the adapter only when onCreateView has already created one; otherwise
     * onAttachedToWindow delivers it.
     */
    public void updateData(List<String> data) {
        AILog.d(TAG, "[updateData]");
        tipsData = data;
        if (adapter != null) {
            adapter.updateData(tipsData);
        }
    }

    @Override
    public void onCreateView() {
        AILog.d(TAG, "[onCreateView]");
        View v = mInflater.inflate(R.layout.navi_started_tip_card_view, this);
        tipCardRecyclerView = (RecyclerView) v.findViewById(R.id.tip_card_recycler_view);
        tipCardRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        // Gives every card a left offset of wid_p2 and a right offset of wid_p1 pixels, so
        // adjacent cards are spaced by the sum of both.
        itemDecoration = new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.left = getContext().getResources().getDimensionPixelOffset(R.dimen.wid_p2);
                outRect.right = getContext().getResources().getDimensionPixelOffset(R.dimen.wid_p1);
            }
        };
        tipCardRecyclerView.addItemDecoration(itemDecoration);
        // A null item is logged but not sent to AiNavi.
        adapter = new NaviStartedTipCardAdapter(getContext(), new NaviStartedTipCardItemClickListener() {
            @Override
            public void onNaviBeginTipCardItemClick(ViewGroup parent, int position, String itemData) {
                AILog.d(TAG, "[onNaviBeginTipCardItemClick] => position=" + position + ",  itemData=" + itemData);
                if (itemData != null) {
                    AiNavi.getInstance().setRoutePlanStrategyOrMapMode(itemData);
                }
            }
        });
        tipCardRecyclerView.setAdapter(adapter);
        // Reaching SCROLL_STATE_IDLE restarts the timer, so each finished scroll gives the user
        // another full 10 s.
        tipCardRecyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                AILog.d(TAG, "[onScrollStateChanged] -> state=" + newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    refreshDelayDismiss();
                }
            }
        });

    }


    /**
     * Starts the hide timer and delivers any data set before the adapter existed; this relies on
     * onCreateView having created the adapter before attach.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        refreshDelayDismiss();
        if (tipsData != null) {
            adapter.updateData(tipsData);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        onDestroyView();
    }

    /**
     * Each part is null-checked, so a second call does nothing harmful; callbacks are removed
     * before the handler reference is dropped.
     */
    @Override
    public void onDestroyView() {
        AILog.d(TAG, "[onDestroyView]");
        if (mHandler != null) {
            mHandler.removeCallbacks(dismissRunnable);
            dismissRunnable = null;
            mHandler = null;
        }
        if (tipCardRecyclerView != null) {
            tipCardRecyclerView.setAdapter(null);
            tipCardRecyclerView.setLayoutManager(null);
            tipCardRecyclerView.removeItemDecoration(itemDecoration);
            itemDecoration = null;
            tipCardRecyclerView = null;
        }
        tipsData = null;
        adapter = null;
        removeAllViews();
    }

    @Override
    public DialogType getType() {
        return DialogType.NAVI_TIPS;
    }

    /**
     * Delay is 10 * 1000 = 10000 ms; removing first keeps one pending dismiss, so every call
     * pushes the deadline 10 s past the latest activity.
     */
    private void refreshDelayDismiss() {
        AILog.d(TAG, "[refreshDelayDismiss]");
        if (mHandler != null) {
            mHandler.removeCallbacks(dismissRunnable);
            mHandler.postDelayed(dismissRunnable, 10 * 1000);
        }
    }

    /**
     * A touch-down anywhere in the view passes through here before a child sees it, so any tap
     * restarts the timer; returning the super result leaves the event to the children.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        AILog.d(TAG, "onInterceptTouchEvent -> action=" + ev.getAction());
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                refreshDelayDismiss();
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

}
