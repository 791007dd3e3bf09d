/*
 * Stand-in for the speech daemon's navigation UI server (module "ui.navi"): keeps the client the app registers
 * and records the user actions the app sends back (see StandInUiServer).
 */
package com.quavador.lyra.daemon.standin.ui;

import com.quavador.uiintegrate.uicontract.navi.AiNaviUIClientInterface;
import com.quavador.uiintegrate.uicontract.navi.AiNaviUIServerInterface;

public class StandInNaviUiServer extends AiNaviUIServerInterface.Stub {

    final StandInUiServer ui = new StandInUiServer("ui.navi", AiNaviUIClientInterface.class, this);

    @Override
    public void registerView(String moduleName, String packageName, AiNaviUIClientInterface callback) {
        ui.register(callback);
    }

    @Override
    public void onListItemSelected(int viewIndex, String poiJson) {
        ui.record("onListItemSelected", viewIndex, poiJson);
    }

    @Override
    public void onListPageChanged(int pageNum) {
        ui.record("onListPageChanged", pageNum);
    }

    @Override
    public void cancelRoute() {
        ui.record("cancelRoute");
    }

    @Override
    public void routePathConfirm() {
        ui.record("routePathConfirm");
    }

    @Override
    public void jumpNaviIni(boolean isForceJump, boolean isJumpNaviIndex) {
        ui.record("jumpNaviIni", isForceJump, isJumpNaviIndex);
    }

    @Override
    public void onGlobalExit(boolean isJumpNaviIndex) {
        ui.record("onGlobalExit", isJumpNaviIndex);
    }

    @Override
    public void onNaviNotificationSelect(String selectionJson) {
        ui.record("onNaviNotificationSelect", selectionJson);
    }

    @Override
    public void setRoutePlanStrategyOrMapMode(String preferenceOrMapMode) {
        ui.record("setRoutePlanStrategyOrMapMode", preferenceOrMapMode);
    }

    @Override
    public void onQueryNaviReportKey(String queryParam) {
        ui.record("onQueryNaviReportKey", queryParam);
    }
}
