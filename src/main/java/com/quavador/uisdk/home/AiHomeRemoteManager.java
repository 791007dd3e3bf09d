/*
 * Client-side binding to the remote home UI service, kept as a single instance. When the base
 * class reports a server binder, it watches that binder for death, wraps it as
 * AiHomeUIServerInterface and registers its own AiHomeUiCallBackImpl. Later remote home events
 * then reach whichever AbsHomeRemoteView was handed to setRemoteViewImpl. The view can be set
 * before or after the connection, because it is stored in the callback object and is never sent to
 * the server.
 */
package com.quavador.uisdk.home;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.quavador.integrate.contract.internal.context.IntegrateContext;
import com.quavador.ipc.binder.BinderDetector;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.home.AiHomeUIServerInterface;
import com.quavador.uisdk.basic.AbsRemoteManager;
import com.quavador.uisdk.home.view.AbsHomeRemoteView;

/**
 * Home Launcher界面控制相关接口
 */
class AiHomeRemoteManager extends AbsRemoteManager<AbsHomeRemoteView> {
    private static final String TAG = "AiHomeManager";
    /**
     * Created once in the constructor, so every registration passes the same callback stub and a
     * view set before binding is kept.
     */
    private AiHomeUiCallBackImpl homeClient;

    private AiHomeUIServerInterface homeUIServerInterface;
    private IBinder serviceBinder;

    final static class Hold {
        final static AiHomeRemoteManager instance = new AiHomeRemoteManager();
    }

    public static AiHomeRemoteManager getInstance() {
        return Hold.instance;
    }

    private AiHomeRemoteManager() {
        super(TAG);
        homeClient = new AiHomeUiCallBackImpl();
    }

    /**
     * 供外部设置remoteView实现类
     *
     * @param remoteView remoteView实现类
     */
    @Override
    public void setRemoteViewImpl(AbsHomeRemoteView remoteView) {
        // Only swaps the view inside the local callback object; no remote call is made.
        homeClient.setHomeView(remoteView);
    }

    @Override
    protected String getBindProtocolName() {
        return "ui.home";
    }

    @Override
    protected void onServerBinder() {
        AILog.d(TAG, "onServerBinder: ");
        // acquireResponse is state inherited from AbsRemoteManager. If the binder is not alive,
        // nothing is linked or registered, and homeUIServerInterface keeps its previous value,
        // which is null before the first success.
        serviceBinder = acquireResponse.getBinder();
        try {
            if (BinderDetector.isBinderAlive(serviceBinder)) {
                // Registers this manager as the binder's DeathRecipient, as linkToDeath requires.
                // Because this happens before registerView, death is still reported even if
                // registration then fails.
                serviceBinder.linkToDeath(this, 0);
                homeUIServerInterface = AiHomeUIServerInterface.Stub.asInterface(serviceBinder);
                // Registers under the key "ui.home.view" with the host app's trimmed package name.
                // A RemoteException here is only printed, which leaves the proxy set but the
                // callback unregistered.
                homeUIServerInterface.registerView("ui.home.view", IntegrateContext.getInstance().getContext().getPackageName().trim(), homeClient);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected IInterface getIInterface() {
        // Null until onServerBinder has seen a live binder.
        return homeUIServerInterface;
    }
}
