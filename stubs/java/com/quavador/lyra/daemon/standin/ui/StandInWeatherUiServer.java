/*
 * Stand-in for the speech daemon's weather UI server (module "ui.weather"): keeps the client the app registers
 * and records the user actions the app sends back (see StandInUiServer).
 */
package com.quavador.lyra.daemon.standin.ui;

import com.quavador.uiintegrate.uicontract.weather.AiWeatherUIClientInterface;
import com.quavador.uiintegrate.uicontract.weather.AiWeatherUIServerInterface;

public class StandInWeatherUiServer extends AiWeatherUIServerInterface.Stub {

    final StandInUiServer ui = new StandInUiServer("ui.weather", AiWeatherUIClientInterface.class, this);

    @Override
    public void registerView(String moduleName, String packageName, AiWeatherUIClientInterface callback) {
        ui.register(callback);
    }
}
