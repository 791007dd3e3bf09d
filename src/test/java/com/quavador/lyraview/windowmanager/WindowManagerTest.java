/*
 * Checks how ViewManager puts views into the windows started through Screen. It covers the
 * container window each DialogType lands in, refusal by priority, delayed dismiss timing, and
 * dismiss messages sent through the daemon's WindowService. It also covers back and home keys and
 * appearance calls that reach the main window. Card is a container view that shows one string, and
 * Typed reports a fixed DialogType and counts onResume calls. windows() idles the main looper
 * before listing windows, and windowOf uses it to find the window, if any, that holds a view.
 */
package com.quavador.lyraview.windowmanager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.quavador.lyra.daemon.standin.Screen;
import com.quavador.lyra.daemon.standin.window.WindowService;
import com.quavador.lyra.daemon.standin.window.WindowStandIn;
import com.quavador.lyraview.windowmanager.view.AutoWindowMainView;
import com.quavador.lyraview.windowmanager.view.AutoWindowMessageView;
import com.quavador.lyraview.windowmanager.view.AutoWindowPhoneView;
import com.quavador.lyraview.windowmanager.view.AutoWindowPreloadView;
import com.quavador.lyraview.windowmanager.view.AutoWindowTipsView;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.ui.control.viewmanager.internal.ViewStateManager;
import com.quavador.widget.BaseContainerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WindowManagerTest {
    private Application app;
    /**
     * The one ViewManager instance every test drives.
     */
    private final ViewManager vm = ViewManager.getInstance();

    /**
     * Smallest container view: its content is one TextView, and updateData writes the string into
     * it.
     */
    static class Card extends BaseContainerView<String> {
        final TextView text;

        Card(Context c) {
            super(c);
            text = new TextView(c);
        }

        @Override
        protected View getView() {
            return text;
        }

        @Override
        protected void updateData(String data) {
            text.setText(data);
        }
    }

    /**
     * A dialog view whose type is fixed at construction; resumed counts onResume calls so a test
     * can see how often ViewManager resumed it, and getEventTag is null.
     */
    static class Typed extends BaseDialogView {
        final DialogType type;
        int resumed;

        Typed(Context c, DialogType type) {
            super(c);
            this.type = type;
        }

        @Override
        public DialogType getType() {
            return type;
        }

        @Override
        public String getEventTag() {
            return null;
        }

        @Override
        public void onResume() {
            resumed++;
        }
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        Screen.startWindows(app);
    }

    private List<View> windows() {
        // Idles the main looper so pending window adds and removes are done before the list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return Screen.windows();
    }

    /** the container window a view sits in, or null when it is not on screen */
    private View windowOf(View view) {
        List<View> windows = windows();
        // A view counts as shown only while attached and while its root is a listed window, so a
        // view still attached to a removed window gives null.
        return view.isAttachedToWindow() && windows.contains(view.getRootView()) ? view.getRootView() : null;
    }

    private static void idleFor(long ms) {
        // Moves the main looper's clock forward by ms and runs everything that falls due in that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test
    public void containerViewShowsInMainWindowAndGoesWithHide() {
        Card card = new Card(app);
        card.showContentView("晴 25℃");

        assertTrue(windowOf(card) instanceof AutoWindowMainView);
        assertEquals("晴 25℃", card.text.getText().toString());
        card.showNoResultView(); // already showing: the window is refreshed, not added again
        assertTrue(WindowHomeTest.texts(windowOf(card), new ArrayList<>()).contains("没有找到相关结果"));
        // The mini window plus the one main window; the no-result refresh added none.
        assertEquals(2, windows().size());
        assertTrue(vm.hideView(card));
        assertNull(windowOf(card));
        assertEquals(1, windows().size()); // only the mini window stays
    }

    @Test
    public void viewsLandInTheContainerOfTheirType() {
        // Each row pairs a DialogType with the container window class it must land in.
        Object[][] cases = {
                {DialogType.DIALOG_FULL, AutoWindowMainView.class},
                {DialogType.PHONE_DIALOG_MESSAGE, AutoWindowMainView.class},
                {DialogType.PHONE, AutoWindowPhoneView.class},
                {DialogType.NAVI_TIPS, AutoWindowTipsView.class},
                {DialogType.NEWS, AutoWindowMessageView.class},
                {DialogType.STABLE_PRE_LOAD, AutoWindowPreloadView.class},
        };
        for (Object[] c : cases) {
            Typed view = new Typed(app, (DialogType) c[0]);
            assertTrue(c[0].toString(), vm.showView(view));
            View window = windowOf(view);
            assertNotNull(c[0].toString(), window);
            assertEquals(c[0].toString(), c[1], window.getClass());
            // Showing resumes the view exactly once.
            assertEquals(1, view.resumed);
            assertTrue(vm.hideView(view));
            // Hiding the only view in a container removes that container window as well.
            assertFalse(c[0].toString(), windows().contains(window));
        }
    }

    @Test
    public void lowerPriorityIsRefusedWhileHigherShows() {
        Typed notShownYet = new Typed(app, DialogType.DIALOG);
        assertTrue(vm.showView(notShownYet, false)); // shown, but the daemon was not told yet
        Typed tips = new Typed(app, DialogType.TIPS);
        assertTrue(vm.showView(tips, false));
        // Clears both views, so the dialog below is shown on an empty screen.
        vm.dismissAllWindow();

        Typed dialog = new Typed(app, DialogType.DIALOG);
        assertTrue(vm.showView(dialog));
        Typed lower = new Typed(app, DialogType.TIPS);
        // TIPS ranks below the shown DIALOG, so showView returns false and the view gets no
        // window.
        assertFalse(vm.showView(lower));
        assertNull(windowOf(lower));
        Typed phone = new Typed(app, DialogType.PHONE);
        // PHONE is accepted while the dialog shows, and it lands in its own phone container.
        assertTrue(vm.showView(phone));
        assertTrue(windowOf(phone) instanceof AutoWindowPhoneView);
    }

    @Test
    public void delayedDismissRemovesTheWindows() {
        Typed dialog = new Typed(app, DialogType.DIALOG);
        vm.showView(dialog);
        // With a 3000 ms delay the window is still there at 2900 ms and gone at 3100 ms.
        vm.setWindowDelayDismiss(3000, true);
        vm.dismissWindow();
        idleFor(2900);
        assertNotNull(windowOf(dialog));
        idleFor(200);
        assertNull(windowOf(dialog));
        assertTrue(vm.showView(new Typed(app, DialogType.TIPS))); // the daemon saw the dismiss

        Typed again = new Typed(app, DialogType.DIALOG);
        vm.showView(again);
        // dismissWindow(1000) starts a 1000 ms countdown, and setWindowDelayDismiss(-1, false)
        // stops it, so the window is still there two seconds later.
        vm.dismissWindow(1000);
        vm.setWindowDelayDismiss(-1, false); // a wake-up cancels
        idleFor(2000);
        assertNotNull(windowOf(again));
        // A 500 ms countdown is started and then reset to 0, so a single millisecond of idle
        // removes the window.
        vm.dismissWindow(500);
        vm.setWindowDelayDismiss(0, false); // restarts the running countdown at 0
        idleFor(1);
        assertNull(windowOf(again));
    }

    @Test
    public void daemonWindowMessagesDismissWindows() {
        WindowService daemon = WindowStandIn.service();
        Typed dialog = new Typed(app, DialogType.DIALOG);
        Typed naviTips = new Typed(app, DialogType.NAVI_TIPS);
        vm.showView(dialog);
        // Clearing ViewStateManager empties its state; MSG_SYNC_TOP then has the view side report
        // the dialog that is on top again.
        ViewStateManager.getInstance().uninit(); // the daemon restarted and lost its state
        daemon.sendWindowMessage(app.getPackageName(), WindowService.MSG_SYNC_TOP, null);
        // Idled so the sync message's work is finished before the next showView.
        windows();
        assertFalse(vm.showView(new Typed(app, DialogType.TIPS))); // the dialog is on top again
        vm.showView(naviTips);

        // MSG_DISMISS_STABLE removes the NAVI_TIPS window and leaves the dialog in place.
        assertTrue(daemon.sendWindowMessage(app.getPackageName(), WindowService.MSG_DISMISS_STABLE, null));
        assertNull(windowOf(naviTips));
        assertNotNull(windowOf(dialog));

        // MSG_DISMISS_ALL removes the dialog's window, and the dialog reports it is no longer
        // showing.
        daemon.sendWindowMessage(app.getPackageName(), WindowService.MSG_DISMISS_ALL, null);
        assertNull(windowOf(dialog));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void backKeyClosesTipsPhoneAndMainWindows() {
        KeyEvent backUp = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        Typed tips = new Typed(app, DialogType.NAVI_TIPS);
        vm.showView(tips);
        View tipsWindow = windowOf(tips);
        // Only an ACTION_UP back event is sent, and that is enough to close the tip.
        tipsWindow.dispatchKeyEvent(backUp);
        tipsWindow.dispatchKeyEvent(backUp); // a second press before the window is gone finds no tip
        assertNull(windowOf(tips));
        windows().get(0).dispatchKeyEvent(backUp); // mini window: nothing to close

        Typed phone = new Typed(app, DialogType.PHONE);
        vm.showView(phone);
        // A home key up event also closes the phone window.
        windowOf(phone).dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HOME));
        assertNull(windowOf(phone));

        Typed dialog = new Typed(app, DialogType.DIALOG);
        vm.showView(dialog);
        windowOf(dialog).dispatchKeyEvent(backUp);
        assertNull(windowOf(dialog));
    }

    @Test
    public void appearanceCallsReachTheMainWindow() {
        Typed dialog = new Typed(app, DialogType.DIALOG);
        vm.showView(dialog);
        // The block text is added into the main window that holds the dialog.
        assertTrue(vm.getWindowAppearanceManager().addInteractiveBlockText("为您找到3个结果"));
        assertTrue(WindowHomeTest.texts(windowOf(dialog), new ArrayList<>()).contains("为您找到3个结果"));
        assertTrue(vm.getWindowAppearanceManager().packDialogBlockView());
        windows();
        // Packing hides the dialog's parent view after the looper is idled by windows().
        assertEquals(View.GONE, ((View) dialog.getParent()).getVisibility());
        assertTrue(vm.getWindowAppearanceManager().unPackDialogBlockView());
        // Unpacking shows the parent again only once the clock has moved on, here by 1000 ms.
        idleFor(1000);
        assertEquals(View.VISIBLE, ((View) dialog.getParent()).getVisibility());
    }
}
