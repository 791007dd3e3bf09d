package com.quavador.lyra.view.home;

import static com.quavador.lyra.daemon.standin.Screen.find;
import static com.quavador.lyra.daemon.standin.Screen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewAnimator;

import com.quavador.aimicanim.MicSurfaceView;
import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInViewApplication;
import com.quavador.lyra.daemon.standin.ui.StandInUiServer;
import com.quavador.lyra.view.alarm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowViewGroup;


/** The home (interactive) card driven by the daemon's home UI server, through the app's unit and window manager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class, shadows = HomeViewTest.RealViewAnimator.class)
public class HomeViewTest {

    /** Lets ViewAnimator run its own code: Robolectric's shadow keeps the shown child apart from the real field. */
    @Implements(ViewAnimator.class)
    public static class RealViewAnimator extends ShadowViewGroup {
    }

    /**
     * Home UI server for the current test, set in setUp; every push in the tests goes to it unless
     * another server is named.
     */
    private StandInUiServer home;

    @Before
    public void setUp() {
        StandIn.awaitReady();
        home = StandIn.ui("ui.home");
    }

    /** The line the card's sliding text view shows, or null when the card is not on screen. */
    static String cardText() {
        TextSwitcher text = (TextSwitcher) find(R.id.home_context_tv);
        // The TextSwitcher's current child holds the line on screen. Newlines are stripped so a
        // wrapped line still compares equal to the plain string: "导航\n去" gives "导航去".
        return text == null ? null : ((TextView) text.getCurrentView()).getText().toString().replace("\n", "");
    }

    static String text(String json) {
        // The argument is placed between quotes without escaping, so it must not contain a quote
        // or backslash. isReplace is always true here.
        return "{\"text\":\"" + json + "\",\"isReplace\":true}";
    }

    @Test
    public void cardShowsWhatWasHeardAndTheReply() {
        // The expected idle line is read from resources, so the test follows the string table
        // rather than a copied literal.
        String idle = RuntimeEnvironment.getApplication().getString(R.string.home_lite_tips_title_1);
        // addHomeOnly adds the home page without putting the card on screen, which is why cardText
        // is null next.
        home.push("addHomeOnly", "wakeup");
        idle(300);
        assertNull(cardText());

        home.push("displayHome", "wakeup");
        idle(300);
        assertEquals(idle, cardText());
        // woken by voice: a reply before anything was heard is not shown
        home.push("showOutputContextJson", text("正在加载"));
        idle(300);
        assertEquals(idle, cardText());

        // Real-time heard input replaces the idle line straight away.
        home.push("showInputContextRealTimeJson", text("导航"));
        idle(300);
        assertEquals("导航", cardText());
        // With isReplace false the shown text stays at "導航" as before, as the next assertion
        // requires, even though the payload is longer.
        home.push("showInputContextJson", "{\"text\":\"导航去\",\"isReplace\":false}");
        idle(300);
        assertEquals("导航", cardText());
        home.push("showInputContextJson", text("导航去公司"));
        idle(300);
        assertEquals("导航去公司", cardText());
        home.push("showOutputContextJson", text("好的，正在为你规划路线"));
        idle(600);
        assertEquals("好的，正在为你规划路线", cardText());

        // voice sleep closes the window; opened through the API, a reply shows at once
        home.push("onVoiceSleep");
        idle(300);
        assertNull(cardText());
        // Opened through api.triggerIntent rather than wakeup, a reply is shown without any heard
        // input first.
        home.push("displayHome", "api.triggerIntent");
        idle(300);
        home.push("showOutputContextJson", text("你好"));
        idle(600);
        assertEquals("你好", cardText());
    }

    @Test
    public void micAnimationFollowsListeningAndRecognition() {
        home.push("displayHome", "wakeup");
        idle(300);
        // The mic view's id comes from the airesource R, not this module's R.
        MicSurfaceView mic = (MicSurfaceView) find(com.quavador.airesource.R.id.aimicanim_anim_icon);
        assertNotNull(mic);
        // The finally block stops the animation even when an assertion fails.
        try {
            home.push("startListening");
            idle(300);
            assertEquals(6 * 80, mic.getPlayerTime()); // listening/
            home.push("startRecognition");
            // Only 10 ms is allowed, so the player time must change almost at once after
            // recognition starts or stops.
            idle(10);
            assertEquals(4 * 80, mic.getPlayerTime()); // loading/
            home.push("stopRecognition");
            idle(10);
            assertEquals(5 * 80, mic.getPlayerTime()); // waiting for wake-up
        } finally {
            mic.stop();
        }
    }

    @Test
    public void voiceWakeKeepsAWindowThatWasToCloseLater() {
        // the alarm query list saves a 15 s delay: voice sleep then closes the window only after it
        StandIn.ui("ui.alarm").push("showQueryAlarmList", "[{\"utc\":" + (System.currentTimeMillis() / 1000 + 600) + ",\"content\":\"开会\"}]");
        idle(300);
        home.push("onVoiceSleep");
        idle(300);
        // The first sleep only starts the saved delay, so the list is still there 300 ms later.
        assertNotNull(find(R.id.alarm_result_list_view));
        home.push("onVoiceWake");
        // 16000 ms is past the 15 s delay, yet the list stays because the wake came in between.
        idle(16000);
        assertNotNull(find(R.id.alarm_result_list_view));
        home.push("onVoiceSleep");
        idle(300);
        // After that wake, a new sleep closes the list within 300 ms.
        assertNull(find(R.id.alarm_result_list_view));
    }
}
