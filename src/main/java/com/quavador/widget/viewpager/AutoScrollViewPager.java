/*
 * Pages a ViewPager forward on a timer: startAutoScroll posts scrollRunnable after a delay, and
 * each run moves one page, wrapping to the first, then reposts itself every interval. isAutoScroll
 * gates the loop, and detaching from the window clears both the flag and any pending run.
 */
package com.quavador.widget.viewpager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * ViewPager that steps to the next page every interval once startAutoScroll is called; it stops
 * when it leaves the window.
 */
public class AutoScrollViewPager extends ViewPager {

    private long interval = 1500;
    private boolean isAutoScroll = false;

    private final Runnable scrollRunnable = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            // The loop ends here without reposting when scrolling is stopped, when there is no
            // adapter, or when there are fewer than two pages.
            if (!isAutoScroll || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            int next = getCurrentItem() + 1;
            // With 3 pages and item 2 showing, next is 3, which is not below the count, so the
            // pager returns to page 0.
            setCurrentItem(next < adapter.getCount() ? next : 0, true);
            // A new value from setInterval takes effect at this repost.
            postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void startAutoScroll(int delayTimeInMills) {
        isAutoScroll = true;
        // Removing a pending run first keeps a second start from running two loops at once.
        removeCallbacks(scrollRunnable);
        postDelayed(scrollRunnable, delayTimeInMills);
    }

    private void stopAutoScroll() {
        isAutoScroll = false;
        removeCallbacks(scrollRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopAutoScroll();
        super.onDetachedFromWindow();
    }
}
