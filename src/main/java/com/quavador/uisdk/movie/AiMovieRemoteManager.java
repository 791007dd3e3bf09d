/*
 * Client side of the movie card's Binder link to a remote UI service. When the inherited binding
 * flow calls onServerBinder, it stores the binder and watches it for death. It then wraps the
 * binder as the server interface and registers one callback stub under "ui.movie.view" with the
 * host package name. setRemoteViewImpl only swaps the listener inside that same stub, so a view
 * can be set before or after binding without registering again.
 */
package com.quavador.uisdk.movie;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.quavador.integrate.contract.internal.binder.BinderPoolHolder;
import com.quavador.integrate.contract.internal.context.IntegrateContext;
import com.quavador.ipc.binder.BinderDetector;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.movie.AiMovieUIServerInterface;
import com.quavador.uisdk.basic.AbsRemoteManager;
import com.quavador.uisdk.movie.view.AbsMovieRemoteView;

class AiMovieRemoteManager extends AbsRemoteManager<AbsMovieRemoteView> {
    private final String TAG = "AiMovieRemoteManager";
    private AiMovieUIServerInterface serverInterface;
    private IBinder serviceBinder;
    /**
     * Created once in the constructor with no listener; this object is what the server calls back,
     * for the manager's whole lifetime.
     */
    private AiMovieUiCallBackImpl mUiCallBack;

    static final class Holder {
        static final AiMovieRemoteManager instance = new AiMovieRemoteManager();
    }

    protected static final AiMovieRemoteManager getInstance() {
        return Holder.instance;
    }

    private AiMovieRemoteManager() {
        super("AiMovieRemoteManager");
        mUiCallBack = new AiMovieUiCallBackImpl(null);
    }

    @Override
    public void setRemoteViewImpl(AbsMovieRemoteView event) {
        AILog.d(TAG, "setRemoteViewImpl: " + event);
        mUiCallBack.setUiListener(event);
    }

    private AiMovieUIServerInterface getAidlServer() {
        // Yields null when no proxy was obtained or the link is no longer usable, so a caller
        // never gets a proxy to a dead process.
        return (serverInterface == null || !isAlive()) ? null : serverInterface;
    }

    private boolean isAlive() {
        // A missing or dead binder returns false without asking the pool; otherwise the shared
        // binder pool decides whether the remote side is ready.
        return (serviceBinder == null || !serviceBinder.isBinderAlive()) ? false : BinderPoolHolder.getInstance().isRemoteReady();
    }

    @Override
    protected String getBindProtocolName() {
        return "ui.movie";
    }

    @Override
    protected void onServerBinder() {
        AILog.d(TAG, "onServerBinder: ");
        // acquireResponse is inherited state filled before this callback; its binder is kept so
        // isAlive can check it later.
        serviceBinder = acquireResponse.getBinder();
        try {
            if (BinderDetector.isBinderAlive(serviceBinder)) {
                // The manager itself is the death recipient, so it is told when the remote process
                // dies.
                serviceBinder.linkToDeath(this, 0);
                serverInterface = AiMovieUIServerInterface.Stub.asInterface(serviceBinder);
                // Registers the callback under the view key, which is distinct from the "ui.movie"
                // bind protocol; the host package name is trimmed first. If this throws,
                // serverInterface is already assigned.
                serverInterface.registerView("ui.movie.view", IntegrateContext.getInstance().getContext().getPackageName().trim(), mUiCallBack);
                AILog.d(TAG, "[initBinder] -> complete");
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected IInterface getIInterface() {
        // Hands the proxy to the base class; it is null until onServerBinder succeeds.
        return serverInterface;
    }
}
