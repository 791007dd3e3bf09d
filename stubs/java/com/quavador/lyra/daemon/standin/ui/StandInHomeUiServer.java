/*
 * Stand-in for the speech daemon's home (voice window) UI server (module "ui.home"): keeps the client the app registers
 * and records the user actions the app sends back (see StandInUiServer).
 */
package com.quavador.lyra.daemon.standin.ui;

import com.quavador.uiintegrate.uicontract.home.AiHomeUIClientInterface;
import com.quavador.uiintegrate.uicontract.home.AiHomeUIServerInterface;

public class StandInHomeUiServer extends AiHomeUIServerInterface.Stub {

    final StandInUiServer ui = new StandInUiServer("ui.home", AiHomeUIClientInterface.class, this);

    @Override
    public void registerView(String moduleName, String packageName, AiHomeUIClientInterface callback) {
        ui.register(callback);
    }
}
