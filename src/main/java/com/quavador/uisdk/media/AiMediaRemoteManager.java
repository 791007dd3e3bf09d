/*
 * Connects the news UI to a remote service under protocol ui.news. onServerBinder, the base-class
 * hook, stores the binder, links a death recipient, wraps the binder as AiMediaUIServerInterface
 * and registers AiMediaUiCallBackImpl, so server pushes reach the installed AbsMediaRemoteView.
 * The five news controls share one pattern: log, fetch the server through getAidlServer, call it
 * if present, otherwise log an error, and log any RemoteException. No fallback stub exists here. A
 * missing, dead or unready connection makes getAidlServer return null.
 */
package com.quavador.uisdk.media;

import android.os.IInterface;
import android.os.RemoteException;

import com.quavador.integrate.contract.internal.binder.BinderPoolHolder;
import com.quavador.integrate.contract.internal.context.IntegrateContext;
import com.quavador.ipc.binder.AbstractMaintainableBinderUser;
import com.quavador.ipc.binder.BinderDetector;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.media.AiMediaUIServerInterface;
import com.quavador.uisdk.basic.AbsRemoteManager;

final class AiMediaRemoteManager extends AbsRemoteManager<AbsMediaRemoteView> {
    private static final String TAG = AiMediaRemoteManager.class.getSimpleName();

    private AiMediaUIServerInterface uiServer;
    /**
     * One callback object serves the manager's whole lifetime. setRemoteViewImpl changes the
     * callback's view rather than replacing the object, so a registration made earlier stays
     * pointed at the current view.
     */
    private AiMediaUiCallBackImpl uiCallBack;

    private AiMediaRemoteManager() {
        super(TAG);
        AILog.d(TAG, "AiNaviRemoteManager constructor");
        uiCallBack = new AiMediaUiCallBackImpl();
    }

    public static AiMediaRemoteManager getInstance() {
        return AiNewsViewHolder.instance;
    }

    @Override
    protected IInterface getIInterface() {
        return uiServer;
    }

    @Override
    public void setRemoteViewImpl(AbsMediaRemoteView remoteView) {
        uiCallBack.setMediaView(remoteView);
    }

    public void newsExit() {
        AILog.d(TAG, "[newsExit]");
        try {
            // The check and the call both go through getAidlServer, and each pass re-runs the
            // liveness test in isAlive.
            if (getAidlServer() != null) {
                getAidlServer().newsExit();
            } else {
                AILog.e(TAG, "[newsExit] -> aidl server is null. NullPointerException");
            }
        } catch (RemoteException e) {
            // Only RemoteException is caught here. The failure is logged and the control is
            // dropped without a retry.
            AILog.e(TAG, "[newsExit] -> RemoteException");
            e.printStackTrace();
        }
    }

    public void newsPause() {
        AILog.d(TAG, "[newsPause]");
        try {
            if (getAidlServer() != null) {
                getAidlServer().newsPause();
            } else {
                AILog.e(TAG, "[newsPause] -> aidl server is null. NullPointerException");
            }
        } catch (RemoteException e) {
            AILog.e(TAG, "[newsPause] -> RemoteException");
            e.printStackTrace();
        }
    }

    public void newsPlay() {
        AILog.d(TAG, "[newsPlay]");
        try {
            if (getAidlServer() != null) {
                getAidlServer().newsPlay();
            } else {
                AILog.e(TAG, "[newsPlay] -> aidl server is null. NullPointerException");
            }
        } catch (RemoteException e) {
            AILog.e(TAG, "[newsPlay] -> RemoteException");
            e.printStackTrace();
        }
    }

    public void newsNext() {
        AILog.d(TAG, "[newsNext]");
        try {
            if (getAidlServer() != null) {
                getAidlServer().newsNext();
            } else {
                AILog.e(TAG, "[newsNext] -> aidl server is null. NullPointerException");
            }
        } catch (RemoteException e) {
            AILog.e(TAG, "[newsNext] -> RemoteException");
            e.printStackTrace();
        }
    }

    public void newsPrevious() {
        AILog.d(TAG, "[newsPrevious]");
        try {
            if (getAidlServer() != null) {
                getAidlServer().newsPrevious();
            } else {
                AILog.e(TAG, "[newsPrevious] -> aidl server is null. NullPointerException");
            }
        } catch (RemoteException e) {
            AILog.e(TAG, "[newsPrevious] -> RemoteException");
            e.printStackTrace();
        }
    }

    private AiMediaUIServerInterface getAidlServer() {
        // Returns null unless a proxy exists and isAlive holds. A proxy from a dead binder stays
        // in the field but is not returned.
        return (uiServer != null && isAlive()) ? uiServer : null;
    }

    private boolean isAlive() {
        // Three conditions: a binder was received, the binder reports alive, and the shared
        // BinderPoolHolder says the remote side is ready. If any one fails, every news control is
        // blocked.
        return serviceBinder != null && serviceBinder.isBinderAlive() && BinderPoolHolder.getInstance().isRemoteReady();
    }

    @Override
    protected String getBindProtocolName() {
        return "ui.news";
    }

    @Override
    protected void onServerBinder() {
        AILog.d(TAG, "onServerBinder: ");

        serviceBinder = acquireResponse.getBinder();
        isAssemble = isAssemble(acquireResponse.getResponseCode());

        try {
            // A dead binder skips both linking and registration, leaving uiServer as it was.
            if (BinderDetector.isBinderAlive(serviceBinder)) {

                serviceBinder.linkToDeath(new AbstractMaintainableBinderUser.MaintainDeathRecipient(TAG), 0);

                //注册
                uiServer = AiMediaUIServerInterface.Stub.asInterface(serviceBinder);
                // Registers under view name ui.news.view, passing this app's package name and the
                // single uiCallBack instance.
                uiServer.registerView("ui.news.view", IntegrateContext.getInstance().getPackageName(), uiCallBack);

            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private static final class AiNewsViewHolder {
        public static final AiMediaRemoteManager instance = new AiMediaRemoteManager();
    }
}
