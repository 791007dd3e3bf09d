/*
 * Binds the train UI to a remote server over Binder, registers the callback stub that forwards
 * train lists and voice page turns to the app's view, and sends page turns back to the server.
 * Outgoing calls go through getAidlServer, which returns the proxy only while the binder is alive
 * and the binder pool reports the remote side ready.
 */
package com.quavador.uisdk.train;

import android.os.IInterface;
import android.os.RemoteException;

import com.quavador.integrate.contract.internal.binder.BinderPoolHolder;
import com.quavador.integrate.contract.internal.context.IntegrateContext;
import com.quavador.ipc.binder.AbstractMaintainableBinderUser;
import com.quavador.ipc.binder.BinderDetector;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.train.AiTrainUIServerInterface;
import com.quavador.uisdk.basic.AbsRemoteManager;
import com.quavador.uisdk.train.view.AbsTrainRemoteView;

final class AiTrainRemoteManager extends AbsRemoteManager<AbsTrainRemoteView> {

    private static final String TAG = AiTrainRemoteManager.class.getSimpleName();
    private AiTrainUIServerInterface trainUiServer;
    /**
     * Holds the view set by setRemoteViewImpl and is registered with the server in onServerBinder.
     */
    private AiTrainUiCallBackImpl trainUiCallBack = new AiTrainUiCallBackImpl();

    private static final class AiFlightViewHolder {
        public static AiTrainRemoteManager instance = new AiTrainRemoteManager();
    }

    private AiTrainRemoteManager() {
        super(TAG);
    }

    public static AiTrainRemoteManager getInstance() {
        return AiFlightViewHolder.instance;
    }

    @Override
    protected IInterface getIInterface() {
        return trainUiServer;
    }

    @Override
    public void setRemoteViewImpl(AbsTrainRemoteView remoteViewImpl) {
        trainUiCallBack.setTrainView(remoteViewImpl);
    }

    @Override
    protected String getBindProtocolName() {
        return "ui.train";
    }

    @Override
    protected void onServerBinder() {
        AILog.d(TAG, "onServerBinder: ");
        // serviceBinder and isAssemble are inherited fields, both set from the inherited
        // acquireResponse.
        serviceBinder = acquireResponse.getBinder();
        isAssemble = isAssemble(acquireResponse.getResponseCode());
        try {
            if (BinderDetector.isBinderAlive(serviceBinder)) {
                // A separate death recipient tagged with this class name is linked here instead of
                // the manager itself.
                AbstractMaintainableBinderUser.MaintainDeathRecipient maintainDeathRecipient = new AbstractMaintainableBinderUser.MaintainDeathRecipient(TAG);
                serviceBinder.linkToDeath(maintainDeathRecipient, 0);
                trainUiServer = AiTrainUIServerInterface.Stub.asInterface(serviceBinder);
                // If registerView throws, trainUiServer is already set, so getAidlServer can still
                // return it for page turns.
                trainUiServer.registerView("ui.train.view", IntegrateContext.getInstance().getPackageName(), trainUiCallBack);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null result from getAidlServer covers three cases, no proxy yet, a dead binder, or the
     * pool reporting the remote not ready; in each case the page index is logged and dropped.
     */
    void onPageTurn(int pageIndex) {
        AILog.d(TAG, "[onPageTurn] -> pageIndex:" + pageIndex);
        try{
            if(getAidlServer() != null){
                getAidlServer().setPageTurn(pageIndex);
            }else{
                AILog.e(TAG,"[onPageTurn] -> aidl server is null. NullPointerException");
            }
        }catch(RemoteException e){
            AILog.e(TAG,"[onPageTurn] -> RemoteException");
            e.printStackTrace();
        }
    }

    private AiTrainUIServerInterface getAidlServer(){
        return (trainUiServer != null && isAlive())? trainUiServer:null;
    }

    /**
     * All three conditions must hold; for example, a live binder while the pool is not ready still
     * makes onPageTurn drop its call.
     */
    private boolean isAlive(){
        return serviceBinder != null && serviceBinder.isBinderAlive() && BinderPoolHolder.getInstance().isRemoteReady();
    }

}
