/*
 * Gives tests a view of the program's screen and a user's hand on it. It reads the views held by
 * Robolectric's shadow window manager and searches them depth-first for shown views by class, id,
 * text or id name. It collects their texts and feeds touch and key events to them. Callers start
 * the window manager with startWindows, push daemon calls, then settle or idle the main looper so
 * posted views exist before they look. searchResult and at share one coordinate rule, so a test
 * can build a search result and predict the markers it yields.
 */
package com.quavador.lyra.daemon.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.quavador.lyra.daemon.standin.window.WindowStandIn;
import com.quavador.lyraview.windowmanager.AIWindowManagerImpl;
import com.quavador.ui.control.viewmanager.ViewManager;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * What the program shows in the windows the window manager holds, and a user's hand on it, for the tests that run
 * the program with the stand-in daemon.
 */
public final class Screen {

    private Screen() {
    }

    /** The window manager started as the app starts it, bound to the stand-in window service (no ViewApplication start). */
    public static void startWindows(Application app) throws InterruptedException {
        WindowStandIn.start(app);
        AIWindowManagerImpl.initInstance(app);
        ViewManager.getInstance().initWindowManager(AIWindowManagerImpl.getInstance(), app);
        WindowStandIn.awaitBound();
    }

    /** Pushes a client call from the module's stand-in UI server and lets the main looper show the result. */
    public static void push(String module, String method, Object... args) {
        StandIn.ui(module).push(method, args);
        settle();
    }

