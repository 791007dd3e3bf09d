/*
 * Draws a vertical strip of page markers beside a paged list and keeps the marker of the current
 * page visible. Attaching to a SelRecyclerView or PhoneRecyclerView reads its page count, then
 * waits for the next global layout to add one equal-height row per page. Each row holds a rounded
 * bar and starts fully transparent. The caller reports page moves through onPageChanged, which
 * fades the old page's row out and the new one's in, or sets alpha directly when the animation
 * level turns fades off. The current page index lives in a field that attaching resets to zero.
 */
package com.quavador.lyra.view.navi.custom;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.navi.utils.NaviResUtils;
import com.quavador.lyra.view.phone.contacts.customize.PhoneRecyclerView;
import com.quavador.widget.anim.util.AnimationUtils;

public class RecyclerViewPagerIndicator extends LinearLayout {
    private static final String TAG = RecyclerViewPagerIndicator.class.getSimpleName();

    /**
     * Fade length in milliseconds, shared by setLarge and setSmall.
     */
    private long Duration = 400;
    /**
     * Number of rows the layout listener adds; written by attach and read only when the listener
     * runs.
     */
    private int pageCount;
    /**
     * Index of the row currently at full alpha; onPageChanged compares new indices against it
     * before fading.
     */
    private int position;
    /**
     * Listener still waiting to add rows, or null; it is kept so a later attach can unregister it.
     */
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public RecyclerViewPagerIndicator(Context context) {
        this(context, null);
    }

    public RecyclerViewPagerIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPagerIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Rows are stacked top to bottom, one per page.
        setOrientation(VERTICAL);
    }

    /**
     * Both fades start at once, each in its own AnimatorSet, so the new row fades in while the old
     * one fades out.
     */
    private void resetSize(int last, int current) {
        setLarge(current);
        setSmall(last);
    }

    /**
     * 增大动画
     *
     * @param position 索引
     */
    private void setLarge(final int position) {
        // This is null when the rows have not been added yet (attach waits for layout) or the
        // index is out of range; then only a warning is logged.
        View item = getChildAt(position);
        if (item == null) {
            AILog.w(TAG, "item is null position=" + position);
        } else {
            if (isDoAnim()) {
                AnimatorSet animatorSet = new AnimatorSet();
                // The fade starts from 0 even if the row is already visible.
                ValueAnimator l_alpha = ObjectAnimator.ofFloat(item, "alpha", 0.0f, 1.0f);
                animatorSet.play(l_alpha);

                animatorSet.setDuration(Duration);
                animatorSet.start();
            } else {
                item.setAlpha(1.0f);
            }
        }
    }


    /**
     * 缩小动画
     *
     * @param position 索引
     */
    public void setSmall(final int position) {
        View item = getChildAt(position);
        if (item == null) {
            AILog.w(TAG, "item is null position=" + position);
        } else {
            if (isDoAnim()) {
                AnimatorSet animatorSet = new AnimatorSet();
                // Mirror of setLarge: fades from fully opaque to transparent.
                ValueAnimator l_alpha = ObjectAnimator.ofFloat(item, "alpha", 1.0f, 0.0f);
                // 组合显示效果
                animatorSet.play(l_alpha);

                animatorSet.setDuration(Duration);
                animatorSet.start();
            } else {
                item.setAlpha(0.0f);
            }
        }
    }

    public void attachToRecyclerView(final SelRecyclerView recyclerViewPager) {
        // A null view gives a count of 0, and attach then only clears the strip.
        attach(recyclerViewPager, recyclerViewPager == null ? 0 : recyclerViewPager.getPageCount());
    }

    /**
     * The phone contact list (PhoneRecyclerView) uses the same strip.
     */
    public void attachToRecyclerView(final PhoneRecyclerView recyclerViewPager) {
        attach(recyclerViewPager, recyclerViewPager == null ? 0 : recyclerViewPager.getPageCount());
    }

    private void attach(final RecyclerView recyclerViewPager, int count) {
        // Old rows and any pending listener are cleared first, so every early return below leaves
        // an empty strip.
        removeAllViews();
        if (layoutListener != null) {
            getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            layoutListener = null;
        }
        if (recyclerViewPager == null) {
            return;
        }

        // With no adapter or fewer than two pages the strip stays empty, e.g. 3 items at page size
        // 3 make one page and no markers.
        if (recyclerViewPager.getAdapter() == null) {
            return;
        }

        //不可以滑动时,不添加
        if (count < 2) {
            return;
        }

        position = 0;
        pageCount = count;
        // The layout listener reads pageCount when it runs. A second attach before layout
        // removes the pending listener first, so the children are added once.
        ViewTreeObserver vto = getViewTreeObserver();
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener unregisters itself on its first call, so rows are added once per
                // attach; the sizes below need a laid-out strip, which is why this work waits for
                // layout.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                for (int count = 0; count < pageCount; count++) {

                    int indicator_width = getWidth();
                    // Each row gets an equal share of the strip height, e.g. 300 px over 3 pages
                    // gives 100 px rows; integer division drops any remainder.
                    int indicator_height = getHeight() / pageCount;

                    // The visible bar has a fixed height from resources, and the RelativeLayout
                    // centres it inside the taller row.
                    int realHei = NaviResUtils.getDimensPx(R.dimen.hei_p13);

                    IndicatorView indicatorView = new IndicatorView(getContext());
                    RelativeLayout relativeLayout = new RelativeLayout(getContext());
                    RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(getWidth(),
                            realHei);
                    lp.addRule(RelativeLayout.CENTER_IN_PARENT);

                    relativeLayout.addView(indicatorView, lp);
                    // Rows start hidden; only the current page's row is made visible.
                    relativeLayout.setAlpha(0.0f);

                    LinearLayout.LayoutParams layoutParams = new LayoutParams(indicator_width, indicator_height);
                    addView(relativeLayout, layoutParams);
                    // Shows row 0 to match the position reset to 0 above.
                    setLarge(0);
                }
            }
        };
        vto.addOnGlobalLayoutListener(layoutListener);

    }

    public void onPageChanged(int index) {
        AILog.d(TAG, "onPageChanged index=" + index);
        // Repeated reports of the same page are ignored, so no fade restarts; position is still
        // updated when the rows are missing and the fades only log.
        if (position != index) {
            resetSize(position, index);
            position = index;
        }
    }


    /**
     * Reads the animation level from AnimationUtils: levels 2 and 3 switch fades off, while 1 and
     * any other value keep them on.
     */
    protected boolean isDoAnim() {
        boolean ret;
        int level = AnimationUtils.getInstance(getContext())
                .getAnimationLevel();
        switch (level) {
            case 1: {
                ret = true;
                break;
            }
            case 2: {
                ret = false;
                break;
            }
            case 3: {
                ret = false;
                break;
            }
            default: {
                ret = true;
                break;
            }
        }
        AILog.d(TAG, "isDoAnim ret=" + ret);

        return ret;
    }


    /**
     * Rounded bar that fills its own bounds, drawn in the list-indicator colour with a corner
     * radius taken from resources.
     */
    private static class IndicatorView extends View {
        private static final String TAG = IndicatorView.class.getSimpleName();
        private RectF rectF;
        private Paint mPaint;
        private float radius;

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
            // The rectangle is refilled on every draw, so size changes are followed without
            // allocating a new one.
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
            mPaint.setColor(getResources().getColor(R.color.navi_sr_list_indicator_color));
            radius = NaviResUtils.getDimensPx(R.dimen.constant_3px);
        }
    }

}
