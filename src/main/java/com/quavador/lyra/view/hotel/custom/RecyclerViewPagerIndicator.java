/*
 * Draws a vertical column of page marks, one row per page, where only the current page's mark is
 * visible. attachToRecyclerView clears old rows and reads the page count. It needs at least two
 * pages, and it waits for the first layout pass. Then it adds equal-height rows, each holding a
 * centred rounded bar, and shows row 0. onPageChanged fades the old row out and the new one in.
 * The global animation level decides whether that change animates or switches at once.
 */
package com.quavador.lyra.view.hotel.custom;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.widget.anim.util.AnimationUtils;

public class RecyclerViewPagerIndicator extends LinearLayout {

    String TAG = RecyclerViewPagerIndicator.class.getSimpleName();
    private int pageCount;
    /**
     * Index of the currently visible row; attach resets it to 0.
     */
    private int position;
    /**
     * Fade length in milliseconds, used for both fade in and fade out.
     */
    private long Duration = 400;


    public RecyclerViewPagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
    }

    public RecyclerViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Callers only pass different indices, because onPageChanged filters out equal ones.
     */
    private void resetSize(int last, int current) {
        setLarge(current);
        setSmall(last);
    }

    private void setLarge(int position) {
        View item = getChildAt(position);
        // getChildAt returns null for an index outside the added rows, for example before the
        // layout listener has built them. That call only logs.
        if(item == null) {
            AILog.w(TAG, "item is null position=" + position);
            return;
        }
        if(isDoAnim()) {
            AnimatorSet set = new AnimatorSet();
            // The fade always starts from alpha 0, whatever the row's current alpha is.
            ValueAnimator animator = ObjectAnimator.ofFloat(item,
                    "alpha", 0f, 1f);
            set.play(animator);
            set.setDuration(Duration);
            set.start();
        } else {
            item.setAlpha(1f);
        }
    }

    public void setSmall(int position) {
        View item = getChildAt(position);
        if (item == null) {
            AILog.w(TAG, "item is null position=" + position);
            return;
        }
        if(isDoAnim()) {
            AnimatorSet set = new AnimatorSet();
            ValueAnimator animator = ObjectAnimator.ofFloat(item,
                    "alpha", 1f, 0f);
            set.play(animator);
            set.setDuration(Duration);
            set.start();
        } else {
            item.setAlpha(0f);
        }

    }

    public void attachToRecyclerView(final SelRecyclerView recyclerViewPager) {
        // Old rows are removed even when the new pager is rejected below, so a null pager leaves
        // the indicator empty.
        removeAllViews();
        if(recyclerViewPager == null || recyclerViewPager.getAdapter() == null) {
            return;
        }

        // With a single page no rows are built at all.
        if(recyclerViewPager.getPageCount() >= 2) {
            position = 0;
            pageCount = recyclerViewPager.getPageCount();
            ViewTreeObserver observer = getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Unregisters after the first pass, so later relayouts do not add another set
                    // of rows.
                    getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    for (int i = 0; i < pageCount; i++) {
                        // Integer division, so a height of 300 with 3 pages gives 100 px rows, and
                        // a height of 100 with 3 pages gives 33 px rows.
                        int viewHeight = getHeight() / pageCount;
                        //指示点的实际高度
                        int realHei = getContext().getResources().getDimensionPixelSize(R.dimen.hei_p13);
                        IndicatorView view = new IndicatorView(getContext());

                        RelativeLayout container = new RelativeLayout(getContext());
                        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                                getWidth(), realHei);
                        params.addRule(RelativeLayout.CENTER_IN_PARENT);
                        container.addView(view, params);
                        // Each row starts invisible; only rows passed to setLarge become visible.
                        container.setAlpha(0f);
                        LayoutParams layoutParams = new LayoutParams(getWidth(), viewHeight);
                        addView(container, layoutParams);
                        // Runs on every loop pass, so row 0 becomes visible as soon as it exists.
                        setLarge(0);
                    }
                }
            });
        }
    }

    public void onPageChanged(int toIndex) {
        AILog.d(TAG, "onPageChanged index=" + toIndex);
        // Repeating the current index is ignored, so the visible row is never faded out without a
        // replacement.
        if(position != toIndex) {
            resetSize(position, toIndex);
            position = toIndex;
        }
    }


    /**
     * Level 1 animates and levels 2 and 3 switch alpha directly. Any other level keeps the default
     * of animating.
     */
    protected boolean isDoAnim() {
        boolean ret = true;
        int level = AnimationUtils.getInstance(getContext()).getAnimationLevel();
        switch (level) {
            case 1:
                ret = true;
                break;
            case 2:
            case 3:
                ret = false;
                break;
        }
        AILog.d(TAG, "isDoAnim ret=" + ret);

        return ret;
    }


    private static class IndicatorView extends View {

        private static final String TAG = IndicatorView.class.getSimpleName();
        /**
         * Corner radius in pixels, read from a dimension resource in init.
         */
        private float radius;
        private Paint mPaint;
        private RectF rectF;



        public IndicatorView(Context context) {
            super(context);
            init();
        }

        public IndicatorView(Context context, @Nullable AttributeSet attrs) {
            super(context, attrs);
            init();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            // The rectangle is refilled on each draw so it always matches the current view size.
            rectF.left = 0;
            rectF.right = getWidth();
            rectF.top = 0;
            rectF.bottom = getHeight();
            canvas.drawRoundRect(rectF, radius, radius, mPaint);

        }

        private void init() {
            rectF = new RectF();
            mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setAntiAlias(true);
            mPaint.setColor(getResources().getColor(R.color.hotel_sr_list_indicator_color));
            radius = getResources().getDimensionPixelSize(R.dimen.constant_3px);
        }
    }

}
