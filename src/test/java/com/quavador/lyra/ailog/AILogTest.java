/*
 * Checks AILog's routing. Before initialize it writes to logcat, and a null tag or message still
 * logs. After initialize each line goes to the configured printer, which formats only when
 * arguments are given and filters by a level that can be changed later. With a traceable formatter
 * the tag names the calling method. A recorder printer joins level, tag and message with '|', so
 * the expected output can be compared as plain strings.
 */
package com.quavador.lyra.ailog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.quavador.lyra.ailog.formatter.tag.TraceableTagFormatter;
import com.quavador.lyra.ailog.printer.AndroidPrinter;
import com.quavador.lyra.ailog.printer.IPrinter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AILogTest {
    private final List<String> lines = new ArrayList<>();
    /**
     * The level is printed as its int, so the expected lines read 2 for verbose, 3 for debug, 4
     * for info, 5 for warn and 6 for error.
     */
    private final IPrinter recorder = (level, tag, msg) -> lines.add(level + "|" + tag + "|" + msg);

    @After
    public void reset() {
        // AILog's setup is static, so each test ends by restoring the default configuration with
        // logcat output; otherwise the recorder would carry into the next test.
        AILog.initialize(new LogConfiguration.Builder().build(), new AndroidPrinter());
    }

    @Test
    public void logsToLogcatBeforeInitializeAndSurvivesNulls() {
        AILog.d("Tag", "before %d initialize");
        AILog.i("Tag", (String) null);
        AILog.e(null, "no tag");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        assertTrue(logs.stream().anyMatch(l -> "Tag".equals(l.tag) && "before %d initialize".equals(l.msg)));
        assertTrue(logs.stream().anyMatch(l -> "Tag".equals(l.tag) && "null".equals(l.msg)));
        assertTrue(logs.stream().anyMatch(l -> "AILog".equals(l.tag) && "no tag".equals(l.msg)));
    }

    @Test
    public void formatsOnlyWithArguments() {
        AILog.initialize(new LogConfiguration.Builder().build(), recorder);
        // "100%" has no arguments, so it is passed through as is; String.format would throw on the
        // lone '%'.
        AILog.w("T", "100%");
        AILog.i("T", "%d of %s", 3, "four");
        // The cast selects the Object overload, which logs the value's string form, here 7.
        AILog.d("T", (Object) Integer.valueOf(7));
        assertEquals(List.of("5|T|100%", "4|T|3 of four", "3|T|7"), lines);
    }

    @Test
    public void honoursConfiguredAndUpdatedLevel() {
        // With WARN configured, the debug line is dropped and the error line passes;
        // updateLogLevel then lowers the threshold at run time.
        AILog.initialize(new LogConfiguration.Builder().setLogLevel(LogLevel.WARN).build(), recorder);
        AILog.d("T", "dropped");
        AILog.e("T", "kept");
        AILog.updateLogLevel(LogLevel.VERBOSE);
        AILog.v("T", "now kept");
        assertEquals(List.of("6|T|kept", "2|T|now kept"), lines);
    }

    @Test
    public void traceableTagNamesTheCaller() {
        AILog.initialize(new LogConfiguration.Builder().setTag("AILog").printStackTrace(1)
                .setTagFormatter(new TraceableTagFormatter()).build(), recorder);
        AILog.d(null, "m");
        // The printed line doubles as the assertion message, so a failure shows what was actually
        // logged.
        assertTrue(lines.get(0), lines.get(0).startsWith("3|AILog AILogTest.traceableTagNamesTheCaller:"));
    }
}
