package com.quavador.lyra.view.navi;

import static com.quavador.lyra.daemon.standin.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;
import android.view.View;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInViewApplication;
import com.quavador.lyra.view.alarm.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/** Jobs 3 and 4: the navigation scene tips on the home page, and the notification bar. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class, qualifiers = "w1280dp-h720dp-land-mdpi")
public class NaviPromptTest {

    @Before
    public void setUp() {
        StandIn.awaitReady();
    }

    private static List<String> actions() {
        // Actions the navi server has received, in order; the tests compare the last one or count
        // them.
        return StandIn.ui("ui.navi").actions();
    }

    private static void notification(int type, String strategy) throws Exception {
        StandIn.ui("ui.navi").push("showNaviNotification", new JSONObject().put("type", type).put("routeStrategy", strategy).toString());
        // The 100 ms idle puts the bar on screen before the caller asserts on it.
        idle(100);
    }

    private static String selection(int type, String operation, String strategy) throws Exception {
        // org.json's put with a null value removes the key, so selection(3, "confirm", null) holds
        // no strategy field at all.
        return "onNaviNotificationSelect " + new JSONObject().put("type", type).put("strategy", strategy).put("operation", operation);
    }

    /** How many of the navigation scene tips (a random few of them) the home page shows. */
    private static int naviTipsShown() {
        int shown = 0;
        for (String tip : RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.navi_scene_tips)) {
            // Matching on a leading "|“" counts only whole tip entries, not text that merely
            // contains a tip.
            shown += screen().contains("|“" + tip + "”") ? 1 : 0;
        }
        return shown;
    }

    @Test
    public void jumpShowsThePromptIndexInsteadOfTheList() throws Exception {
        // The prompt item is added before a result list is shown. After jumpNaviIni, the tips must
        // be on screen and the first row "店1" gone.
        StandIn.ui("ui.navi").push("addPromptItem");
        StandIn.ui("ui.navi").push("showSearchResultView", searchResult(0, 0, 2, "店"));
        idle(1000);
        StandIn.ui("ui.navi").push("jumpNaviIni");
        idle(500);
        // Passing screen() as the message prints what was on screen if the check fails.
        assertTrue(screen(), naviTipsShown() >= 3);
        assertFalse(screen().contains("店1"));
    }

    @Test
    public void sceneTipsAreAddedToAndRemovedFromTheHomePage() {
        StandIn.ui("ui.home").push("displayHome", "api.triggerIntent");
        idle(500);
        StandIn.ui("ui.navi").push("addPromptItem");
        idle(500);
        assertTrue(screen(), naviTipsShown() >= 3);
        // Removing the prompt item takes every navigation tip off the home page, down to zero.
        StandIn.ui("ui.navi").push("removePromptItem");
        idle(500);
        assertEquals(screen(), 0, naviTipsShown());
    }

    @Test
    public void notificationIsShownSpokenAndAnsweredByTapVoiceBackOrTimeout() throws Exception {
        // type 2: the strategy's question, spoken; its command words come 1 s later; a tap on 确定 confirms
        notification(2, "DrivingHighWay");
        assertTrue(screen(), screen().contains("|是否切换为高速优先路线？|确定|取消"));
        assertTrue(StandIn.speech().spoken().contains("是否切换为高速优先路线？"));
        // The command words arrive 1 s after the question, so the wait must come before they are
        // checked.
        idle(1000);
        assertTrue(StandIn.speech().commandWords().containsAll(java.util.Arrays.asList("确定", "取消")));
        View positive = find(R.id.btn_navi_notification_positive);
        positive.performClick();
        idle(500);
        assertEquals(selection(2, "confirm", "DrivingHighWay"), actions().get(actions().size() - 1));
        assertFalse(screen().contains("高速优先"));
        // After the answer, the bar's command words are withdrawn from speech.
        assertFalse(StandIn.speech().commandWords().contains("确定"));

        // type 3 adds the word 继续导航, which confirms
        notification(3, "");
        idle(1000);
        // The assertion requires "继续导航" to be taken as a command while the type 3 bar is up.
        assertTrue(StandIn.speech().triggerCommand("继续导航"));
        idle(500);
        assertEquals(selection(3, "confirm", null), actions().get(actions().size() - 1));

        // type 1: 取消 by voice cancels
        notification(1, "");
        assertTrue(screen().contains("|是否关闭导航？"));
        idle(1000);
        StandIn.speech().triggerCommand("取消");
        idle(500);
        assertEquals(selection(1, "cancel", null), actions().get(actions().size() - 1));

        // type 4: BACK cancels
        notification(4, "");
        idle(500);
        // BACK is sent to the topmost window.
        key(top(), KeyEvent.KEYCODE_BACK);
        idle(500);
        assertEquals(selection(4, "cancel", null), actions().get(actions().size() - 1));

        // no answer: hidden after 8 s, nothing sent; the daemon's dismiss of another type leaves a bar up
        int sent = actions().size();
        notification(1, "");
        // A dismiss for type 4 while a type 1 bar is shown leaves that bar up.
        StandIn.ui("ui.navi").push("dismissNaviNotification", 4);
        idle(7000);
        assertTrue(screen().contains("|是否关闭导航？"));
        // About 7.1 s after showing, the bar is still up; after about 8.6 s it is gone, so the 8 s
        // timeout falls in between.
        idle(1500);
        assertFalse(screen().contains("是否关闭导航"));
        notification(3, "");
        // A dismiss for the matching type hides the bar.
        StandIn.ui("ui.navi").push("dismissNaviNotification", 3);
        idle(500);
        assertFalse(screen().contains("是否继续导航"));
        assertEquals(sent, actions().size());
    }
}
