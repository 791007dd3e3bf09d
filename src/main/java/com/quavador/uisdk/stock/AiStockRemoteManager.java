/*
 * Binds the stock UI to a remote server over Binder and routes the server's stock callbacks to the
 * app's view. When onServerBinder runs, it links this object as the death recipient, wraps the
 * binder in the server proxy and registers the shared callback stub. The view is stored on that
 * stub rather than here, so it can be set before or after binding.
 */
package com.quavador.uisdk.stock;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.quavador.integrate.contract.internal.binder.BinderPoolHolder;
import com.quavador.integrate.contract.internal.context.IntegrateContext;
import com.quavador.ipc.binder.BinderDetector;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.stock.AiStockUIServerInterface;
import com.quavador.uisdk.basic.AbsRemoteManager;
import com.quavador.uisdk.stock.view.AbsStockRemoteView;

class AiStockRemoteManager extends AbsRemoteManager<AbsStockRemoteView> {

    private final String TAG =  "AiStockRemoteManager";
    private IBinder serviceBinder;
    private AiStockUIServerInterface serverInterface;
    /**
     * Created with no view, so stock pushes that arrive before setRemoteViewImpl are logged and
     * dropped by the stub.
     */
    private AiStockUiCallBackImpl mUiCallBack =new AiStockUiCallBackImpl(null);

    private AiStockRemoteManager(){
        super("AiStockRemoteManager");
    }

    final static class Holder{
        final static AiStockRemoteManager instance=new AiStockRemoteManager();
    }

    protected final static AiStockRemoteManager getInstance(){
        return Holder.instance;
    }


    @Override
    public void setRemoteViewImpl(AbsStockRemoteView remoteViewImpl) {
        AILog.d(TAG, "setRemoteViewImpl: " + remoteViewImpl);
        mUiCallBack.setUiListener(remoteViewImpl);
    }

    private AiStockUIServerInterface getAidlServer(){
        return (serverInterface != null && isAlive())? serverInterface:null;
    }

    private boolean isAlive(){
        return serviceBinder != null && serviceBinder.isBinderAlive() && BinderPoolHolder.getInstance().isRemoteReady();
    }

    @Override
    protected String getBindProtocolName() {
        return "ui.stock";
    }

    @Override
    protected void onServerBinder(){
        AILog.d(TAG, "onServerBinder: ");
        // acquireResponse is an inherited field; a dead or null binder fails the liveness check
        // below, so no call is made on it.
        serviceBinder=acquireResponse.getBinder();
        try{
            if(BinderDetector.isBinderAlive(serviceBinder)){
                // Passing this requires the base class to be an IBinder.DeathRecipient, so its
                // binderDied is what runs when the stock server dies.
                serviceBinder .linkToDeath( this , 0);
                serverInterface = AiStockUIServerInterface.Stub.asInterface(serviceBinder);
                // Registers under the view key and this app's trimmed package name; if the call
                // throws, serverInterface is already set even though registration failed.
                serverInterface.registerView("ui.stock.view",IntegrateContext.getInstance().getContext().getPackageName().trim(),mUiCallBack);
                AILog.d(TAG,"[initBinder] -> complete");
            }
        }catch(RemoteException e){
            e.printStackTrace();
        }
    }

    /**
     * Null until onServerBinder has wrapped a live binder.
     */
    @Override
    protected IInterface getIInterface() {
        return serverInterface;
    }

}
