/*
 * Stand-in for the speech daemon's stock UI server (module "ui.stock"): keeps the client the app registers
 * and records the user actions the app sends back (see StandInUiServer).
 */
package com.quavador.lyra.daemon.standin.ui;

import com.quavador.uiintegrate.uicontract.stock.AiStockUIClientInterface;
import com.quavador.uiintegrate.uicontract.stock.AiStockUIServerInterface;

public class StandInStockUiServer extends AiStockUIServerInterface.Stub {

    final StandInUiServer ui = new StandInUiServer("ui.stock", AiStockUIClientInterface.class, this);

    @Override
    public void registerView(String moduleName, String packageName, AiStockUIClientInterface callback) {
        ui.register(callback);
    }
}
