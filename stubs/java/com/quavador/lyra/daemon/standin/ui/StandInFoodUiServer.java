/*
 * Stand-in for the speech daemon's food UI server (module "ui.food"): keeps the client the app registers
 * and records the user actions the app sends back (see StandInUiServer).
 */
package com.quavador.lyra.daemon.standin.ui;

import com.quavador.uiintegrate.uicontract.food.AiFoodUIClientInterface;
import com.quavador.uiintegrate.uicontract.food.AiFoodUIServerInterface;

public class StandInFoodUiServer extends AiFoodUIServerInterface.Stub {

    final StandInUiServer ui = new StandInUiServer("ui.food", AiFoodUIClientInterface.class, this);

    @Override
    public void registerView(String moduleName, String packageName, AiFoodUIClientInterface callback) {
        ui.register(callback);
    }

    @Override
    public void startNavi(String dataJson) {
        ui.record("startNavi", dataJson);
    }

    @Override
    public void setPageTurn(int pageIndex) {
        ui.record("setPageTurn", pageIndex);
    }
}
