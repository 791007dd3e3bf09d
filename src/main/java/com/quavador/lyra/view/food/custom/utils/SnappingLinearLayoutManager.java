/*
 * LinearLayoutManager whose smooth scrolls align the target item with the start of the list. Each
 * scroll's duration is proportional to its distance, scaled by the page size and the list size
 * given through setPageSize and setView.
 */
package com.quavador.lyra.view.food.custom.utils;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;

/**
 * 平滑滚动时把目标条目对齐到列表顶部(按页翻动).
 */
public class SnappingLinearLayoutManager extends LinearLayoutManager {
    /** 滚过一行所用的时间 */
    private static final float MS_PER_ROW = 120f;
    private int mPageSize = 1;
    private RecyclerView mView;

    public SnappingLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public void setPageSize(int pageSize) {
        mPageSize = pageSize;
    }

    public void setView(RecyclerView view) {
        mView = view;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates direction finding to the layout manager, so orientation and reverse
                // layout are respected.
                return SnappingLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int getVerticalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int getHorizontalSnapPreference() {
                return SNAP_TO_START;
            }

            @Override
            protected int calculateTimeForScrolling(int dx) {
                // Without setView, with an unmeasured list, or with a page size of 0 or less, the
                // default LinearSmoothScroller speed is used.
                int size = mView == null ? 0 : (getOrientation() == VERTICAL ? mView.getHeight() : mView.getWidth());
                if (size <= 0 || mPageSize <= 0) {
                    return super.calculateTimeForScrolling(dx);
                }
                // Treats the list as pageSize equal rows: with 5 rows in 500 px, scrolling 1000 px
                // takes 1000 * 120 * 5 / 500 = 1200 ms, which is 120 ms per 100 px row.
                return (int) Math.ceil(Math.abs(dx) * MS_PER_ROW * mPageSize / size);
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
