/*
 * Draws a vertical column of rounded bars, one per ViewPager page, and fades in the bar for the
 * selected page. setViewPager rebuilds the children from the adapter's page count, giving each bar
 * an equal share of this view's current height minus a gap, and registers a page listener that
 * starts alpha animations when the selection changes. The field position holds the last selected
 * page and is shared by the listener and the animation methods.
 */
package com.quavador.lyra.view.flight.indicator;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.quavador.lyra.view.alarm.R;

/**
 * 垂直排列的翻页指示器，当前页的条目淡入显示
 */
public class FlightIndicator extends LinearLayout {
    private static final String TAG = FlightIndicator.class.getSimpleName();
    private int position;
    /**
     * Length of each fade animation, in milliseconds.
     */
    private long Duration = 400;
    /**
     * Bottom margin under each bar, read from a dimension resource; it is also subtracted from
     * each bar's height.
     */
    private int gap;


    public FlightIndicator(Context context) {
        this(context,null);
    }

    public FlightIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public FlightIndicator(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        gap = (int) getContext().getResources().getDimension(R.dimen.hei_p3);
    }

    public void setViewPager(ViewPager viewPager) {
        removeAllViews();
        // With no pager, no adapter, or fewer than two pages, the indicator is left empty.
        if (viewPager == null || viewPager.getAdapter() == null || viewPager.getAdapter().getCount() < 2) {
            return;
        }
        position = 0;
        for(int i = 0 ; i < viewPager.getAdapter().getCount() ; i++){
            FlightItemView imageView = new FlightItemView(getContext());
            // Example: a 300 px tall indicator with 3 pages and a 10 px gap gives bars of 300 / 3
            // - 10 = 90 px, each followed by a 10 px margin, filling 300 px.
            LayoutParams layoutParams = new LayoutParams(getWidth(), getHeight() / viewPager.getAdapter().getCount() - gap);
            layoutParams.setMargins(0,0,0,gap);
            // Every bar starts invisible; only the one faded in by setLarge(0) becomes visible.
            imageView.setAlpha((float) 0);
            imageView.setLayoutParams(layoutParams);
            addView(imageView);
            setLarge(0);
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Reselecting the current page does nothing; position is updated only after the
                // fade animations have been started.
                if (FlightIndicator.this.position != position) {
                    resetSize(FlightIndicator.this.position, position);
                    FlightIndicator.this.position = position;
                }
            }
        });
    }

    private void resetSize(int last, int current) {
        setLarge(current);
        setSmall(last);
    }

    /**
     * Fades the child at the given index from alpha 0 to 1; if that index holds no FlightItemView,
     * such as an out-of-range index where getChildAt returns null, nothing happens.
     */
    private void setLarge(int position) {
        if (getChildAt(position) instanceof FlightItemView) {
            AnimatorSet set = new AnimatorSet();
            ValueAnimator alpha = ObjectAnimator.ofFloat(getChildAt(position), "alpha", 0, 1);
            set.play(alpha);
            set.setDuration(Duration);
            set.start();

        }
    }

    /**
     * Fade-out counterpart of setLarge, running a 1-to-0 alpha animation over Duration, guarded by
     * the child at index small.
     */
    public void setSmall(int small) {
        if (getChildAt(small) instanceof FlightItemView) {
            AnimatorSet set = new AnimatorSet();
            ValueAnimator alpha = ObjectAnimator.ofFloat(getChildAt(position), "alpha", 1, 0);
            set.play(alpha);
            set.setDuration(Duration);
            set.start();
        }
    }
}
