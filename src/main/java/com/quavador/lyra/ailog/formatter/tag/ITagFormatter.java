package com.quavador.lyra.ailog.formatter.tag;

/**
 * Turns the tag a log call gives into the tag that is printed.
 */
public interface ITagFormatter {

    /**
     * @param tag             the tag of the call, never null
     * @param stackTraceDepth the configured number of caller frames to name
     */
    String format(String tag, int stackTraceDepth);
}
