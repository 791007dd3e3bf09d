/*
 * Hosts a stack of tips dialogs in one wrapper view. It shows them in a frame inflated from its
 * layout and tracks them in a priority queue ordered by the second each was added. addTipsView
 * attaches a view and pushes it, removeTipsView takes it out while the wrapper is showing, and
 * getTipsViewCount reports the queue size. The queue head, the newest view, sets the wrapper's
 * dialog type and gets first chance at each key event. A back or home release that nothing else
 * handles asks ViewManager to hide that head view.
 */
package com.quavador.lyraview.windowmanager.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyraview.android.R;
import com.quavador.lyraview.windowmanager.view.custom.PriorityView;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.BaseDialogViewWrapper;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;

import java.util.PriorityQueue;

public class AutoWindowTipsView extends BaseDialogViewWrapper {

    private String TAG = AutoWindowTipsView.class.getSimpleName();

    private FrameLayout mBlockFrameLayout;
    /**
     * The head is the most recently added tips view, because PriorityView sorts larger timestamps
     * first.
     */
    private PriorityQueue<PriorityView> mQueueOfBottomView;

    public AutoWindowTipsView(Context context) {
        super(context);
        initView();
    }

    @Override
    public DialogType getType() {
        // With nothing queued the wrapper reports itself as WINDOW; otherwise it takes on the head
        // view's type.
        if (mQueueOfBottomView == null || mQueueOfBottomView.peek() == null) {
            return DialogType.WINDOW;
        } else {
            return mQueueOfBottomView.peek().view.getType();
        }
    }

    @Override
    public String getEventTag() {
        return null;
    }

    private void initView() {

        View root = LayoutInflater.from(mContext).inflate(R.layout.lyra_ui_layout_window_tips, this);
        mBlockFrameLayout = (FrameLayout) root.findViewById(R.id.fl_tips_main);

        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                // The listener removes itself on the first callback, so the size is logged once,
                // after the first layout pass.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AILog.d(TAG, "w=" + getWidth() + ",h=" + getHeight());
            }
        });

        mQueueOfBottomView = new PriorityQueue<>(5);
    }

    /**
     * A View may have only one parent, so detaching it first lets addView accept a view still
     * attached elsewhere.
     */
    private void removeParentView(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public boolean addTipsView(BaseDialogView tipsView) {

        mBlockFrameLayout.setVisibility(View.VISIBLE);
        removeParentView(tipsView);
        mBlockFrameLayout.addView(tipsView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT));
        PriorityView new_view = new PriorityView(tipsView, System.currentTimeMillis() / 1000);
        // Entries match by view alone, so adding a view again replaces its old entry with one
        // stamped with the current second and moves it to the head.
        if (mQueueOfBottomView.contains(new_view)) {
            mQueueOfBottomView.remove(new_view);
        }
        mQueueOfBottomView.add(new_view);

        // UNSPECIFIED specs let the wrapper measure at the size its content wants; the result is
        // only logged.
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(w, h);

        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        AILog.d(TAG, "measure w=" + measuredWidth + ",h=" + measuredHeight);
        return true;
    }

    public boolean removeTipsView(BaseDialogView tipsView) {

        // Nothing is removed unless the wrapper is showing, and the timestamp here does not matter
        // because remove matches by view only.
        if (isShowing()) {
            PriorityView new_view = new PriorityView(tipsView, System.currentTimeMillis() / 1000);
            mQueueOfBottomView.remove(new_view);
            removeParentView(tipsView);
        }
        return true;
    }

    public int getTipsViewCount() {
        int count = 0;
        if (mQueueOfBottomView != null) {
            count = mQueueOfBottomView.size();
        }
        AILog.d(TAG, "getTipsViewCount =" + count);
        return count;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AILog.d(TAG, "dispatchKeyEvent with: event = " + event);

        if (mQueueOfBottomView != null && mQueueOfBottomView.peek() != null) {

            // The head view sees the event first, and if it consumes it the wrapper's own key
            // handling is skipped.
            if (mQueueOfBottomView.peek().view.dispatchKeyEvent(event)) {
                return true;
            }
        }
        // Repeated key events never reach the wrapper's handlers and are reported as unhandled;
        // any action other than ACTION_DOWN, including ACTION_MULTIPLE, goes to onKeyUp.
        if (event.getRepeatCount() == 0) {

            switch (event.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    return onKeyDown(event.getKeyCode(), event);
                default:
                    return onKeyUp(event.getKeyCode(), event);
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onKeyDown with: keyCode = " + keyCode + ", event = " + event);

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onKeyUp with: keyCode = " + keyCode + ", event = " + event);

        boolean result;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                // Through dispatchKeyEvent only repeat count 0 arrives here; a first back or home
                // release hides the head view yet returns false, so the event still counts as
                // unhandled.
                if (event.getRepeatCount() == 0) {
                    if (mQueueOfBottomView.peek() != null) {
                        ViewManager.getInstance().hideView(mQueueOfBottomView.peek().view);
                    }
                    result = false;
                } else {
                    result = super.onKeyUp(keyCode, event);
                }
                break;
            default:
                result = super.onKeyUp(keyCode, event);
                break;
        }

        return result;
    }
}
