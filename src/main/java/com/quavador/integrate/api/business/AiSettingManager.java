/*
 * Reads and writes string settings on a remote service, using the parent class's binder lifecycle.
 * The parent binds with getBindProtocolName, calls onServerBinder to build settingServer and calls
 * serverDied when the binder is lost. The typed getters and setters convert values to and from
 * strings and all go through invoke. invoke calls the remote at once when canInvokeRemoteCall
 * holds. Otherwise it hands the callable to dealWithUnpreparedCase, marked synchronous for reads
 * and asynchronous for writes.
 */
package com.quavador.integrate.api.business;

import android.os.IInterface;
import android.os.RemoteException;

import com.quavador.integrate.contract.LitProtocol;
import com.quavador.integrate.contract.business.setting.SettingServerInterface;
import com.quavador.integrate.contract.internal.binder.AbstractMaintainableManager;
import com.quavador.ipc.binder.AbstractMaintainableBinderUser;
import com.quavador.ipc.binder.BinderDetector;
import com.quavador.ipc.callable.DelayCallable;
import com.quavador.lyra.ailog.AILog;

/**
 * 远程设置项（键值对，模块名 setting）的读写。未就绪时读取返回默认值，写入在就绪后执行。
 */
public class AiSettingManager extends AbstractMaintainableManager {

    private static final String TAG = "AiSettingManager";
    private SettingServerInterface settingServer;

    private AiSettingManager() {
        super(TAG);
    }

    /**
     * Package-private; outside code reaches this singleton through AiLitBusiness.
     */
    static AiSettingManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final AiSettingManager INSTANCE = new AiSettingManager();
    }

    @Override
    protected String getBindProtocolName() {
        return LitProtocol.BindingProtocol.SETTING;
    }

    @Override
    protected void onServerBinder() {
        // serviceBinder, isAssemble and acquireResponse are parent fields filled from the bind
        // response. settingServer is created only for a live binder, after the death recipient is
        // linked, so it stays null if the binder is dead.
        serviceBinder = acquireResponse.getBinder();
        isAssemble = isAssemble(acquireResponse.getResponseCode());
        try {
            if (BinderDetector.isBinderAlive(serviceBinder)) {
                serviceBinder.linkToDeath(new AbstractMaintainableBinderUser.MaintainDeathRecipient(TAG), 0);
                settingServer = SettingServerInterface.Stub.asInterface(serviceBinder);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected IInterface getIInterface() {
        return settingServer;
    }

    @Override
    protected boolean registerCachedListener() {
        // Returns true because this module keeps no local listeners to re-register.
        return true;
    }

    @Override
    protected void serverDied() {
        super.serverDied();
        // Dropping both references keeps later calls away from the dead proxy until onServerBinder
        // runs again.
        serviceBinder = null;
        settingServer = null;
    }

    /**
     * @return 设置值，未设置或不可用时为 defValue
     */
    public String getString(final String key, final String defValue) {
        // This read is passed as synchronous. If the remote call throws, getEmptyValue supplies
        // defValue.
        String value = invoke(new DelayCallable<String>("getKey " + key) {
            @Override
            public String call() throws Exception {
                return settingServer.getKey(key, defValue);
            }

            @Override
            public String getEmptyValue() {
                return defValue;
            }
        }, true);
        // The remote may answer null; that case also returns defValue.
        return value != null ? value : defValue;
    }

    public int getInt(String key, int defValue) {
        try {
            // Whitespace is trimmed before parsing, so " 42 " gives 42, while "4.2" or "abc" log a
            // warning and return defValue.
            return Integer.parseInt(getString(key, String.valueOf(defValue)).trim());
        } catch (NumberFormatException e) {
            AILog.w(TAG, "getInt: %s is not an int", key);
            return defValue;
        }
    }

    public void setInt(String key, int value) {
        setKey(key, String.valueOf(value));
    }

    public boolean getBoolean(String key, boolean defValue) {
        String value = getString(key, String.valueOf(defValue)).trim();
        // The match ignores case: "TRUE" gives true and "false" gives false. Anything else, such
        // as "yes" or an empty string, falls back to defValue.
        return "true".equalsIgnoreCase(value) || (!"false".equalsIgnoreCase(value) && defValue);
    }

    public void setBoolean(String key, boolean value) {
        setKey(key, String.valueOf(value));
    }

    public float getFloat(String key, float defValue) {
        try {
            return Float.parseFloat(getString(key, String.valueOf(defValue)).trim());
        } catch (NumberFormatException e) {
            AILog.w(TAG, "getFloat: %s is not a float", key);
            return defValue;
        }
    }

    public void setFloat(String key, float value) {
        setKey(key, String.valueOf(value));
    }

    private void setKey(final String key, final String value) {
        // Writes pass false, so an unprepared write reaches dealWithUnpreparedCase as an
        // asynchronous call. Remote failures are only logged.
        invoke(new DelayCallable<Void>("setKey " + key + "=" + value) {
            @Override
            public Void call() throws Exception {
                settingServer.setKey(key, value);
                return null;
            }
        }, false);
    }

    /**
     * Any exception from the remote call is logged and replaced by getEmptyValue, so callers never
     * see it thrown.
     */
    private <T> T invoke(DelayCallable<T> callable, boolean isSynchronousApi) {
        if (canInvokeRemoteCall()) {
            try {
                return callable.call();
            } catch (Exception e) {
                AILog.e(TAG, "invoke " + callable + " failed: " + e);
                return callable.getEmptyValue();
            }
        }
        return dealWithUnpreparedCase(callable, isSynchronousApi);
    }
}
