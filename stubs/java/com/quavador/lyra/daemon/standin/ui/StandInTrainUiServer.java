/*
 * Stand-in for the speech daemon's train ticket UI server (module "ui.train"): keeps the client the app registers
 * and records the user actions the app sends back (see StandInUiServer).
 */
package com.quavador.lyra.daemon.standin.ui;

import com.quavador.uiintegrate.uicontract.train.AiTrainUIClientInterface;
import com.quavador.uiintegrate.uicontract.train.AiTrainUIServerInterface;

public class StandInTrainUiServer extends AiTrainUIServerInterface.Stub {

    final StandInUiServer ui = new StandInUiServer("ui.train", AiTrainUIClientInterface.class, this);

    @Override
    public void registerView(String moduleName, String packageName, AiTrainUIClientInterface callback) {
        ui.register(callback);
    }

    @Override
    public void unRegisterView(String moduleName, String packageName, AiTrainUIClientInterface callback) {
        ui.unregister(callback);
    }

    @Override
    public void setPageTurn(int pageIndex) {
        ui.record("setPageTurn", pageIndex);
    }
}
