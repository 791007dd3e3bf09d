/*
 * Overlay view that draws a stroked rectangle around the focused direct child of one attached
 * RecyclerView. The view tree's global focus listener reports focus changes, which animate the
 * rectangle from its current bounds to the new child. Scroll callbacks snap the rectangle to the
 * remembered child without animation. flyTo converts window positions into this view's
 * coordinates, so the border lands on the child wherever this view sits but is clipped to this
 * view's bounds. Nothing is tracked until attachToRecyclerView is called.
 */
package com.quavador.lyra.view.food.custom;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 焦点边框: 叠在列表上, 列表中获得焦点的条目变化时边框"飞"到该条目, 并跟随滚动.
 */
public class FlyBorderView extends View implements ViewTreeObserver.OnGlobalFocusChangeListener {
    private static final long FLY_DURATION = 200;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mBorder = new Rect();
    private RecyclerView mRecyclerView;
    /**
     * Last focused list child, kept so scrolling can move the border with it; cleared when a new
     * list is attached.
     */
    private View mFocusView;
    private ValueAnimator mAnimator;

    private final RecyclerView.OnScrollListener mScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (mFocusView != null) {
                flyTo(mFocusView, false);
            }
        }
    };

    public FlyBorderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(4);
        mPaint.setColor(Color.parseColor("#FF2FA8FF"));
    }

    /**
     * Unhooks the previous list before hooking the new one, so only one list drives the border;
     * the old border is erased until the new list gets focus.
     */
    public void attachToRecyclerView(RecyclerView recyclerView) {
        if (mRecyclerView != null) {
            mRecyclerView.removeOnScrollListener(mScrollListener);
            getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        }
        mRecyclerView = recyclerView;
        mFocusView = null;
        mBorder.setEmpty();
        invalidate();
        recyclerView.addOnScrollListener(mScrollListener);
        getViewTreeObserver().addOnGlobalFocusChangeListener(this);
    }

    @Override
    public void onGlobalFocusChanged(View oldFocus, View newFocus) {
        // Only direct children of the list count; focus on an item's own sub-views, or outside the
        // list, leaves the border where it is.
        if (newFocus != null && mRecyclerView != null && newFocus.getParent() == mRecyclerView) {
            mFocusView = newFocus;
            flyTo(newFocus, true);
        }
    }

    private void flyTo(View target, boolean animate) {
        int[] self = new int[2];
        int[] child = new int[2];
        getLocationInWindow(self);
        target.getLocationInWindow(child);
        final Rect to = new Rect(child[0] - self[0], child[1] - self[1],
                child[0] - self[0] + target.getWidth(), child[1] - self[1] + target.getHeight());
        // Cancels a running fly so its later frames cannot overwrite a newer target or a scroll
        // update.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        // With no border yet, as on first focus, there is nothing to fly from, so the border jumps
        // straight to the target.
        if (!animate || mBorder.isEmpty()) {
            mBorder.set(to);
            invalidate();
            return;
        }
        final Rect from = new Rect(mBorder);
        mAnimator = ValueAnimator.ofFloat(0f, 1f).setDuration(FLY_DURATION);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (float) animation.getAnimatedValue();
                // Each edge moves linearly: a left edge going from 0 to 100 is at 50 when f is
                // 0.5.
                mBorder.set((int) (from.left + (to.left - from.left) * f), (int) (from.top + (to.top - from.top) * f),
                        (int) (from.right + (to.right - from.right) * f), (int) (from.bottom + (to.bottom - from.bottom) * f));
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers on attach; removing first avoids adding a second entry while one is still
        // registered.
        if (mRecyclerView != null) {
            getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
            getViewTreeObserver().addOnGlobalFocusChangeListener(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(this);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!mBorder.isEmpty()) {
            canvas.drawRect(mBorder, mPaint);
        }
    }
}
