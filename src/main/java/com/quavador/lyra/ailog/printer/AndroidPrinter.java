/*
 * Logcat printer that clamps the level into the Log priority range and writes long messages as
 * several entries.
 */
package com.quavador.lyra.ailog.printer;

import android.util.Log;

/**
 * Prints to android.util.Log, splitting messages longer than logcat keeps in one entry.
 */
public class AndroidPrinter implements IPrinter {
    static final int MAX_LENGTH = 4000;

    @Override
    public void println(int logLevel, String tag, String msg) {
        int priority = Math.max(Log.VERBOSE, Math.min(Log.ASSERT, logLevel));
        // The start == 0 test still prints an empty message once; a 9000-character message goes
        // out as pieces of 4000, 4000 and 1000.
        for (int start = 0; start < msg.length() || start == 0; start += MAX_LENGTH) {
            Log.println(priority, tag, msg.substring(start, Math.min(msg.length(), start + MAX_LENGTH)));
        }
    }
}
