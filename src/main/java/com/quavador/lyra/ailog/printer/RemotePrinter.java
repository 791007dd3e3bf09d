/*
 * Accepts log lines and discards them, since println has an empty body.
 */
package com.quavador.lyra.ailog.printer;

public class RemotePrinter implements IPrinter {

    @Override
    public void println(int logLevel, String tag, String msg) {

    }
}
