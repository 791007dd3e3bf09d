/*
 * Connects to the remote oils UI service and registers one local callback object with it. When
 * onServerBinder runs, it reads the binder from the inherited acquireResponse, links this manager
 * as its death recipient, wraps it as AiOilsUIServerInterface and registers mUiCallBack with the
 * app's trimmed package name. The view given to setRemoteViewImpl is stored on that same callback,
 * so it can be set before or after binding.
 */
package com.quavador.uisdk.oils;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.quavador.integrate.contract.internal.binder.BinderPoolHolder;
import com.quavador.integrate.contract.internal.context.IntegrateContext;
import com.quavador.ipc.binder.BinderDetector;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.oils.professional.AiOilsUIServerInterface;
import com.quavador.uisdk.basic.AbsRemoteManager;
import com.quavador.uisdk.oils.view.AbsOilsRemoteView;

class AiOilsRemoteManager extends AbsRemoteManager<AbsOilsRemoteView> {
    private final String TAG = "AiOilsRemoteManager";
    private IBinder serviceBinder;
    private AiOilsUIServerInterface serverInterface;
    private AiOilsUiCallBackImpl mUiCallBack;

    static final class Holder {
        static final AiOilsRemoteManager instance = new AiOilsRemoteManager();
    }

    protected final static AiOilsRemoteManager getInstance() {
        return AiOilsRemoteManager.Holder.instance;
    }

    private AiOilsRemoteManager() {
        super("AiOilsRemoteManager");
        // The callback starts with no view and this one instance is the one registered in
        // onServerBinder.
        mUiCallBack = new AiOilsUiCallBackImpl (null);
    }

    @Override
    public void setRemoteViewImpl(AbsOilsRemoteView oilsUI) {
        AILog.d(TAG, "setRemoteViewImpl: " + oilsUI);
        mUiCallBack.setUiListener(oilsUI);
    }

    private AiOilsUIServerInterface getAidlServer() {
        // Null unless an interface exists, the binder is alive and the binder pool reports the
        // remote side ready.
        return ((serverInterface != null) && isAlive()) ? serverInterface : null;
    }

    private boolean isAlive() {
        return serviceBinder != null
                && serviceBinder.isBinderAlive()
                && BinderPoolHolder.getInstance().isRemoteReady();
    }

    /**
     * bind 的是ui端的协议名
     */
    @Override
    protected String getBindProtocolName() {
        return "ui.oils";
    }

    @Override
    protected void onServerBinder() {
        AILog.d(TAG, "onServerBinder: ");
        serviceBinder = acquireResponse.getBinder();
        try {
            // If the binder is not alive, nothing is linked, wrapped or registered, and
            // serverInterface keeps its previous value.
            if (BinderDetector.isBinderAlive(serviceBinder)) {
                // linkToDeath takes a DeathRecipient, so passing this means the manager itself
                // receives the death notice.
                serviceBinder.linkToDeath(this, 0);
                serverInterface = AiOilsUIServerInterface.Stub.asInterface(serviceBinder);
                // A RemoteException here is only printed, and serverInterface stays assigned even
                // though registration did not finish.
                serverInterface.registerView( "ui.oils.view",
                        IntegrateContext.getInstance().getContext().getPackageName().trim(), mUiCallBack);

                AILog.d(TAG, "[initBinder] -> complete");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected IInterface getIInterface() {
        // Returns the raw field, null before the first binding, with none of the liveness checks
        // done by getAidlServer.
        return serverInterface;
    }

}
