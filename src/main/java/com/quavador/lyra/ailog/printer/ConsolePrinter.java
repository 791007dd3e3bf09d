/*
 * Writes each log line to standard output after passing the level, tag and message through an
 * ICompressor and printing its toString form; the no-argument constructor takes the compressor
 * from DefaultsFactory.
 */
package com.quavador.lyra.ailog.printer;

import com.quavador.lyra.ailog.compressor.ICompressor;
import com.quavador.lyra.ailog.internal.DefaultsFactory;

public class ConsolePrinter implements IPrinter {
    private ICompressor compressor;

    public ConsolePrinter() {
        compressor = DefaultsFactory.createCompressor();
    }

    public ConsolePrinter(ICompressor compressor) {
        this.compressor = compressor;
    }

    @Override
    public void println(int logLevel, String tag, String msg) {
        String flattenedLog = compressor.compress(logLevel, tag, msg).toString();
        System.out.println(flattenedLog);
    }
}
