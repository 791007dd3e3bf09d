/*
 * Starts the application under Robolectric with StandInViewApplication and checks what the start
 * leaves behind. It expects a queued start of ViewService, which reaches the foreground once
 * driven, and a queued start of the daemon activity. It also checks the crash reporter's app ID,
 * channel and version, and that a unit receives a daemon push that ends on screen. The other two
 * tests check how MainActivity routes on the "view_setting_enable" setting and the "from" extra:
 * it opens SettingActivity, moves its task back, or just finishes.
 */
package com.quavador.lyraview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quavador.lyra.daemon.standin.Screen;
import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInViewApplication;
import com.quavador.lyraview.keepalive.ViewService;
import com.quavador.lyraview.setting.SettingActivity;
import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class)
public class ViewApplicationStartTest {

    @Test
    public void startBindsEveryManagerStartsServiceAndDaemonAndReportsCrashes() {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.awaitReady();
        ShadowApplication shadowApp = shadowOf(app);

        // Robolectric queues started services and activities instead of running them, so the
        // service intent is taken from the queue and then built by hand.
        Intent service = shadowApp.getNextStartedService();
        assertEquals(ViewService.class.getName(), service.getComponent().getClassName());
        // The service is run through create and startCommand, with flags 0 and start ID 1, so that
        // its own start code has run before the foreground notification is looked for.
        ViewService started = Robolectric.buildService(ViewService.class, service).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(started).getLastForegroundNotification());

        // The daemon activity is checked by class name as a string, because its class lives in the
        // daemon and is not built here.
        Intent daemon = shadowApp.getNextStartedActivity();
        assertEquals("com.quavador.lyra.daemon.DaemonActivity", daemon.getComponent().getClassName());

        assertEquals("lyra-view-local", CrashReport.getAppID());
        assertEquals("local", CrashReport.getAppChannel());
        assertEquals("View " + BuildConfig.VERSION_NAME, CrashReport.getAppVer());

        // the units that WrapperMain built are registered: the daemon's push reaches the screen
        StandIn.ui("ui.weather").push("showWeather", "[{\"city\":\"苏州\",\"date\":\"12月14日\",\"weather\":\"晴\"}]");
        // The push is handled through the main looper, so the looper is idled before the screen
        // text is read.
        shadowOf(Looper.getMainLooper()).idle();
        String texts = Screen.screen();
        // The whole screen text is the assertion message, so a failure shows what was on screen.
        assertTrue(texts, texts.contains("苏州"));
    }

    @Test
    public void mainActivityOpensSettingsWhenEnabledAndReady() {
        StandIn.awaitReady();
        StandIn.settings().put("view_setting_enable", "enable");
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).create();
        // create() alone runs MainActivity's onCreate, which with the setting on queues a
        // SettingActivity start with from=view and finishes itself.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("view", next.getStringExtra("from"));
        assertTrue(main.get().isFinishing());
    }

    @Test
    public void mainActivityWithFromMovesToBackAndWhenDisabledJustFinishes() {
        StandIn.awaitReady();
        StandIn.settings().put("view_setting_enable", "enable");
        // Clears starts queued by earlier work so the null checks below see only what these two
        // activities start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        MainActivity fromDaemon = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("from", "daemon")).create().get();
        assertTrue(shadowOf(fromDaemon).isTaskMovedToBack());
        assertTrue(fromDaemon.isFinishing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // With the setting off, MainActivity finishes without moving its task back and without
        // starting anything.
        StandIn.settings().put("view_setting_enable", "disable");
        MainActivity disabled = Robolectric.buildActivity(MainActivity.class).create().get();
        assertTrue(disabled.isFinishing());
        assertTrue(!shadowOf(disabled).isTaskMovedToBack());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
