package com.quavador.lyra.view.navi;

import static com.quavador.lyra.daemon.standin.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInViewApplication;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyraview.windowmanager.view.AutoWindowTipsView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Method;
import java.util.List;

/** Tip cards after navigation starts, the drive-track web card and the group-buy image. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class, qualifiers = "w1280dp-h720dp-land-mdpi")
public class NaviTipCardTest {

    @Before
    public void setUp() {
        StandIn.awaitReady();
    }

    private static List<String> actions() {
        return StandIn.ui("ui.navi").actions();
    }

    private static TextView card(RecyclerView cards, int i) {
        return cards.getChildAt(i).findViewById(R.id.tip_card_tv);
    }

    /** A finger tap on card i, through the tip card view. */
    private static void tapCard(RecyclerView cards, int i) {
        View tips = shown(AINaviStartedTipCardView.class);
        int[] at = new int[2];
        int[] origin = new int[2];
        card(cards, i).getLocationInWindow(at);
        tips.getLocationInWindow(origin);
        tap(tips, at[0] - origin[0] + 5, at[1] - origin[1] + 5);
    }

    @Test
    public void tipCardsSendTheChoiceAndHideTenSecondsAfterTheLastTouch() throws Exception {
        StandIn.ui("ui.navi").push("showStartedNaviGuideTips", new JSONArray().put("高速优先").put("").put("不走高速").put("夜间模式").toString(), "");
        idle(500);
        RecyclerView cards = find(R.id.tip_card_recycler_view);
        assertEquals(3, cards.getAdapter().getItemCount());
        assertEquals("“高速优先”", card(cards, 0).getText().toString());

        tapCard(cards, 0);
        idle(600);
        assertEquals("setRoutePlanStrategyOrMapMode 高速优先", actions().get(actions().size() - 1));
        assertFalse(card(cards, 0).isEnabled());
        Thread.sleep(550); // the cards take one tap per 500 ms of wall-clock time
        tapCard(cards, 1);
        idle(600);
        assertEquals("setRoutePlanStrategyOrMapMode 不走高速", actions().get(actions().size() - 1));
        assertTrue(card(cards, 0).isEnabled());
        assertFalse(card(cards, 1).isEnabled());

        idle(9000);
        assertNotNull(find(R.id.tip_card_recycler_view));
        idle(1500);
        assertNull(find(R.id.tip_card_recycler_view));
    }

    @Test
    public void driveTrackCardPreloadsThenShowsWhenThePageReportsItsTrack() throws Exception {
        StandIn.settings().put("setting_int_key_drive_report", "1");
        StandIn.ui("ui.navi").push("showStartedNaviGuideTips", new JSONArray().put("打开路况").toString(),
                new JSONObject().put("latitude", 31.2).put("longitude", 121.4).toString());
        idle(3500);
        WebView web = shown(WebView.class);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/driving_track.html?lng=121.4&lat=31.2"));

        // navigation ended: the page is asked for the track; it shows the card when it has one (90021), hides it on 90110
        Object bridge = shadowOf(web).getJavascriptInterface("jsCallJava");
        Method state = bridge.getClass().getMethod("loadH5StateCallback", int.class, String.class);
        state.setAccessible(true);
        StandIn.ui("ui.navi").push("showDriveTrack", "k1");
        idle(100);
        assertEquals("javascript:nativeCallJs(\"onNavigateFinish\", \"k1\")", shadowOf(web).getLastLoadedUrl());
        state.invoke(bridge, 90022, "no server");
        idle(100);
        assertFalse(web.getRootView() instanceof AutoWindowTipsView);
        state.invoke(bridge, 90021, "");
        idle(100);
        assertTrue(web.getRootView() instanceof AutoWindowTipsView);
        assertTrue(windows().contains(web.getRootView()));
        state.invoke(bridge, 90110, "js error");
        idle(100);
        assertFalse(windows().contains(web.getRootView()));

        // shown again, it goes by itself after 30 s
        StandIn.ui("ui.navi").push("showDriveTrack", "k2");
        state.invoke(bridge, 90021, "");
        idle(29000);
        assertTrue(windows().contains(web.getRootView()));
        idle(1500);
        assertFalse(windows().contains(web.getRootView()));
    }

    @Test
    public void groupBuyImageShowsAfterASecondAndClosesByVoice() throws Exception {
        StandIn.ui("ui.navi").push("showGroupBuyView", "http://groupbuy.example/img?id=1");
        idle(500);
        assertNull(find(R.id.group_buy_iv));
        idle(600);
        assertNotNull(find(R.id.group_buy_iv));
        assertTrue(StandIn.speech().triggerCommand("关闭"));
        idle(500);
        assertNull(find(R.id.group_buy_iv));
    }
}
