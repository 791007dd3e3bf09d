/*
 * Stand-in for the speech daemon's flight UI server (module "ui.flight"): keeps the client the app registers
 * and records the user actions the app sends back (see StandInUiServer).
 */
package com.quavador.lyra.daemon.standin.ui;

import com.quavador.uiintegrate.uicontract.flight.AiFlightUIClientInterface;
import com.quavador.uiintegrate.uicontract.flight.AiFlightUIServerInterface;

public class StandInFlightUiServer extends AiFlightUIServerInterface.Stub {

    final StandInUiServer ui = new StandInUiServer("ui.flight", AiFlightUIClientInterface.class, this);

    @Override
    public void registerView(String moduleName, String packageName, AiFlightUIClientInterface callback) {
        ui.register(callback);
    }

    @Override
    public void unRegisterView(String moduleName, String packageName, AiFlightUIClientInterface callback) {
        ui.unregister(callback);
    }

    @Override
    public void setPageTurn(int pageIndex) {
        ui.record("setPageTurn", pageIndex);
    }
}
