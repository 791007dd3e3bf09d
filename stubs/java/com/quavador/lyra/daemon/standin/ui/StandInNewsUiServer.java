/*
 * Stand-in for the speech daemon's news player UI server (module "ui.news"): keeps the client the app registers
 * and records the user actions the app sends back (see StandInUiServer).
 */
package com.quavador.lyra.daemon.standin.ui;

import com.quavador.uiintegrate.uicontract.media.AiMediaUIClientInterface;
import com.quavador.uiintegrate.uicontract.media.AiMediaUIServerInterface;

public class StandInNewsUiServer extends AiMediaUIServerInterface.Stub {

    final StandInUiServer ui = new StandInUiServer("ui.news", AiMediaUIClientInterface.class, this);

    @Override
    public void registerView(String moduleName, String packageName, AiMediaUIClientInterface callback) {
        ui.register(callback);
    }

    @Override
    public void newsExit() {
        ui.record("newsExit");
    }

    @Override
    public void newsPause() {
        ui.record("newsPause");
    }

    @Override
    public void newsPlay() {
        ui.record("newsPlay");
    }

    @Override
    public void newsNext() {
        ui.record("newsNext");
    }

    @Override
    public void newsPrevious() {
        ui.record("newsPrevious");
    }
}
