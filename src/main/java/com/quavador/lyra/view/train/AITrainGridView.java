/*
 * Grid that reports the full height of all its rows, so a scrolling parent does the scrolling
 * instead of the grid.
 */
package com.quavador.lyra.view.train;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

/**
 * 列车座位表格：放在列表项里，不滚动，按全部内容的高度测量
 */
public class AITrainGridView extends GridView {

    public AITrainGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with the largest size a MeasureSpec can hold (its top two bits carry the mode)
        // makes GridView measure every row.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
