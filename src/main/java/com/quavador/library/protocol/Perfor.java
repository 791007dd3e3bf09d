/*
 * Holds only a log tag constant, the string "Perfor", for log output.
 */
package com.quavador.library.protocol;

public class Perfor {
    /**
     * 日志标签
     */
    public static final String TAG = "Perfor";

}
