/*
 * Fans one log line out to several printers, calling each in array order with the same level, tag
 * and message.
 */
package com.quavador.lyra.ailog.printer;

public class PrinterSet implements IPrinter {
    private IPrinter[] printers;

    public PrinterSet(IPrinter... printers) {
        this.printers = printers;
    }

    @Override
    public void println(int logLevel, String tag, String msg) {
        for (IPrinter printer : printers) {
            printer.println(logLevel, tag, msg);
        }
    }
}