    public static void settle() {
        // Advances the main looper clock by 500 ms, running every task due in that span, delayed
        // ones included, not only those already due.
        idle(500);
    }

    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static List<View> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        // Returns a copy, so callers can walk it while windows are added or removed. top takes its
        // last entry as the window on top.
        return new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews());
    }

    /** The window on top, or null when none is shown. */
    public static View top() {
        List<View> windows = windows();
        return windows.isEmpty() ? null : windows.get(windows.size() - 1);
    }

    /** The first shown view in any window that matches, or null. */
    @SuppressWarnings("unchecked")
    private static <T extends View> T first(Predicate<View> match) {
        for (View window : windows()) {
            // Each window is searched with visibleOnly, so a hidden window or hidden subtree is
            // skipped as a whole.
            View found = first(window, match, true);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    /** The first view under the view (itself first, then its children in order) that matches; with visibleOnly it looks only into visible views. */
    private static View first(View view, Predicate<View> match, boolean visibleOnly) {
        // A hidden parent hides its children, so the walk stops here before visiting them.
        if (visibleOnly && view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The view is tested before its children (pre-order), so when matches are nested the
        // outermost one wins.
        if (match.test(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = first(((ViewGroup) view).getChildAt(i), match, visibleOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown (attached, visible) view of that class in any window, or null. */
    public static <T extends View> T shown(Class<T> type) {
        // isAttachedToWindow also excludes views that are still visible but have been detached.
        return first(v -> type.isInstance(v) && v.isAttachedToWindow());
    }

    /** The shown view of that id in any window, or null. */
    public static <T extends View> T find(int id) {
        return first(v -> v.getId() == id);
    }

    /** The shown view in any window that shows that text or has that id's name, or null. */
    public static View find(String textOrId) {
        // && binds tighter than ||, so this reads as (a TextView with exactly that text) or (an id
        // whose resource name equals it). "ok" therefore matches both a view labelled ok and a
        // view with id ok.
        return first(v -> v instanceof TextView && textOrId.contentEquals(((TextView) v).getText()) || textOrId.equals(idName(v)));
    }

    private static String idName(View view) {
        try {
            // An id without a resource entry makes getResourceEntryName throw
            // Resources.NotFoundException, a RuntimeException; such views just never match by
            // name.
            return view.getId() == View.NO_ID ? null : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The first view of that class under the root, visible or not, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T find(View root, Class<T> type) {
        // visibleOnly is false here, so this also finds views inside hidden or gone parents.
        return (T) first(root, type::isInstance, false);
    }

    public static String text(View root, int id) {
        // Throws if no view under the root has that id or the view is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The texts of the visible TextViews under the view, in layout order. */
    public static List<String> textList(View view) {
        List<String> out = new ArrayList<>();
        // a match that never holds: first() walks every visible view
        first(view, v -> {
            // Empty texts are left out, so blank labels add no empty entries.
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
                out.add(((TextView) v).getText().toString());
            }
            return false;
        }, true);
        return out;
    }

    /** The texts of the visible TextViews under the view, in layout order, separated by '|'. */
    public static String texts(View view) {
        return String.join("|", textList(view));
    }

    /** Every text shown in the windows, each after a '|'. */
    public static String screen() {
        StringBuilder out = new StringBuilder();
        for (View window : windows()) {
            for (String text : textList(window)) {
                // Every text gets a leading '|'. Two windows showing "A" and "B" give "|A|B", and
                // no windows give "".
                out.append('|').append(text);
            }
        }
        return out.toString();
    }

    /** The pager's current page (pages lie side by side, one pager width apart). */
    public static View page(ViewPager pager) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // With width 1280 and current item 2, the child whose left edge is at 2560 is
            // returned. Before layout every width and left is 0, so the first child matches
            // whatever item is current.
            if (pager.getChildAt(i).getLeft() == pager.getCurrentItem() * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        return null;
    }

    /** A user's finger drag over the view, from one point to another in ms milliseconds, as touch events. */
    public static void drag(View view, float fromX, float fromY, float toX, float toY, long ms) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        // Ten moves split the drag evenly. From (0,0) to (100,50) in 200 ms they land at (10,5) at
        // 20 ms, (20,10) at 40 ms, and so on up to (100,50) at 200 ms.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * ms / 10, MotionEvent.ACTION_MOVE,
                    fromX + (toX - fromX) * i / 10, fromY + (toY - fromY) * i / 10, 0));
        }
        // The up comes a tenth of ms after the last move, at 220 ms for a 200 ms drag, so it never
        // shares the last move's timestamp.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + ms + ms / 10, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    public static void touch(View view, float x, float y, int action, long down) {
        // down is the gesture's start time. tap passes the same value to both events so the view
        // reads them as one gesture.
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    public static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(view, x, y, MotionEvent.ACTION_DOWN, down);
        touch(view, x, y, MotionEvent.ACTION_UP, down);
    }

    /** A key pressed and released on the view, then the main looper runs. */
    public static void key(View target, int code) {
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, code));
        target.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, code));
        // idle(0) runs the tasks already due on the main looper without moving its clock.
        idle(0);
    }

    public static AMap map() {
        MapView view = shown(MapView.class);
        // Null when no attached MapView is shown; markers needs a shown map.
        return view == null ? null : view.getMap();
    }

    /** The markers on the shown map as "lat,lng" (selected ones, on top, end with "*"). */
    public static List<String> markers() {
        List<String> out = new ArrayList<>();
        for (Marker m : map().getMapScreenMarkers()) {
            // A marker with a z-index of 2 or more is read as selected.
            out.add(m.getPosition().latitude + "," + m.getPosition().longitude + (m.getZIndex() >= 2 ? "*" : ""));
        }
        return out;
    }

    /** A navi search result JSON of n POIs prefix1.. at 31.2+i/100, 121.4+i/100, 450*i m away. */
    public static String searchResult(int intent, int page, int n, String prefix) throws Exception {
        JSONArray pois = new JSONArray();
        for (int i = 1; i <= n; i++) {
            // For i = 1 and prefix "p": poiId and name "p1", address "路1号", latitude 31.2 + 0.01,
            // longitude 121.4 + 0.01, distance 450.
            pois.put(new JSONObject().put("poiId", prefix + i).put("name", prefix + i).put("address", "路" + i + "号")
                    .put("latitude", 31.2 + i / 100.0).put("longitude", 121.4 + i / 100.0).put("distance", 450 * i));
        }
        return new JSONObject().put("searchIntent", intent).put("currentPageIndex", page).put("currentSelectItemIndex", 0)
                .put("lstOfPoi", pois).toString();
    }

    /** Where POI i of searchResult lies, as markers() gives it. */
    public static String at(int i) {
        // Uses the same double expressions as searchResult, so the text follows the same
        // arithmetic as the positions it put in the JSON.
        return (31.2 + i / 100.0) + "," + (121.4 + i / 100.0);
    }
}
