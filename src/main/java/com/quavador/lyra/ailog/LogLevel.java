/*
 * Level constants that mirror the android.util.Log priorities, plus ALL, and a name lookup used
 * when a line is formatted.
 */
package com.quavador.lyra.ailog;

import android.util.Log;

/**
 * Log levels, equal to the android.util.Log priorities; a line prints when its level is at least the configured one.
 */
public class LogLevel {
    public static final int VERBOSE = Log.VERBOSE;
    public static final int DEBUG = Log.DEBUG;
    public static final int INFO = Log.INFO;
    public static final int WARN = Log.WARN;
    public static final int ERROR = Log.ERROR;
    /** Lets every line through. */
    public static final int ALL = Integer.MIN_VALUE;

    public static String getLevelName(int logLevel) {
        switch (logLevel) {
            case VERBOSE:
                return "VERBOSE";
            case DEBUG:
                return "DEBUG";
            case INFO:
                return "INFO";
            case WARN:
                return "WARN";
            case ERROR:
                return "ERROR";
            default:
                // Values outside the named levels are named by their offset from the nearest end:
                // 1 gives VERBOSE-1 and 8 gives ERROR+2, since VERBOSE is 2 and ERROR is 6.
                return logLevel < VERBOSE ? "VERBOSE-" + (VERBOSE - logLevel) : "ERROR+" + (logLevel - ERROR);
        }
    }
}
