package com.quavador.lyra.view.navi;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the navi tests look at: the app's windows as the window manager shows them, and the stand-in map. */
final class NaviScreen {

    static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    static List<View> windows() {
        WindowManager wm = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
    }

    /** Every text shown in the app's windows, "|"-separated. */
    static String texts() {
        StringBuilder out = new StringBuilder();
        for (View window : windows()) {
            texts(window, out);
        }
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            out.append('|').append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /** The shown view of that id or class in the app's windows, or null. */
    @SuppressWarnings("unchecked")
    static <T extends View> T find(Object idOrClass) {
        for (View window : windows()) {
            View found = find(window, idOrClass);
            if (found != null) {
                return (T) found;
            }
        }
        return null;
    }

    private static View find(View view, Object idOrClass) {
        if (!view.isShown()) {
            return null;
        }
        if (idOrClass.equals(view.getId()) || idOrClass.equals(view.getClass())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), idOrClass);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static AMap map() {
        MapView view = find(MapView.class);
        return view == null ? null : view.getMap();
    }

    /** The markers on the shown map as "lat,lng" (selected ones, on top, end with "*"). */
    static List<String> markers() {
        List<String> out = new ArrayList<>();
        for (Marker m : map().getMapScreenMarkers()) {
            out.add(m.getPosition().latitude + "," + m.getPosition().longitude + (m.getZIndex() >= 2 ? "*" : ""));
        }
        return out;
    }

    static void touch(View view, float x, float y, int action, long down) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(e);
        e.recycle();
    }

    static void tap(View view, float x, float y) {
        long down = SystemClock.uptimeMillis();
        touch(view, x, y, MotionEvent.ACTION_DOWN, down);
        touch(view, x, y, MotionEvent.ACTION_UP, down);
    }

    /** Back pressed and released on the top window. */
    static void back() {
        View top = windows().get(windows().size() - 1);
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /** A search result JSON of n POIs "店1".. at 31.2+i/100, 121.4+i/100, 450*i m away. */
    static String searchResult(int intent, int page, int n, String prefix) throws Exception {
        JSONArray pois = new JSONArray();
        for (int i = 1; i <= n; i++) {
            pois.put(new JSONObject().put("poiId", prefix + i).put("name", prefix + i).put("address", "路" + i + "号")
                    .put("latitude", 31.2 + i / 100.0).put("longitude", 121.4 + i / 100.0).put("distance", 450 * i));
        }
        return new JSONObject().put("searchIntent", intent).put("currentPageIndex", page).put("currentSelectItemIndex", 0)
                .put("lstOfPoi", pois).toString();
    }

    static String at(int i) {
        return (31.2 + i / 100.0) + "," + (121.4 + i / 100.0);
    }
}
