/*
 * Immutable settings read by AILog and built with the nested Builder: the lowest level, the
 * fallback tag, the caller-frame depth and an optional tag formatter.
 */
package com.quavador.lyra.ailog;

import com.quavador.lyra.ailog.formatter.tag.ITagFormatter;

/**
 * What AILog prints: the lowest level, the tag used when a call gives none, and how tags are formatted.
 */
public class LogConfiguration {
    final int logLevel;
    final String tag;
    final int stackTraceDepth;
    /**
     * Null means tags print unchanged; stackTraceDepth matters only to a formatter that uses it.
     */
    final ITagFormatter tagFormatter;

    private LogConfiguration(Builder builder) {
        logLevel = builder.logLevel;
        tag = builder.tag;
        stackTraceDepth = builder.stackTraceDepth;
        tagFormatter = builder.tagFormatter;
    }

    public static class Builder {
        /**
         * Defaults: every level passes, the fallback tag is AILog, the depth is 0 and there is no
         * formatter. AILog uses this same configuration before initialize.
         */
        private int logLevel = LogLevel.ALL;
        private String tag = "AILog";
        private int stackTraceDepth;
        private ITagFormatter tagFormatter;

        public Builder setLogLevel(int logLevel) {
            this.logLevel = logLevel;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * @param depth how many caller frames a traceable tag names; 0 names none
         */
        public Builder printStackTrace(int depth) {
            this.stackTraceDepth = depth;
            return this;
        }

        public Builder setTagFormatter(ITagFormatter tagFormatter) {
            this.tagFormatter = tagFormatter;
            return this;
        }

        /**
         * Copies the builder's fields, so changing the builder afterwards leaves configurations
         * that were already built as they are.
         */
        public LogConfiguration build() {
            return new LogConfiguration(this);
        }
    }
}
