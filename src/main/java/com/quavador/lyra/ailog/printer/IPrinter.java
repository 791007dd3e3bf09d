package com.quavador.lyra.ailog.printer;

/**
 * Single output target for log lines; implementations decide where a line goes.
 */
public interface IPrinter {

    /**
     * 输出日志行
     * <p/>
     * Println the log line.
     *
     * @param logLevel the log level.
     * @param tag      the tag.
     * @param msg      the result will be printed.
     */
    void println(int logLevel, String tag, String msg);

}
