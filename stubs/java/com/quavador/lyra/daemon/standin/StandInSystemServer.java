/*
 * Stand-in for the speech daemon's "system" server, i.e. the car's system services (ACC, back-car state, key
 * events, volume/AC/window/radio... controls) that can't be had here: it records what the app sends and hands out
 * the callback an app registered per system.* module, so a test or driver can call any SystemCallbackInterface method.
 */
package com.quavador.lyra.daemon.standin;

import com.quavador.integrate.contract.system.SystemCallbackInterface;
import com.quavador.integrate.contract.system.SystemServerInterface;
import com.quavador.integrate.contract.system.mmi.bean.KeyEventInfo;
import com.quavador.integrate.contract.system.mmi.bean.KeyEventStrategy;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class StandInSystemServer extends SystemServerInterface.Stub {

    private final Map<String, SystemCallbackInterface> callbacks = new ConcurrentHashMap<>();
    private final Map<String, KeyEventStrategy> strategies = new ConcurrentHashMap<>();
    private volatile boolean accOn;
    private volatile boolean backCar;

    @Override
    public void registerCallback(String module, String packageName, SystemCallbackInterface cb) {
        StandInDaemonService.record("system", "register " + module);
        if (cb != null) {
            callbacks.put(module, cb);
        }
    }

    @Override
    public void unregisterCallback(String module, String packageName, SystemCallbackInterface cb) {
        StandInDaemonService.record("system", "unregister " + module);
        callbacks.remove(module);
    }

    @Override
    public void setAccState(boolean isAccOn) {
        StandInDaemonService.record("system", "acc " + (isAccOn ? "on" : "off"));
        accOn = isAccOn;
    }

    @Override
    public boolean isAccOn() {
        return accOn;
    }

    @Override
    public void setBackCarState(boolean backCar) {
        StandInDaemonService.record("system", "backCar " + backCar);
        this.backCar = backCar;
    }

    @Override
    public void sendKeyEvent(KeyEventInfo keyEvent) {
        StandInDaemonService.record("system", "key " + keyEvent.toMmiKeyEvent().getAction() + "/" + keyEvent.toMmiKeyEvent().getKeyCode());
    }

    @Override
    public void setKeyEventStrategy(KeyEventStrategy strategy, String packageName) {
        strategies.put(packageName, strategy);
    }

    /**
     * @return the callback registered under a system.* module, or null
     */
    public SystemCallbackInterface callback(String module) {
        return callbacks.get(module);
    }

    public boolean backCar() {
        return backCar;
    }

    public KeyEventStrategy strategy(String packageName) {
        return strategies.get(packageName);
    }
}
