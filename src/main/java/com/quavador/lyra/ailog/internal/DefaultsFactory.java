/*
 * Supplies default logger parts; the compressor names the level through LogLevel.getLevelName, so
 * DEBUG, tag net and message sent give DEBUG/net: sent.
 */
package com.quavador.lyra.ailog.internal;

import com.quavador.lyra.ailog.LogLevel;
import com.quavador.lyra.ailog.compressor.ICompressor;

/**
 * Default parts of the logger.
 */
public class DefaultsFactory {

    /**
     * @return a compressor that writes "LEVEL/tag: msg"
     */
    public static ICompressor createCompressor() {
        return (logLevel, tag, msg) -> LogLevel.getLevelName(logLevel) + "/" + tag + ": " + msg;
    }
}
