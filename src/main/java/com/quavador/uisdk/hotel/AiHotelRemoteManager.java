/*
 * Binds the hotel UI to a remote service under protocol name ui.hotel and relays calls in both
 * directions. When the base class hands over the binder, onServerBinder records it, links a death
 * recipient, wraps it as AiHotelUIServerInterface and registers the shared AiHotelUiCallBackImpl.
 * Server pushes then reach whatever view setRemoteViewImpl installed. Outgoing startNavi and
 * setPageTurn go through getAidlServer, which falls back to a logging EmptyHotelUIServer while no
 * server proxy exists.
 */
package com.quavador.uisdk.hotel;

import android.os.IInterface;
import android.os.RemoteException;

import com.quavador.integrate.contract.internal.context.IntegrateContext;
import com.quavador.ipc.binder.AbstractMaintainableBinderUser;
import com.quavador.ipc.binder.BinderDetector;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.hotel.AiHotelUIServerInterface;
import com.quavador.uiintegrate.uicontract.hotel.bean.Hotel;
import com.quavador.uisdk.basic.AbsRemoteManager;
import com.quavador.uisdk.hotel.view.AbsHotelRemoteView;

final class AiHotelRemoteManager extends AbsRemoteManager<AbsHotelRemoteView> {
    private static final String TAG = "AiAiHotelUiMessenger";

    private AiHotelUIServerInterface hotelUiServer;
    /**
     * Created once and passed to registerView on each bind, so a view set before or after binding
     * is served by the same callback object.
     */
    private AiHotelUiCallBackImpl hotelUiCallback = new AiHotelUiCallBackImpl();


    private AiHotelRemoteManager() {
        super(TAG);
    }

    public static AiHotelRemoteManager getInstance() {
        return SingletonHolder.sInstance;
    }

    @Override
    protected IInterface getIInterface() {
        return hotelUiServer;
    }

    @Override
    protected String getBindProtocolName() {
        return "ui.hotel";
    }

    @Override
    protected void onServerBinder() {
        AILog.d(TAG, "onServerBinder: ");

        serviceBinder = acquireResponse.getBinder();
        isAssemble = isAssemble(acquireResponse.getResponseCode());

        try {
            if (BinderDetector.isBinderAlive(serviceBinder)) {

                // If the binder dies between the alive check and this call, the RemoteException
                // lands in the catch below and registration is skipped.
                serviceBinder.linkToDeath(new AbstractMaintainableBinderUser.MaintainDeathRecipient(TAG), 0);

                //注册
                hotelUiServer = AiHotelUIServerInterface.Stub.asInterface(serviceBinder);
                hotelUiServer.registerView("ui.hotel.view", IntegrateContext.getInstance().getPackageName(), hotelUiCallback);


            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setRemoteViewImpl(AbsHotelRemoteView remoteView) {
        hotelUiCallback.setHotelView(remoteView);
    }


    public void startNavi(Hotel hotel) {
        try {
            // The hotel is sent as its JSON text. Catching Exception also absorbs a null hotel or
            // a serialization failure, which are only printed.
            getAidlServer().startNavi(hotel.getJsonObject().toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPageTurn(int index) {
        try {
            getAidlServer().setPageTurn(index);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private AiHotelUIServerInterface getAidlServer() {
        // The stub is stored in the field, so it stays in use for later calls until onServerBinder
        // overwrites it with the real proxy.
        if (hotelUiServer == null) {
            hotelUiServer = new EmptyHotelUIServer();
        }
        return hotelUiServer;
    }

    private static class SingletonHolder {
        private static final AiHotelRemoteManager sInstance = new AiHotelRemoteManager();
    }
}
