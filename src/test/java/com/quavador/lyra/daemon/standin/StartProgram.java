package com.quavador.lyra.daemon.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import com.quavador.lyraview.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The start command (see README): starts the program under Robolectric with the stand-in daemon, launches
 * MainActivity, then plays the script named by -Dscript line by line, printing the screen after each line.
 * Not a test: surefire runs it only when asked for by name (-Dtest=StartProgram).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class)
public class StartProgram {
    private static final String PROVIDER_URI = "content://com.quavador.lyraview.provider.ViewProvider";
    /**
     * Per module, how many daemon-side actions have been printed so far; printScreen prints only
     * the ones after that.
     */
    private final Map<String, Integer> seenActions = new HashMap<>();
    private int seenSpoken;
    private int step;

    @Test
    public void run() throws Exception {
        // The application's start has already begun binding; this lets it finish before the first
        // activity is launched.
        StandIn.awaitReady();
        play("launch");
        String script = System.getProperty("script");
        if (script != null) {
            for (String line : Files.readAllLines(new File(script).toPath(), StandardCharsets.UTF_8)) {
                line = line.trim();
                // Blank lines and lines starting with '#' are skipped as script comments.
                if (!line.isEmpty() && !line.startsWith("#")) {
                    play(line);
                }
            }
        }
    }

    private void play(String line) throws Exception {
        System.out.println("\n>>> " + line);
        // Splits into at most three parts so a push keeps its arguments whole. For ui.weather show
        // {"a": 1, "b": 2}, words are ui.weather, show and {"a": 1, "b": 2}.
        String[] words = line.split("\\s+", 3);
        // rest is everything after the first space, so "click Next page" gives "Next page".
        // Commands taking free text read rest rather than words.
        String rest = line.contains(" ") ? line.substring(line.indexOf(' ') + 1).trim() : "";
        switch (words[0]) {
            case "launch":
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
                if (words.length > 1) {
                    intent.putExtra("from", words[1]);
                }
                show(intent);
                break;
            case "say":
                // A word the daemon does not hold is reported and skipped; the run goes on.
                if (!StandIn.speech().triggerCommand(rest)) {
                    System.out.println("    the daemon holds no command word '" + rest + "'");
                }
                break;
            case "tts":
                // "tts <text>": the daemon speaks its own prompt (its text goes to the speaker, not to the app)
                StandIn.speech().prompt();
                break;
            case "tts-end":
                StandIn.speech().finishSpeaking();
                break;
            case "dialog":
                if ("start".equals(rest)) {
                    StandIn.speech().startInteraction("wakeup");
                } else {
                    StandIn.speech().endInteraction("dialog end");
                }
                break;
            case "window":
                com.quavador.lyra.daemon.standin.window.WindowStandIn.service().sendWindowMessage(
                        RuntimeEnvironment.getApplication().getPackageName(), Integer.parseInt(words[1]),
                        words.length > 2 ? words[2] : null);
                break;
            case "drag":
                // "drag <text or id name> <dx> <dy>": a finger moves from the view's centre by dx, dy
                String[] move = rest.split("\\s+");
                // The regex drops the last two words, so a name with spaces survives. "drag Next
                // page 30 -10" gives the name "Next page" and a move of (30, -10).
                String name = rest.replaceAll("\\s+\\S+\\s+\\S+$", "");
                View dragged = Screen.find(name);
                if (dragged == null) {
                    System.out.println("    no view shows '" + name + "'");
                } else {
                    // Touch coordinates are relative to the view, so the drag starts at its
                    // centre.
                    float x = dragged.getWidth() / 2f;
                    float y = dragged.getHeight() / 2f;
                    Screen.drag(dragged, x, y, x + Float.parseFloat(move[move.length - 2]),
                            y + Float.parseFloat(move[move.length - 1]), 200);
                }
                break;
            case "kill-daemon":
                StandIn.killDaemon();
                // Waits for the app to bind to the restarted daemon before the next line runs.
                StandIn.awaitReady();
                break;
            case "set":
                StandIn.settings().put(words[1], words.length > 2 ? words[2] : "");
                break;
            case "provider":
                ContentValues values = new ContentValues();
                values.put("key", words[1]);
                values.put("val", words.length > 2 ? words[2] : "");
                RuntimeEnvironment.getApplication().getContentResolver().insert(Uri.parse(PROVIDER_URI), values);
                break;
            case "report":
                // "report <json>": the navigation program (stand-in provider) holds one more drive report
                Robolectric.setupContentProvider(com.quavador.navi.standin.DriveReportProvider.class,
                        com.quavador.navi.standin.DriveReportProvider.AUTHORITY);
                // The drive report provider is set up under its authority before the report is
                // added.
                com.quavador.navi.standin.DriveReportProvider.addReport(new org.json.JSONObject(rest));
                break;
            case "click":
                View target = Screen.find(rest);
                if (target == null) {
                    System.out.println("    no view shows '" + rest + "'");
                } else {
                    // a touch on a text goes to the nearest view that takes clicks (a list row, a menu item)
                    while (!target.hasOnClickListeners() && target.getParent() instanceof View) {
                        target = (View) target.getParent();
                    }
                    target.performClick();
                }
                break;
            case "key":
                // HOME and BACK are named; any other key is given as its numeric key code, and a
                // non-number ends the run with NumberFormatException.
                int code = "HOME".equals(rest) ? KeyEvent.KEYCODE_HOME : "BACK".equals(rest) ? KeyEvent.KEYCODE_BACK
                        : Integer.parseInt(rest);
                View top = Screen.top();
                // With no window shown, the key is dropped.
                if (top != null) {
                    Screen.key(top, code);
                }
                break;
            case "wait":
                // Advances the looper clock by that many milliseconds, running delayed tasks such
                // as timeouts on the way.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Long.parseLong(rest)));
                break;
            default:
                // "<module> <method> [args...]": a push from the daemon's UI server of that module
                StandIn.ui(words[0]).push(words[1], arguments(words.length > 2 ? words[2] : ""));
        }
        settle();
        // Every line, even one that changed nothing, ends with the settled screen printed.
        printScreen();
    }

