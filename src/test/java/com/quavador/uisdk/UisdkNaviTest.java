package com.quavador.uisdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.uiintegrate.uicontract.navi.bean.LatLng;
import com.quavador.uiintegrate.uicontract.navi.bean.NaviNotification;
import com.quavador.uiintegrate.uicontract.navi.bean.NaviNotificationSelection;
import com.quavador.uiintegrate.uicontract.navi.bean.Poi;
import com.quavador.uiintegrate.uicontract.navi.bean.RoadCondition;
import com.quavador.uiintegrate.uicontract.navi.bean.SearchResult;
import com.quavador.uisdk.navi.AiNavi;
import com.quavador.uisdk.navi.view.AbsNaviRemoteView;
import com.quavador.uisdk.navi.view.AbsNaviReportRemoteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * Navigation screens pushed by ui.navi, and the user's navigation requests sent back.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UisdkNaviTest extends UisdkTestBase {
    private static final String POI = "{\"poiId\":\"B001\",\"name\":\"苏州站\",\"address\":\"姑苏区\",\"city\":\"苏州\","
            + "\"latitude\":31.33,\"longitude\":120.61,\"distance\":5200}";

    @Test
    public void naviScreensReachView() {
        AiNavi.getInstance().setNaviRemoteViewImpl(new AbsNaviRemoteView() {
            @Override public void showList(List<Poi> lstOfPoi, int currPage, int currSelectItem) { saw("list " + lstOfPoi.size() + " " + currPage + " " + currSelectItem); }
            @Override public void showSearchResultView(SearchResult searchResult) { saw(searchResult); }
            @Override public void showRouteDestView(Poi destPoi) { saw(destPoi); }
            @Override public void showTrafficView(RoadCondition bean) { saw(bean); }
            @Override public void showNaviNotification(NaviNotification notification) { saw(notification); }
            @Override public void dismissNaviNotification(int type) { saw("dismiss " + type); }
            @Override public void showStartedNaviGuideTips(List<String> datas, LatLng latLng) { saw(datas, latLng); }
            @Override public void showLoadView(String loadStatus) { saw("load " + loadStatus); }
            @Override public void showCommonSiteGuide(String type, String setOrModify) { saw(type + " " + setOrModify); }
        });
        AiNavi.getInstance().setNaviReportRemoteViewImpl(new AbsNaviReportRemoteView() {
            @Override public void onQueryNaviReportKeyResult(String msg) { saw("key " + msg); }
        });
        push("ui.navi", "showSearchResultView", "{\"currentPageIndex\":1,\"currentSelectItemIndex\":2,\"searchIntent\":400,\"lstOfPoi\":[" + POI + "]}");
        push("ui.navi", "showRouteDestView", POI);
        push("ui.navi", "showTrafficView", "{\"type\":\"road\",\"desc\":\"中环拥堵\",\"position\":{\"latitude\":31.3,\"longitude\":120.6},"
                + "\"lstOfRcInfos\":[{\"status\":3,\"lstOfLatLng\":[{\"latitude\":31.3,\"longitude\":120.6}]}]}");
        push("ui.navi", "showNaviNotification", "{\"type\":2,\"routeStrategy\":\"avoid_congestion\"}");
        push("ui.navi", "dismissNaviNotification", 2);
        push("ui.navi", "showStartedNaviGuideTips", "[\"weather\",\"park\"]", "{\"latitude\":31.3,\"longitude\":120.6}");
        push("ui.navi", "showLoadView", "noresult");
        push("ui.navi", "showCommonSiteGuide", "home", "set");
        push("ui.navi", "onQueryNaviReportKeyResult", "k-2026");

        assertEquals("list 1 1 2", seen.remove(0));
        SearchResult result = (SearchResult) seen.get(0);
        assertEquals(400, result.getSearchIntent());
        assertEquals(2, result.getCurrentSelectItemIndex());
        Poi poi = result.getLstOfPoi().get(0);
        assertEquals("苏州", poi.getCityName());
        assertEquals(5200L, poi.getDistance());
        assertEquals(poi, seen.get(1));
        RoadCondition traffic = (RoadCondition) seen.get(2);
        assertEquals("中环拥堵", traffic.getDesc());
        assertEquals(traffic.getPosition(), traffic.getLstOfRcInfos().get(0).getLstOfLatLng().get(0));
        assertEquals("avoid_congestion", ((NaviNotification) seen.get(3)).getRouteStrategy());
        assertEquals("dismiss 2", seen.get(4));
        Object[] tips = (Object[]) seen.get(5);
        assertEquals(Arrays.asList("weather", "park"), tips[0]);
        assertEquals(120.6, ((LatLng) tips[1]).getLongitude(), 1e-9);
        assertEquals(Arrays.<Object>asList("load noresult", "home set", "key k-2026"), seen.subList(6, 9));
    }

    @Test
    public void userRequestsReachServer() throws Exception {
        Poi poi = new Poi();
        poi.setName("公司");
        poi.setLatitude(31.2);
        poi.setLongitude(121.4);
        NaviNotificationSelection selection = new NaviNotificationSelection();
        selection.setType(2);
        selection.setOperation("confirm");
        selection.setStrategy("highway");

        AiNavi navi = AiNavi.getInstance();
        navi.onListItemSelected(1, poi);
        navi.onListPageChanged(2);
        navi.cancelRoute();
        navi.confirmRoutePath();
        navi.jumpNaviIndex(true, false);
        navi.onGlobalExit(true);
        navi.onNaviNotificationSelect(selection);
        navi.setRoutePlanStrategyOrMapMode("avoid_toll");
        navi.onQueryNaviReportKey("latest");

        List<String> actions = StandIn.ui("ui.navi").actions();
        assertEquals(9, actions.size());
        assertEquals("onListItemSelected 1 {", actions.get(0).substring(0, 22));
        assertEquals("公司", new org.json.JSONObject(actions.get(0).substring(21)).getString("name"));
        assertEquals(Arrays.asList("onListPageChanged 2", "cancelRoute", "routePathConfirm", "jumpNaviIni true false",
                "onGlobalExit true"), actions.subList(1, 6));
        org.json.JSONObject sent = new org.json.JSONObject(actions.get(6).substring("onNaviNotificationSelect ".length()));
        assertEquals("confirm", sent.getString("operation"));
        assertEquals(Arrays.asList("setRoutePlanStrategyOrMapMode avoid_toll", "onQueryNaviReportKey latest"), actions.subList(7, 9));
    }
}
