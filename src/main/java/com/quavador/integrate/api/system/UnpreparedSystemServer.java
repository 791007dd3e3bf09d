package com.quavador.integrate.api.system;

import android.os.IBinder;

import com.quavador.integrate.contract.system.SystemCallbackInterface;
import com.quavador.integrate.contract.system.SystemServerInterface;
import com.quavador.integrate.contract.system.mmi.bean.KeyEventInfo;
import com.quavador.integrate.contract.system.mmi.bean.KeyEventStrategy;
import com.quavador.lyra.ailog.AILog;

/**
 * 远程系统服务未就绪时的占位：调用只记录日志，ACC 视为关闭。
 */
class UnpreparedSystemServer implements SystemServerInterface {

    private static final String TAG = "UnpreparedSystemServer";

    @Override
    public void registerCallback(String module, String packageName, SystemCallbackInterface cb) {
        AILog.w(TAG, "registerCallback: system server not ready, " + module);
    }

    @Override
    public void unregisterCallback(String module, String packageName, SystemCallbackInterface cb) {
        AILog.w(TAG, "unregisterCallback: system server not ready, " + module);
    }

    @Override
    public void setAccState(boolean isAccOn) {
        AILog.w(TAG, "setAccState: system server not ready");
    }

    @Override
    public boolean isAccOn() {
        AILog.w(TAG, "isAccOn: system server not ready");
        // Callers see ACC as off for as long as this object is in use.
        return false;
    }

    @Override
    public void setBackCarState(boolean backCar) {
        AILog.w(TAG, "setBackCarState: system server not ready");
    }

    @Override
    public void sendKeyEvent(KeyEventInfo keyEvent) {
        AILog.w(TAG, "sendKeyEvent: system server not ready, " + keyEvent);
    }

    @Override
    public void setKeyEventStrategy(KeyEventStrategy strategy, String packageName) {
        AILog.w(TAG, "setKeyEventStrategy: system server not ready");
    }

    @Override
    public IBinder asBinder() {
        // No binder backs this object, so asBinder returns null, and any caller that needs a
        // binder from it gets null.
        return null;
    }
}
