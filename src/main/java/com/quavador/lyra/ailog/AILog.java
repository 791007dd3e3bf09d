/*
 * Static logging entry point where each level method builds its message text and passes it to
 * println. println drops lines below the current level, picks the tag, runs it through the
 * optional tag formatter and hands the line to the current printer. Configuration, level and
 * printer are volatile statics read on every call, so initialize and updateLogLevel affect later
 * calls from any thread.
 */
package com.quavador.lyra.ailog;

import com.quavador.lyra.ailog.printer.AndroidPrinter;
import com.quavador.lyra.ailog.printer.IPrinter;
import com.quavador.lyra.ailog.printer.PrinterSet;

/**
 * Static logging facade. Works before {@link #initialize} (everything to logcat); the two-argument
 * forms print the message as it is, only the forms with arguments format it.
 */
public final class AILog {
    private static volatile LogConfiguration sConfiguration = new LogConfiguration.Builder().build();
    private static volatile IPrinter sPrinter = new AndroidPrinter();
    /**
     * Starts from the default configuration, which lets every level through; updateLogLevel
     * changes only this value and leaves sConfiguration as it is.
     */
    private static volatile int sLogLevel = sConfiguration.logLevel;

    private AILog() {
    }

    public static void initialize(LogConfiguration configuration, IPrinter... printers) {
        sConfiguration = configuration;
        sLogLevel = configuration.logLevel;
        sPrinter = new PrinterSet(printers);
    }

    public static void updateLogLevel(int logLevel) {
        sLogLevel = logLevel;
    }

    public static void v(String tag, String msg) {
        println(LogLevel.VERBOSE, tag, msg);
    }

    public static void d(String tag, String msg) {
        println(LogLevel.DEBUG, tag, msg);
    }

    /**
     * Object overload: a null message is printed as the text null.
     */
    public static void d(String tag, Object msg) {
        println(LogLevel.DEBUG, tag, String.valueOf(msg));
    }

    public static void d(String tag, String format, Object... args) {
        println(LogLevel.DEBUG, tag, format(format, args));
    }

    public static void i(String tag, String msg) {
        println(LogLevel.INFO, tag, msg);
    }

    public static void i(String tag, String format, Object... args) {
        println(LogLevel.INFO, tag, format(format, args));
    }

    public static void w(String tag, String msg) {
        println(LogLevel.WARN, tag, msg);
    }

    public static void w(String tag, String format, Object... args) {
        println(LogLevel.WARN, tag, format(format, args));
    }

    public static void e(String tag, String msg) {
        println(LogLevel.ERROR, tag, msg);
    }

    /**
     * A bad pattern or mismatched arguments make String.format throw; the raw pattern is logged
     * instead, so the line is not lost.
     */
    private static String format(String format, Object... args) {
        try {
            return String.format(format, args);
        } catch (RuntimeException e) {
            return format;
        }
    }

    private static void println(int level, String tag, String msg) {
        if (level < sLogLevel) {
            return;
        }
        // Read once into a local so the tag and the depth come from the same configuration even if
        // initialize runs at the same time.
        LogConfiguration configuration = sConfiguration;
        String outTag = tag == null ? configuration.tag : tag;
        if (configuration.tagFormatter != null) {
            outTag = configuration.tagFormatter.format(outTag, configuration.stackTraceDepth);
        }
        sPrinter.println(level, outTag, String.valueOf(msg));
    }
}
