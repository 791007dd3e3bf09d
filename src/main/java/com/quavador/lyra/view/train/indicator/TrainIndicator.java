/*
 * Draws a vertical strip of rounded bars that marks the current page of a ViewPager, with one bar
 * per page. The selected bar fades in and the previously selected one fades out. setViewPager
 * rebuilds the bars and registers a page-change listener. That listener compares the new page with
 * the stored position field and starts the fades only when the page changes. Bar sizes come from
 * this layout's current width and height, so the indicator must already be laid out when
 * setViewPager is called.
 */
package com.quavador.lyra.view.train.indicator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.quavador.lyra.view.alarm.R;

/**
 * 列车指示器
 */

public class TrainIndicator extends LinearLayout {

    private static final String TAG = TrainIndicator.class.getSimpleName();

    /**
     * Written by the page listener after it starts each fade pair, so it always holds the index
     * that was selected last.
     */
    private int position;//当前页所在的位置
    /**
     * Space in pixels below each bar, read from a dimension resource. It is also subtracted from
     * each bar's height.
     */
    private int gap;
    /**
     * Fade length in milliseconds, used for both fade-in and fade-out.
     */
    private long Duration = 400;

    public TrainIndicator(Context context) {
        this(context, null);
    }

    public TrainIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrainIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        gap = (int) getContext().getResources().getDimension(R.dimen.hei_p3);
    }

    /**
     * 初始化ViewPager
     *
     * @param viewPager
     */
    public void setViewPager(ViewPager viewPager) {
        // Old bars are removed first. With fewer than two pages nothing is added and no listener
        // is registered, so a single page shows no indicator.
        removeAllViews();
        if (null != viewPager && null != viewPager.getAdapter()) {
            if (viewPager.getAdapter().getCount() < 2) {
                return;
            }
            position = 0;
            //每页一个Item
            for (int i = 0; i < viewPager.getAdapter().getCount(); i++) {
                TrainItemView imageView = new TrainItemView(getContext());
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(this.getWidth(),
                        (this.getHeight() / viewPager.getAdapter().getCount()) - gap);
                layoutParams.setMargins(0, 0, 0, gap);
                // Bars start fully transparent, and only a selected bar is faded up to full alpha.
                imageView.setAlpha(0);
                imageView.setLayoutParams(layoutParams);
                addView(imageView);
                setLarge(0);
            }
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    // Reselecting the current page does nothing, so the same bar is never faded in
                    // and out at the same time.
                    if (TrainIndicator.this.position != position) {
                        resetSize(TrainIndicator.this.position, position);
                        TrainIndicator.this.position = position;
                    }
                }

            });
        }
    }


    /**
     * 切换显示的Item
     *
     * @param lastPosition     前一个位置
     * @param currentPosition  当前页的位置
     */
    private void resetSize(int lastPosition, int currentPosition) {
        // The fade-in starts before the fade-out, and both then run together over the same
        // duration.
        setLarge(currentPosition);
        setSmall(lastPosition);
    }

    /**
     * 渐显Item
     *
     * @param position
     */
    private void setLarge(int position) {
        View mCurrentView = getChildAt(position);
        // The instanceof check is false for null, so a position with no bar child, such as one out
        // of range, starts no animation.
        if (mCurrentView instanceof TrainItemView) {
            //动画集合
            AnimatorSet set = new AnimatorSet();
            //属性动画，设置属性的变化
            ValueAnimator a2 = ObjectAnimator.ofFloat(getChildAt(position), "alpha", 0, 1);
            set.play(a2);
            set.setDuration(Duration);
            set.start();
        }
    }

    /**
     * 渐隐Item
     *
     * @param p
     */
    public void setSmall(int p) {
        View mCurrentView = getChildAt(p);
        if (mCurrentView instanceof TrainItemView) {
            AnimatorSet set = new AnimatorSet();
            ValueAnimator a2 = ObjectAnimator.ofFloat(getChildAt(position), "alpha", 1, 0);
            set.play(a2);
            set.setDuration(Duration);
            set.start();
        }
    }

}
