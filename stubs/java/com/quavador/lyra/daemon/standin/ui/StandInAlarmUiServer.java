/*
 * Stand-in for the speech daemon's alarm UI server (module "ui.alarm"): keeps the client the app registers
 * and records the user actions the app sends back (see StandInUiServer).
 */
package com.quavador.lyra.daemon.standin.ui;

import com.quavador.uiintegrate.uicontract.alarm.AiAlarmUIClientInterface;
import com.quavador.uiintegrate.uicontract.alarm.AiAlarmUIServerInterface;

public class StandInAlarmUiServer extends AiAlarmUIServerInterface.Stub {

    final StandInUiServer ui = new StandInUiServer("ui.alarm", AiAlarmUIClientInterface.class, this);

    @Override
    public void registerView(String moduleName, String packageName, AiAlarmUIClientInterface callback) {
        ui.register(callback);
    }

    @Override
    public void unRegisterView(String moduleName, String packageName, AiAlarmUIClientInterface callback) {
        ui.unregister(callback);
    }
}
