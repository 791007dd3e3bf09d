/*
 * Finds the callers of AILog in a fresh stack trace and adds up to stackTraceDepth of them to the
 * tag, nearest caller first.
 */
package com.quavador.lyra.ailog.formatter.tag;

/**
 * Appends the frames that called AILog, as "Class.method:line", to the tag.
 */
public class TraceableTagFormatter implements ITagFormatter {
    private static final String LOGGER = "com.quavador.lyra.ailog.AILog";

    @Override
    public String format(String tag, int stackTraceDepth) {
        if (stackTraceDepth <= 0) {
            return tag;
        }
        StackTraceElement[] trace = new Throwable().getStackTrace();
        // Keeps scanning to the last AILog frame, so AILog's own overloads and println are skipped
        // and the first frame named is the code that called AILog.
        int first = 0;
        for (int i = 0; i < trace.length; i++) {
            if (LOGGER.equals(trace[i].getClassName())) {
                first = i + 1;
            }
        }
        StringBuilder builder = new StringBuilder(tag);
        int named = 0;
        for (int i = first; i < trace.length; i++) {
            StackTraceElement element = trace[i];
            String className = element.getClassName();
            // With depth 2 and tag T the result reads like T Foo.bar:12 <- Main.run:40; each class
            // name loses its package.
            builder.append(named == 0 ? " " : " <- ")
                    .append(className.substring(className.lastIndexOf('.') + 1))
                    .append('.').append(element.getMethodName())
                    .append(':').append(element.getLineNumber());
            if (++named == stackTraceDepth) {
                break;
            }
        }
        return builder.toString();
    }
}
