/*
 * Stand-in for the speech daemon's key-value setting store (module "setting"): keeps what it is given in memory.
 */
package com.quavador.lyra.daemon.standin;

import android.os.RemoteException;

import com.quavador.integrate.contract.business.setting.KeysChangedInterface;
import com.quavador.integrate.contract.business.setting.SettingCallbackInterface;
import com.quavador.integrate.contract.business.setting.SettingServerInterface;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInSettingServer extends SettingServerInterface.Stub {

    private final Map<String, String> values = new ConcurrentHashMap<>();
    private final Map<KeysChangedInterface, List<String>> subscribers = new ConcurrentHashMap<>();

    @Override
    public void registerCallback(String moduleName, String uid, SettingCallbackInterface cb) {
    }

    @Override
    public void unregisterCallback(String moduleName, String uid, SettingCallbackInterface cb) {
    }

    @Override
    public void setKey(String key, String newVal) throws RemoteException {
        StandInDaemonService.record("setting", key + "=" + newVal);
        store(key, newVal);
    }

    private void store(String key, String newVal) throws RemoteException {
        String old = newVal == null ? values.remove(key) : values.put(key, newVal);
        for (Map.Entry<KeysChangedInterface, List<String>> entry : subscribers.entrySet()) {
            if (entry.getValue().contains(key)) {
                entry.getKey().onKeyChanged(key, old, newVal);
            }
        }
    }

    @Override
    public String getKey(String key, String defValue) {
        String value = values.get(key);
        return value != null ? value : defValue;
    }

    @Override
    public void subscribeKeyChange(KeysChangedInterface cb, List<String> keysList) {
        if (cb != null && keysList != null) {
            subscribers.put(cb, new CopyOnWriteArrayList<>(keysList));
        }
    }

    /**
     * Sets a value as the daemon's own settings would (test and start driver); it is not recorded as the app's.
     */
    public void put(String key, String value) {
        try {
            store(key, value);
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    public String get(String key) {
        return values.get(key);
    }
}
