/*
 * Stand-in for the speech daemon's hotel UI server (module "ui.hotel"): keeps the client the app registers
 * and records the user actions the app sends back (see StandInUiServer).
 */
package com.quavador.lyra.daemon.standin.ui;

import com.quavador.uiintegrate.uicontract.hotel.AiHotelUIClientInterface;
import com.quavador.uiintegrate.uicontract.hotel.AiHotelUIServerInterface;

public class StandInHotelUiServer extends AiHotelUIServerInterface.Stub {

    final StandInUiServer ui = new StandInUiServer("ui.hotel", AiHotelUIClientInterface.class, this);

    @Override
    public void registerView(String moduleName, String packageName, AiHotelUIClientInterface callback) {
        ui.register(callback);
    }

    @Override
    public void unregisterView(String moduleName, String packageName, AiHotelUIClientInterface callback) {
        ui.unregister(callback);
    }

    @Override
    public boolean startNavi(String dataJson) {
        ui.record("startNavi", dataJson);
        return true;
    }

    @Override
    public boolean setPageTurn(int pageIndex) {
        ui.record("setPageTurn", pageIndex);
        return true;
    }
}
