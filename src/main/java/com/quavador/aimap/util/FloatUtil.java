/*
 * Compares doubles approximately by their absolute difference.
 */
package com.quavador.aimap.util;

public class FloatUtil {
    
    /**
     * Uses a fixed tolerance of 0.001, and NaN or infinite input returns false. For example,
     * isEqual(1.0, 1.0005) is true, but two equal infinities give false.
     */
    public static boolean isEqual(double a, double b) {
        if(Double.isNaN(a) || Double.isNaN(b) || Double.isInfinite(a) || Double.isInfinite(b)) {
            return false;
        }
        return Math.abs(a - b) < 0.001;
    }
    
    public static boolean isEqual(double a, double b, double delta) {
        double dif = Math.abs(a - b);
        return dif < delta;
    }

}
