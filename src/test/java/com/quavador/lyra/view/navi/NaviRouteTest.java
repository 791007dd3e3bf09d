package com.quavador.lyra.view.navi;

import static com.quavador.lyra.daemon.standin.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInViewApplication;
import com.quavador.lyra.view.alarm.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/** No result, route destination, the route-confirm countdown and the park-recommend end. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class, qualifiers = "w1280dp-h720dp-land-mdpi")
public class NaviRouteTest {

    @Before
    public void setUp() {
        StandIn.awaitReady();
    }

    private static List<String> actions() {
        return StandIn.ui("ui.navi").actions();
    }

    private static List<String> stops() {
        // Reasons recorded each time the speech interaction was stopped; the strings name the
        // stopping caller.
        return StandIn.speech().stopReasons();
    }

    @Test
    public void noResultDestinationAndCountdownConfirmTheRoute() throws Exception {
        StandIn.ui("ui.navi").push("showLoadView", "noresult");
        idle(500);
        assertTrue(screen(), screen().contains("|没有找到相关地点"));

        // a result list, then the chosen destination packs the dialog away
        StandIn.ui("ui.navi").push("showSearchResultView", searchResult(0, 0, 2, "店"));
        idle(1000);
        assertNotNull(find(R.id.navi_search_result_sel_recyclerview));
        StandIn.ui("ui.navi").push("showRouteDestView", new JSONObject().put("name", "店1").put("latitude", 31.21).put("longitude", 121.41).toString());
        idle(500);
        // Choosing a destination removes the result list from the screen.
        assertNull(find(R.id.navi_search_result_sel_recyclerview));
        // a new result unpacks it
        StandIn.ui("ui.navi").push("showSearchResultView", searchResult(0, 0, 3, "馆"));
        idle(1000);
        // The new list shows its own rows, here the third "馆3".
        assertTrue(screen().contains("|馆3|"));

        // route planned: an 8 s countdown, then the route is confirmed and the interaction ends
        StandIn.ui("ui.navi").push("showRoutePathSelectGuide", 0);
        // "reset" starts the countdown at 8.
        StandIn.ui("ui.navi").push("dealRouteCodeDownTask", "reset");
        idle(100);
        assertTrue(screen(), screen().contains("|8秒后开始导航"));
        // After 3 s it reads 5 (8 - 3), one step per second, and nothing has been confirmed yet.
        idle(3000);
        assertTrue(screen(), screen().contains("|5秒后开始导航"));
        assertFalse(actions().contains("routePathConfirm"));
        // 3 s plus 5 s completes the 8 s, and routePathConfirm is then the last action.
        idle(5000);
        assertEquals("routePathConfirm", actions().get(actions().size() - 1));
        assertTrue(stops().contains("AINaviGuideTipsView#onRoutePathConfirm"));
    }

    @Test
    public void cancelCountdownExitsAndParkRecommendEndClosesTheWindow() throws Exception {
        StandIn.ui("ui.navi").push("showSearchResultView", searchResult(0, 0, 2, "店"));
        StandIn.ui("ui.navi").push("showRoutePathSelectGuide", 100);
        StandIn.ui("ui.navi").push("dealRouteCodeDownTask", "reset");
        idle(100);
        assertTrue(screen(), screen().contains("|8秒后取消"));
        idle(8000);
        // The cancel countdown ends with a global exit, recorded with the argument false.
        assertEquals("onGlobalExit false", actions().get(actions().size() - 1));

        // "remove" stops a running countdown
        StandIn.ui("ui.navi").push("dealRouteCodeDownTask", "reset");
        // The countdown is restarted and then removed 2 s in.
        idle(2000);
        StandIn.ui("ui.navi").push("dealRouteCodeDownTask", "remove");
        idle(9000);
        // Still one action, the exit above: 9 s is more than the full 8, yet the removed countdown
        // sent nothing.
        assertEquals(1, actions().size());
        assertFalse(screen().contains("秒后取消"));

        // park recommend: the result only packs the dialog; its end stops the interaction and closes the window
        StandIn.ui("ui.navi").push("showSearchResultView", searchResult(400, 0, 3, "停车场"));
        idle(500);
        // In this park-recommend case the result list never appears on screen.
        assertNull(find(R.id.navi_search_result_sel_recyclerview));
        StandIn.ui("ui.navi").push("dismissParkRecommendView");
        idle(500);
        // Ending park recommend stops the speech interaction, and the stop is recorded under its
        // own name.
        assertTrue(stops().contains("dismissParkRecommendView"));
    }
}
