/*
 * Stand-in for the speech daemon's movie UI server (module "ui.movie"): keeps the client the app registers
 * and records the user actions the app sends back (see StandInUiServer).
 */
package com.quavador.lyra.daemon.standin.ui;

import com.quavador.uiintegrate.uicontract.movie.AiMovieUIClientInterface;
import com.quavador.uiintegrate.uicontract.movie.AiMovieUIServerInterface;

public class StandInMovieUiServer extends AiMovieUIServerInterface.Stub {

    final StandInUiServer ui = new StandInUiServer("ui.movie", AiMovieUIClientInterface.class, this);

    @Override
    public void registerView(String moduleName, String packageName, AiMovieUIClientInterface callback) {
        ui.register(callback);
    }
}
