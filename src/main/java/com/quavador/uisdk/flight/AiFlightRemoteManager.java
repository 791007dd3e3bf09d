/*
 * Singleton client for the flight UI service. When the binder arrives, onServerBinder links a
 * death recipient, wraps the binder as AiFlightUIServerInterface and registers flightUiCallBack
 * under "ui.flight.view" with the app's package name, so server calls reach the view set through
 * setRemoteViewImpl. Outgoing calls such as onPageTurn go through getAidlServer, which returns the
 * interface only while the binder is alive and the pool reports the remote ready.
 */
package com.quavador.uisdk.flight;

import android.os.IInterface;
import android.os.RemoteException;

import com.quavador.integrate.contract.internal.binder.BinderPoolHolder;
import com.quavador.integrate.contract.internal.context.IntegrateContext;
import com.quavador.ipc.binder.AbstractMaintainableBinderUser;
import com.quavador.ipc.binder.BinderDetector;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.flight.AiFlightUIServerInterface;
import com.quavador.uisdk.basic.AbsRemoteManager;
import com.quavador.uisdk.flight.view.AbsFlightRemoteView;

/**
 * 机票 UI 的 aidl 客户端管理类
 */
final class AiFlightRemoteManager extends AbsRemoteManager<AbsFlightRemoteView> {

    private static final String TAG = AiFlightRemoteManager.class.getSimpleName();
    private AiFlightUIServerInterface flightUiServer;
    /**
     * Created once with the manager, so a view set before or after binding lands in the same stub
     * that gets registered.
     */
    private AiFlightUiCallBackImpl flightUiCallBack = new AiFlightUiCallBackImpl();

    private static final class AiFlightViewHolder {
        public static AiFlightRemoteManager instance = new AiFlightRemoteManager();
    }

    public static AiFlightRemoteManager getInstance() {
        return AiFlightViewHolder.instance;
    }

    private AiFlightRemoteManager() {
        super(TAG);
    }

    @Override
    protected IInterface getIInterface() {
        return flightUiServer;
    }

    @Override
    public void setRemoteViewImpl(AbsFlightRemoteView remoteView) {
        // The view is stored in the callback, not here, so it can be set at any time, even before
        // init.
        flightUiCallBack.setFlightView(remoteView);
    }

    @Override
    protected String getBindProtocolName() {
        return "ui.flight";
    }

    @Override
    protected void onServerBinder() {
        AILog.d(TAG, "onServerBinder: ");

        // Fills the inherited serviceBinder and isAssemble fields from acquireResponse; isAlive
        // later reads serviceBinder.
        serviceBinder = acquireResponse.getBinder();
        isAssemble = isAssemble(acquireResponse.getResponseCode());

        try {
            // When the binder is already dead nothing is linked or registered, and flightUiServer
            // keeps its previous value, null before the first successful bind.
            if (BinderDetector.isBinderAlive(serviceBinder)) {
                //注设置死亡回调
                serviceBinder.linkToDeath(new AbstractMaintainableBinderUser.MaintainDeathRecipient(TAG), 0);
                flightUiServer = AiFlightUIServerInterface.Stub.asInterface(this.serviceBinder);
                // This is the only place in this class that hands the callback stub to the server.
                flightUiServer.registerView("ui.flight.view", IntegrateContext.getInstance().getPackageName(), flightUiCallBack);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 控制多页列表机票翻页
     * @param pageIndex  翻到第 pageIndex 页
     */
    void onPageTurn(int pageIndex) {
        AILog.d(TAG, "[onPageTurn] -> pageIndex:" + pageIndex);
        try {
            // Each getAidlServer call checks liveness again; when the server is unavailable the
            // page turn is logged and dropped, not queued.
            if(getAidlServer() != null) {
                getAidlServer().setPageTurn(pageIndex);
            }else {
                AILog.e(TAG, "[onPageTurn] -> aidl server is null. NullPointerException");
            }
        } catch (RemoteException e) {
            AILog.e(TAG, "[onPageTurn] -> RemoteException");
            e.printStackTrace();
        }
    }

    private AiFlightUIServerInterface getAidlServer(){
        return ((flightUiServer != null) && isAlive()) ? flightUiServer : null;
    }

    private boolean isAlive(){
        // All three must hold: a binder exists, it is still alive, and BinderPoolHolder reports
        // the remote ready.
        return  (serviceBinder != null) &&
                serviceBinder.isBinderAlive() &&
                BinderPoolHolder.getInstance().isRemoteReady();
    }
}
