/*
 * Connects to the wiki UI service under "ui.wiki" through the AbsRemoteManager base. Once a live
 * binder arrives, it registers one long-lived callback so the service can push wiki text here. The
 * host's view is stored in that callback, so it can be swapped at any time without binding again.
 * getIInterface returns wikiUiServer, which stays null until onServerBinder succeeds.
 */
package com.quavador.uisdk.wiki;

import android.os.IInterface;
import android.os.RemoteException;

import com.quavador.integrate.contract.internal.context.IntegrateContext;
import com.quavador.ipc.binder.AbstractMaintainableBinderUser;
import com.quavador.ipc.binder.BinderDetector;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.wiki.AiWikiUIServerInterface;
import com.quavador.uisdk.basic.AbsRemoteManager;
import com.quavador.uisdk.wiki.view.AbsWikiRemoteView;

final class AiWikiRemoteManager extends AbsRemoteManager<AbsWikiRemoteView> {
    private static final String TAG = AiWikiRemoteManager.class.getSimpleName();
    private AiWikiUiCallBackImpl wikiUiCallBack = new AiWikiUiCallBackImpl();
    private AiWikiUIServerInterface wikiUiServer;

    private AiWikiRemoteManager() {
        super(TAG);
    }

    private static final class AiWikiViewHolder {
        public static AiWikiRemoteManager instance = new AiWikiRemoteManager();
    }

    public static AiWikiRemoteManager getInstance() {
        return AiWikiViewHolder.instance;
    }

    @Override
    protected IInterface getIInterface() {
        return wikiUiServer;
    }

    @Override
    public void setRemoteViewImpl(AbsWikiRemoteView remoteView) {
        wikiUiCallBack.setWikiView(remoteView);
    }

    @Override
    protected String getBindProtocolName() {
        return "ui.wiki";
    }

    @Override
    protected void onServerBinder() {

        AILog.d(TAG, "onServerBinder: ");
        // The binder and the response code are read from the base-class acquireResponse, which
        // must be set before this hook is called.
        serviceBinder = acquireResponse.getBinder();
        // Stores, in the base-class field, whatever the base class derives from the response code.
        isAssemble = isAssemble(acquireResponse.getResponseCode());
        try {
            if (BinderDetector.isBinderAlive(serviceBinder)) {
                // The death recipient is linked before registering, so the library's recipient is
                // notified if the service process dies.
                serviceBinder.linkToDeath(new AbstractMaintainableBinderUser.MaintainDeathRecipient(TAG), 0);
                wikiUiServer = AiWikiUIServerInterface.Stub.asInterface(serviceBinder);
                // Registers the same callback instance under "ui.wiki.view" with this app's
                // package name, so text pushed later reaches whichever view is current.
                wikiUiServer.registerView("ui.wiki.view", IntegrateContext.getInstance().getPackageName(), wikiUiCallBack);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


}
