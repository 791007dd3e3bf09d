/*
 * Manages the alarm module's connection to its UI server. Once the base class has obtained a
 * binder for protocol "ui.alarm", onServerBinder links a death recipient, wraps the binder as
 * AiAlarmUIServerInterface, and registers a single AiAlarmUiCallBackImpl under module code
 * "ui.alarm.view". The server then pushes alarm data through that callback to whatever view
 * setRemoteViewImpl installed. serverDied clears the binder references so the interface reads as
 * absent until the next bind.
 */
package com.quavador.uisdk.alarm;

import android.os.IInterface;
import android.os.RemoteException;

import com.quavador.integrate.contract.internal.context.IntegrateContext;
import com.quavador.ipc.binder.AbstractMaintainableBinderUser;
import com.quavador.ipc.binder.BinderDetector;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.alarm.AiAlarmUIServerInterface;
import com.quavador.uisdk.alarm.view.AbsAlarmRemoteView;
import com.quavador.uisdk.basic.AbsRemoteManager;

/**
 * 闹钟Server连接类
 */
final class AiAlarmRemoteManager extends AbsRemoteManager<AbsAlarmRemoteView> {

    private final static String TAG = AiAlarmRemoteManager.class.getSimpleName();
    private AiAlarmUIServerInterface alarmUiServer;
    /**
     * Created once per manager and reused across reconnects, so a view set before binding, or
     * before the server restarts, is still in place when the server calls back.
     */
    private AiAlarmUiCallBackImpl alarmUiCallBack = new AiAlarmUiCallBackImpl();

    private AiAlarmRemoteManager() {
        super(TAG);
    }

    public static AiAlarmRemoteManager getInstance() {
        return AiAlarmViewHolder.instance;
    }

    /**
     * 各个模块的ProtocolName规则为  ui.模块名
     */
    @Override
    protected String getBindProtocolName() {
        return "ui.alarm";
    }

    /**
     * 注册当前客户端的Binder及 注册AiAlarmUIClientCallback
     */
    @Override
    protected void onServerBinder() {
        AILog.d(TAG, "onServerBinder: ");

        // Both fields read here come from the inherited acquireResponse, which must already be set
        // when this method runs.
        serviceBinder = acquireResponse.getBinder();
        isAssemble = isAssemble(acquireResponse.getResponseCode());

        try {
            // Registration happens only when the binder is alive; otherwise alarmUiServer keeps
            // its previous value.
            if (BinderDetector.isBinderAlive(serviceBinder)) {
                // The death recipient is linked before registerView, so a server that dies during
                // registration is still noticed.
                serviceBinder.linkToDeath(new AbstractMaintainableBinderUser.MaintainDeathRecipient(TAG), 0);

                alarmUiServer = AiAlarmUIServerInterface.Stub.asInterface(serviceBinder);

                // The module code registered here ("ui.alarm.view") differs from the bind protocol
                // name.
                alarmUiServer.registerView("ui.alarm.view", IntegrateContext.getInstance().getPackageName(),
                        alarmUiCallBack);
            }
        } catch (RemoteException e) {
            // A failed registration is only printed. alarmUiServer may already be assigned, so
            // getIInterface can return a server that never received the callback.
            e.printStackTrace();
        }
    }

    /**
     * 返回当前的Server接口
     */
    @Override
    protected IInterface getIInterface() {
        return alarmUiServer;
    }

    /**
     * 设置闹钟视图实现到回调中
     */
    @Override
    public void setRemoteViewImpl(AbsAlarmRemoteView remoteView) {
        // Only the callback is updated, so the change takes effect on the next server push without
        // re-registering.
        alarmUiCallBack.setAlarmView(remoteView);
    }

    /**
     * Binder Server断后处理
     */
    @Override
    protected void serverDied() {
        // The base handling runs first; then all three references are cleared, so getIInterface
        // returns null until onServerBinder runs again.
        super.serverDied();
        acquireResponse = null;
        serviceBinder = null;
        alarmUiServer = null;
    }

    /************************************内部静态类区域**************************************/
    private static final class AiAlarmViewHolder {
        public static AiAlarmRemoteManager instance = new AiAlarmRemoteManager();
    }


}
