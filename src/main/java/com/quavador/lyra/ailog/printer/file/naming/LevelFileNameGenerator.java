/*
 * Names log files by level alone through LogLevel.getLevelName, ignores the time span, and reports
 * names as changeable.
 */
package com.quavador.lyra.ailog.printer.file.naming;

import com.quavador.lyra.ailog.LogLevel;

public class LevelFileNameGenerator implements IFileNameGenerator {

    @Override
    public boolean isFileNameChangeable() {
        return true;
    }

    @Override
    public String generateFileName(int logLevel, long timeSpanMs) {
        return LogLevel.getLevelName(logLevel);
    }
}
