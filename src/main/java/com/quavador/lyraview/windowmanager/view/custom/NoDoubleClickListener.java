/*
 * Filters clicks so that onNoDoubleClick runs only when more than the minimum delay has passed
 * since the last accepted click; the delay is 500 ms unless a positive value is given.
 */
package com.quavador.lyraview.windowmanager.view.custom;

import android.view.View;

import com.quavador.lyra.ailog.AILog;

import java.util.Calendar;

/**
 * 防止快速连续点击导致的onClick触发
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private String TAG = NoDoubleClickListener.class.getSimpleName();

    private int mMinClickDelayTime = 500;
    private long lastClickTime = 0;

    public NoDoubleClickListener(int minClickDelayTime) {

        if (minClickDelayTime > 0) {
            mMinClickDelayTime = minClickDelayTime;
        }
    }

    @Override
    public void onClick(View v) {

        long currentTime = Calendar.getInstance().getTimeInMillis();
        // Rejected clicks do not move lastClickTime: with 500 ms, clicks at 1000, 1400 and 1501
        // run, skip and run.
        if (currentTime - lastClickTime > mMinClickDelayTime) {

            lastClickTime = currentTime;
            onNoDoubleClick(v);
        } else {
            AILog.w(TAG, "double click throw!");
        }
    }

    /**
     * 某一控件，一段时间内，只有一次有效点击
     * {@link NoDoubleClickListener#mMinClickDelayTime}
     */
    public abstract void onNoDoubleClick(View v);
}
