/*
 * Converts dp to pixels with the display density, rounding to the nearest pixel by adding 0.5
 * before truncating.
 */
package com.quavador.lyra.view.flight.utils;

import android.content.Context;

/**
 * 尺寸换算
 */
public class SizeUtils {

    public static int dp2px(Context context, float dpValue) {
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
