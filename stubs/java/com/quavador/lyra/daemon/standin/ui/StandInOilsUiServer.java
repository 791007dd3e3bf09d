/*
 * Stand-in for the speech daemon's oil price UI server (module "ui.oils"): keeps the client the app registers
 * and records the user actions the app sends back (see StandInUiServer).
 */
package com.quavador.lyra.daemon.standin.ui;

import com.quavador.uiintegrate.uicontract.oils.professional.AiOilsUIServerInterface;
import com.quavador.uiintegrate.uicontract.oils.view.AiOilsUIClientInterface;

public class StandInOilsUiServer extends AiOilsUIServerInterface.Stub {

    final StandInUiServer ui = new StandInUiServer("ui.oils", AiOilsUIClientInterface.class, this);

    @Override
    public void registerView(String moduleName, String packageName, AiOilsUIClientInterface callback) {
        ui.register(callback);
    }
}
