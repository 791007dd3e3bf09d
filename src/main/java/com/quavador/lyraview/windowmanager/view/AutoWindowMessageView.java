/*
 * Hosts message views in a window, placing each one either in a full-size right block or stacked
 * in a bottom block, and shows only one of the two blocks at a time. Bottom views are also kept in
 * a priority queue whose head sets the dialog type reported by getType and receives key events
 * first. Adding and removing keep the queue and the view parents in step: a view is detached from
 * any old parent before it is added, and removal drops it from the queue and from its parent.
 * Releasing back or home for the first time hides the queue head through the view manager.
 */
package com.quavador.lyraview.windowmanager.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyraview.android.R;
import com.quavador.lyraview.windowmanager.view.custom.PriorityView;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.BaseDialogViewWrapper;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;

import java.util.PriorityQueue;

public class AutoWindowMessageView extends BaseDialogViewWrapper{

    public static final int RIGHT = 1;
    public static final int BOTTOM = 3;
    private String TAG = AutoWindowMessageView.class.getSimpleName();
    private FrameLayout mBottomFrameLayout;
    private RelativeLayout mRightRelativeLayout;

    /**
     * Holds only views added with BOTTOM, ordered by PriorityView's comparison; views in the right
     * block are never tracked here.
     */
    private PriorityQueue<PriorityView> mQueueOfBottomView;

    public AutoWindowMessageView(Context context) {
        super(context);
        initView();
    }

    @Override
    public DialogType getType() {
        // With no bottom view queued, the host reports itself as a plain window.
        if (this.mQueueOfBottomView == null || this.mQueueOfBottomView.peek() == null) {
            return DialogType.WINDOW;
        } else {
            return this.mQueueOfBottomView.peek().view.getType();
        }
    }

    @Override
    public String getEventTag() {
        return null;
    }

    private void initView() {
        View parentView = LayoutInflater.from(mContext).inflate(R.layout.lyra_ui_layout_window_message, this);
        mBottomFrameLayout = (FrameLayout) parentView.findViewById(R.id.fl_message_block_bottom);
        mRightRelativeLayout = (RelativeLayout) parentView.findViewById(R.id.rl_message_block_right);

        // The listener removes itself on the first layout pass, so the size is logged only once.
        this.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {

                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AILog.d(TAG,"w=" + getWidth() + ",h=" + getHeight());
            }
        });
        this.mQueueOfBottomView = new PriorityQueue<>(5);
    }

    private void removeParentView(View contentView) {
        // Android throws if a view that already has a parent is added again, so the view is
        // detached first.
        if (contentView.getParent() != null) {
            ((ViewGroup)contentView.getParent()).removeView(contentView);
        }
    }

    public boolean addMessageView(BaseDialogView contentView) {
        return this.addMessageView(contentView, BOTTOM);
    }

    public boolean addMessageView(BaseDialogView contentView, int gravity) {
        switch (gravity) {
            // The right block holds one view at a time: earlier children are cleared and the new
            // view fills the block.
            case RIGHT:
                mBottomFrameLayout.setVisibility(GONE);
                mRightRelativeLayout.setVisibility(VISIBLE);
                mRightRelativeLayout.removeAllViews();
                removeParentView(contentView);
                mRightRelativeLayout.addView(contentView, new FrameLayout.LayoutParams(-1, -1));
                break;
            case BOTTOM:
                mRightRelativeLayout.setVisibility(GONE);
                mBottomFrameLayout.setVisibility(VISIBLE);
                //先从原父布局中移除view，再添加到底部布局
                removeParentView(contentView);
                mBottomFrameLayout.addView(contentView, new FrameLayout.LayoutParams(-1, -2));

                // The time stamp is in whole seconds. contains and remove rely on PriorityView
                // equality, so a re-added view whose wrapper compares equal is replaced rather
                // than queued twice.
                PriorityView priorityView = new PriorityView(contentView, System.currentTimeMillis() / 1000L);
                if (this.mQueueOfBottomView.contains(priorityView)) {
                    this.mQueueOfBottomView.remove(priorityView);
                }

                this.mQueueOfBottomView.add(priorityView);
                break;
            default:
                break;
        }

        // Measuring with unspecified specs lets the content report its natural size. The result is
        // only logged, and the method reports true for every gravity.
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(w, h);
        int measuredWidth = getMeasuredWidth();
        int measuredHeight = getMeasuredHeight();
        AILog.d(TAG,"measure w=" + measuredWidth + ",h=" + measuredHeight);
        return true;
    }

    public boolean removeMessageView(BaseDialogView contentView) {
        return this.removeMessageView(contentView, BOTTOM);
    }

    public boolean removeMessageView(BaseDialogView contentView, int gravity) {
        // The view is removed whether or not the host is showing, and the call reports success.
        if (!this.isShowing()) {
            AILog.d(TAG,"removeMessageView while host is not showing");
        }
        switch (gravity) {
            case RIGHT:
                mRightRelativeLayout.removeAllViews();
                if (mRightRelativeLayout.getChildCount() > 0) {
                    mRightRelativeLayout.removeAllViews();
                }
                removeParentView(contentView);
                break;
            case BOTTOM:
                // A new wrapper serves only as the lookup key for remove.
                PriorityView priorityView = new PriorityView(contentView, System.currentTimeMillis() / 1000L);
                //从优先级队列中删除当前view对象，不改变底部View的隐藏
                this.mQueueOfBottomView.remove(priorityView);
                removeParentView(contentView);
                break;
            default:
                break;
        }
        return true;
    }

    /**
     * Counts only queued bottom views; a view shown in the right block is not included.
     */
    public int getMessageViewCount() {
        int queueSize = 0;
        if (this.mQueueOfBottomView != null) {
            queueSize = this.mQueueOfBottomView.size();
        }
        AILog.d(TAG,"getMessageViewCount =" + queueSize);
        return queueSize;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AILog.d(TAG,"dispatchKeyEvent with: event = " + event);
        // The queue head gets the first chance at every key event, and if it consumes the event,
        // this view's own handlers are skipped.
        if (this.mQueueOfBottomView != null && this.mQueueOfBottomView.peek() != null) {
            if(this.mQueueOfBottomView.peek().view.dispatchKeyEvent(event)) {
                return true;
            }
        }
        // Repeated events return false as unhandled. For a first event, ACTION_DOWN goes to
        // onKeyDown and any other action goes to onKeyUp.
        return event.getRepeatCount() == 0 ? (!(event.getAction() == KeyEvent.ACTION_DOWN) ? this.onKeyUp(event.getKeyCode(), event) : this.onKeyDown(event.getKeyCode(), event)) : false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AILog.d(TAG,"onKeyDown with: keyCode = " + keyCode + ", event = " + event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        AILog.d(TAG,"onKeyUp with: keyCode = " + keyCode + ", event = " + event);
        //back或home键首次抬起时隐藏队列中最前的消息view
        if (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME || event.getRepeatCount() != 0) {
            return super.onKeyUp(keyCode, event);
        }
        // Peek leaves the head in the queue, so this code does not remove it, and returning false
        // still reports the event as unhandled.
        if (this.mQueueOfBottomView.peek() != null) {
            ViewManager.getInstance().hideView(this.mQueueOfBottomView.peek().view);
        }
        return false;
    }

}
