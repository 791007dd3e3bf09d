/*
 * Vertical paging built on the horizontal ViewPager: interception and touch handling run on events
 * whose coordinates are swapped and rescaled, while the page transformer moves each page into a
 * vertical position.
 */
package com.quavador.lyra.view.flight.viewpager;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 竖直方向翻页的ViewPager：触摸事件交换X/Y交给ViewPager处理，页面用变换竖直排列
 */
public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(true, new PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                // 抵消横向滑动，改为纵向位移；可见范围外的页隐藏
                page.setAlpha(position < -1 || position > 1 ? 0 : 1);
                // At position 0.5 this gives a translationX of minus half the width, cancelling
                // the pager's own sideways shift, and a translationY of half a height downward.
                page.setTranslationX(page.getWidth() * -position);
                page.setTranslationY(position * page.getHeight());
            }
        });
        setOverScrollMode(OVER_SCROLL_NEVER);
    }

    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        // Each axis is rescaled to the other's length, so a swipe over the full height maps to a
        // full-width swipe; for example, y = height/2 becomes x = width/2.
        ev.setLocation(ev.getY() / height * width, ev.getX() / width * height);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // 还原坐标，子view收到原始事件
        swapXY(ev);
        return intercepted;
    }

    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        // 页面里的列表只放一页的行，不自行滚动：竖直拖动总交给本控件翻页
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }
}
