/*
 * Stand-in for the speech daemon's wiki UI server (module "ui.wiki"): keeps the client the app registers
 * and records the user actions the app sends back (see StandInUiServer).
 */
package com.quavador.lyra.daemon.standin.ui;

import com.quavador.uiintegrate.uicontract.wiki.AiWikiUIClientInterface;
import com.quavador.uiintegrate.uicontract.wiki.AiWikiUIServerInterface;

public class StandInWikiUiServer extends AiWikiUIServerInterface.Stub {

    final StandInUiServer ui = new StandInUiServer("ui.wiki", AiWikiUIClientInterface.class, this);

    @Override
    public void registerView(String moduleName, String packageName, AiWikiUIClientInterface callback) {
        ui.register(callback);
    }

    @Override
    public void unRegisterView(String moduleName, String packageName, AiWikiUIClientInterface callback) {
        ui.unregister(callback);
    }
}
