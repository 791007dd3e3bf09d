/*
 * Covers both directions of the navigation module. A guide call pushed by the ui.navi StandIn
 * server must reach the registered view, and user requests made through AiNavi must reach that
 * server in call order.
 */
package com.quavador.uisdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.uiintegrate.uicontract.navi.bean.Poi;
import com.quavador.uiintegrate.uicontract.navi.bean.RoadCondition;
import com.quavador.uisdk.navi.AiNavi;
import com.quavador.uisdk.navi.view.AbsNaviRemoteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * Navigation calls pushed by ui.navi, and the user's navigation requests sent back, that no view test takes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UisdkNaviTest extends UisdkTestBase {

    @Test
    public void naviScreensReachView() {
        AiNavi.getInstance().setNaviRemoteViewImpl(new AbsNaviRemoteView() {
            @Override public void showList(List<Poi> lstOfPoi, int currPage, int currSelectItem) { saw("list " + lstOfPoi.size() + " " + currPage + " " + currSelectItem); }
            @Override public void showTrafficView(RoadCondition bean) { saw(bean); }
            @Override public void showCommonSiteGuide(String type, String setOrModify) { saw(type + " " + setOrModify); }
        });
        // The two string arguments, type then setOrModify, reach the view in that order.
        push("ui.navi", "showCommonSiteGuide", "home", "set");

        assertEquals(Arrays.<Object>asList("home set"), seen);
    }

    @Test
    public void userRequestsReachServer() {
        AiNavi navi = AiNavi.getInstance();
        navi.cancelRoute();
        navi.jumpNaviIndex(true, false);

        // The server records jumpNaviIndex as the action jumpNaviIni followed by its two flags,
        // after cancelRoute, so both the names and the order are checked.
        assertEquals(Arrays.asList("cancelRoute", "jumpNaviIni true false"), StandIn.ui("ui.navi").actions());
    }
}
