/*
 * Checks the floating mini window that Screen.startWindows puts up. Its visibility follows keys
 * written through the view content provider, and a drag of its icon moves the window and survives
 * a restart of the window manager. Each setUp starts the windows again. Every step that changes
 * state idles the main looper before asserting, because the window and provider updates are posted
 * there rather than applied during the call.
 */
package com.quavador.lyraview.windowmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.quavador.lyra.daemon.standin.Screen;
import com.quavador.lyraview.android.R;
import com.quavador.lyraview.viewprovider.ViewProtocol;
import com.quavador.lyraview.windowmanager.view.AutoWindowMiniView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WindowMiniTest {
    private static final Uri URI = Uri.parse(ViewProtocol.VIEW_PROVIDER_URI);
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Screen.startWindows(app);
    }

    /**
     * Runs posted main-looper work first so the window exists, then returns the last
     * AutoWindowMiniView in the window list. After a restart the newest one therefore wins; the
     * result is null when no mini window was added.
     */
    private AutoWindowMiniView mini() {
        shadowOf(Looper.getMainLooper()).idle();
        AutoWindowMiniView last = null;
        for (View w : Screen.windows()) {
            if (w instanceof AutoWindowMiniView) last = (AutoWindowMiniView) w;
        }
        return last;
    }

    /**
     * Writes one key/val row to the provider, then idles so the posted visibility change lands
     * before the caller asserts.
     */
    private void insert(String key, String val) {
        ContentValues values = new ContentValues();
        values.put("key", key);
        values.put("val", val);
        app.getContentResolver().insert(URI, values);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The key travels as the selection and the fallback as the only selection argument, and the
     * answer is read from column 0. An unset key yields the fallback, as the st_other check shows.
     */
    private String query(String key, String def) {
        try (Cursor c = app.getContentResolver().query(URI, null, key, new String[]{def}, null)) {
            return c.getString(0);
        }
    }

    @Test
    public void providerKeysShowAndHideTheMiniWindow() {
        AutoWindowMiniView mini = mini();
        assertEquals(View.VISIBLE, mini.getVisibility());

        insert("lt_mini_window_ui_enable", "disable");
        assertEquals(View.GONE, mini.getVisibility());
        assertEquals("disable", query("lt_mini_window_ui_enable", "enable"));
        insert("lt_mini_window_ui_enable", "enable");
        assertEquals(View.VISIBLE, mini.getVisibility());

        // The st_ visibility key hides the window on its own, even though the lt_ enable switch
        // was set back to enable just above.
        insert("st_mini_window_visible", "invisible");
        assertEquals(View.GONE, mini.getVisibility());
        assertEquals("invisible", query("st_mini_window_visible", "visible"));
        assertEquals("none", query("st_other", "none"));
        // st_ keys live in memory only, lt_ keys in the default preferences
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("st_mini_window_visible"));
        assertEquals("enable", PreferenceManager.getDefaultSharedPreferences(app).getString("lt_mini_window_ui_enable", ""));
    }

    @Test
    public void draggedPositionIsKept() {
        AutoWindowMiniView mini = mini();
        View icon = mini.findViewById(R.id.iv_float_view);
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) mini.getLayoutParams();
        // Worked drag: down at (x0+10, y0+10), move to (x0+60, y0-40). The finger travels +50 and
        // -50, so the window is expected at (x0+50, y0-50).
        int x0 = lp.x, y0 = lp.y;
        long t = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0 + 10, y0 + 10, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x0 + 60, y0 - 40, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x0 + 60, y0 - 40, 0));

        lp = (WindowManager.LayoutParams) mini().getLayoutParams();
        assertEquals(x0 + 50, lp.x);
        assertEquals(y0 - 50, lp.y);

        // Rebuilding the singleton and calling init creates a new mini window, which must start at
        // the x stored by the drag.
        AIWindowManagerImpl.initInstance(app); // next start: the new mini window takes the kept position
        AIWindowManagerImpl.getInstance().init();
        AutoWindowMiniView next = mini();
        assertNotSame(mini, next);
        assertEquals(x0 + 50, ((WindowManager.LayoutParams) next.getLayoutParams()).x);
    }
}
