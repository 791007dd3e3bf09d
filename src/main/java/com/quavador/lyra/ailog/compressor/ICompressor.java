/*
 * Contract for turning one log line's level, tag and message into printable text.
 */
package com.quavador.lyra.ailog.compressor;

/**
 * Flattens one log line (level, tag and message) into the text a printer writes.
 */
public interface ICompressor {
    CharSequence compress(int logLevel, String tag, String msg);
}