    /** Tokens of a push: JSON ({...}, [...]) and "quoted" text as strings, integers, true/false, else words. */
    static Object[] arguments(String text) {
        List<Object> args = new ArrayList<>();
        int i = 0;
        while (i < text.length()) {
            char c = text.charAt(i);
            if (Character.isWhitespace(c)) {
                i++;
                continue;
            }
            int end = i;
            // A JSON token runs to its matching closing bracket. Brackets inside quoted strings do
            // not count, and a quote preceded by a backslash does not toggle quoting.
            if (c == '{' || c == '[') {
                int depth = 0;
                boolean quoted = false;
                for (; end < text.length(); end++) {
                    char e = text.charAt(end);
                    // charAt(end - 1) is read only when e is a quote, which never happens at the
                    // opening bracket, so it never reads before index 0.
                    if (e == '"' && text.charAt(end - 1) != '\\') {
                        quoted = !quoted;
                    } else if (!quoted && (e == '{' || e == '[')) {
                        depth++;
                    } else if (!quoted && (e == '}' || e == ']') && --depth == 0) {
                        break;
                    }
                }
                // ++end steps past the closing bracket. For {"a":[1,2]} x the token is
                // {"a":[1,2]}, and scanning resumes at the space.
                args.add(text.substring(i, ++end));
            } else if (c == '"') {
                end = text.indexOf('"', i + 1);
                // The quotes are stripped and end++ steps past the closing one. A quoted token is
                // always a String, so "3" stays text while an unquoted 3 becomes an Integer.
                args.add(text.substring(i + 1, end++));
            } else {
                while (end < text.length() && !Character.isWhitespace(text.charAt(end))) {
                    end++;
                }
                String word = text.substring(i, end);
                // -?\d+ matches only whole numbers, so 3.5 and 1e3 stay strings; digits beyond int
                // range make Integer.valueOf throw.
                args.add(word.matches("-?\\d+") ? (Object) Integer.valueOf(word)
                        : word.equals("true") || word.equals("false") ? (Object) Boolean.valueOf(word) : word);
            }
            i = end;
        }
        return args.toArray();
    }

    /** Starts an activity of this app as the system would; one that finishes in onCreate never shows. */
    private void show(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).create();
        if (!controller.get().isFinishing()) {
            // Only an activity still alive after onCreate is started, resumed and made visible;
            // visible() adds its window, so Screen.windows can see it.
            controller.start().postCreate(null).resume().visible();
        }
    }

    private void settle() throws Exception {
        // Five rounds of idling with a 50 ms wall-clock sleep between them let binder or
        // background threads post work back to the main looper.
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
        Intent started;
        // Drains every started-activity intent. Only this app's lyraview activities are shown;
        // other starts are consumed and ignored.
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (started.getComponent() != null && started.getComponent().getClassName().startsWith("com.quavador.lyraview")) {
                System.out.println("    started " + started.getComponent().getShortClassName());
                show(started);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
    }

    private void printScreen() throws Exception {
        step++;
        List<View> windows = Screen.windows();
        System.out.println("    windows: " + windows.size());
        for (int w = 0; w < windows.size(); w++) {
            View window = windows.get(w);
            StringBuilder texts = new StringBuilder();
            for (String text : Screen.textList(window)) {
                texts.append(" \"").append(text).append('"');
            }
            System.out.println("    [" + w + "] " + window.getClass().getSimpleName() + ":" + texts);
            // PNGs are written only in Robolectric's native graphics mode, where drawing yields
            // real pixels.
            if ("NATIVE".equals(System.getProperty("robolectric.graphicsMode"))) {
                savePng(window, "step" + step + "-window" + w);
            }
        }
        for (Map.Entry<String, List<String>> entry : StandIn.allActions().entrySet()) {
            List<String> actions = entry.getValue();
            int seen = seenActions.getOrDefault(entry.getKey(), 0);
            // Math.min keeps subList valid if a module's list has become shorter than the count
            // already printed; the count then resets to the current size.
            for (String action : actions.subList(Math.min(seen, actions.size()), actions.size())) {
                System.out.println("    sent to " + entry.getKey() + ": " + action);
            }
            seenActions.put(entry.getKey(), actions.size());
        }
        List<String> spoken = StandIn.speech().spoken();
        for (String text : spoken.subList(Math.min(seenSpoken, spoken.size()), spoken.size())) {
            System.out.println("    spoken: " + text);
        }
        seenSpoken = spoken.size();
    }

    private static void savePng(View window, String name) throws Exception {
        // A window that was never laid out reports size 0, so 1280×720 is used instead. The window
        // is measured and laid out to exactly that size before drawing.
        int width = window.getWidth() > 0 ? window.getWidth() : 1280;
        int height = window.getHeight() > 0 ? window.getHeight() : 720;
        window.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        window.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Files land in target/screens, named like step3-window0.png for the first window printed
        // at the third step.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
