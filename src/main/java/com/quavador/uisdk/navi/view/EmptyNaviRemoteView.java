/*
 * Gives the navigation remote view a final implementation that does nothing visible: init only
 * writes a debug log, and every other overridden method has an empty body. The methods it does not
 * override, such as loading, search results, prompt items and notification dismissal, are already
 * empty in AbsNaviRemoteView, so any call on this view leaves state unchanged.
 */
package com.quavador.uisdk.navi.view;

import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.navi.bean.LatLng;
import com.quavador.uiintegrate.uicontract.navi.bean.NaviNotification;
import com.quavador.uiintegrate.uicontract.navi.bean.Poi;
import com.quavador.uiintegrate.uicontract.navi.bean.RoadCondition;

import java.util.List;

public final class EmptyNaviRemoteView extends AbsNaviRemoteView {

    final String TAG = "EmptyNaviRemoteView";

    @Override
    public void init() {
        AILog.d(TAG, "[init]");
    }

    /**
     * Must be overridden because showList is abstract in the base class; the list, page and
     * selection arguments are ignored.
     */
    @Override
    public void showList(List<Poi> lstOfPoi, int currPage, int currSelectItem) {

    }

    @Override
    public void showRouteDestView(Poi destPoi) {

    }

    @Override
    public void showRoutePathSelectGuide(int routeIntent) {

    }

    @Override
    public void dismissRoutePathSelectGuide() {

    }

    @Override
    public void dealRouteCodeDownTask(String opt) {

    }

    /**
     * Also abstract in the base class, so an empty body is required here.
     */
    @Override
    public void showTrafficView(RoadCondition bean) {

    }

    @Override
    public void showCommonSiteGuide(String type, String setOrModify) {

    }

    @Override
    public void dismissParkRecommendView() {

    }

    @Override
    public void showNaviNotification(NaviNotification naviNotification) {

    }

    @Override
    public void showGotoPointTrafficView(Poi toDest) {

    }

    @Override
    public void showStartedNaviGuideTips(List<String> datas, LatLng latLng) {

    }

    @Override
    public void showDriveTrack(String h5Uri) {

    }

    @Override
    public void dismissStartedNaviGuideTips() {

    }

    @Override
    public void showGroupBuyView(String groupBuyData) {

    }
}
