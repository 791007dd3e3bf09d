/*
 * Binds the weather UI service under the protocol name "ui.weather" through the AbsRemoteManager
 * base. Once a live server binder arrives, it registers one callback so the service can push
 * weather data into this process. The callback is created together with the manager and holds
 * whichever view the host set, so setRemoteViewImpl can be called before or after binding.
 * getIInterface returns weatherUiServer, which stays null until onServerBinder has found a live
 * binder.
 */
package com.quavador.uisdk.weather;

import android.os.IInterface;
import android.os.RemoteException;

import com.quavador.integrate.contract.internal.context.IntegrateContext;
import com.quavador.ipc.binder.AbstractMaintainableBinderUser;
import com.quavador.ipc.binder.BinderDetector;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.weather.AiWeatherUIServerInterface;
import com.quavador.uisdk.basic.AbsRemoteManager;
import com.quavador.uisdk.weather.view.AbsWeatherRemoteView;

final class AiWeatherRemoteManager extends AbsRemoteManager<AbsWeatherRemoteView> {
    private static final String TAG = AiWeatherRemoteManager.class.getSimpleName();
    private AiWeatherUiCallBackImpl weatherUiCallBack = new AiWeatherUiCallBackImpl();
    private AiWeatherUIServerInterface weatherUiServer;

    private AiWeatherRemoteManager() {
        super(TAG);
    }

    private static final class AiWeatherViewHolder {
        public static AiWeatherRemoteManager instance = new AiWeatherRemoteManager();
    }
    public static AiWeatherRemoteManager getInstance() {
        return AiWeatherViewHolder.instance;
    }

    @Override
    protected IInterface getIInterface() {
        return weatherUiServer;
    }

    @Override
    public void setRemoteViewImpl(AbsWeatherRemoteView remoteView) {
        // The view is stored in the long-lived callback rather than here, so swapping it needs no
        // re-registration with the service.
        weatherUiCallBack.setWeatherView(remoteView);
    }

    @Override
    protected String getBindProtocolName() {
        return "ui.weather";
    }

    @Override
    protected void onServerBinder() {
        AILog.d(TAG, "onServerBinder: ");
        // acquireResponse is a base-class field and must be filled in before this hook is called.
        serviceBinder = acquireResponse.getBinder();
        isAssemble = isAssemble(acquireResponse.getResponseCode());
        try {
            // If the binder is not alive, nothing is registered and weatherUiServer keeps its
            // previous value.
            if (BinderDetector.isBinderAlive(serviceBinder)) {
                // The death recipient is attached before registration, so the IPC library's
                // recipient is notified if the service process dies.
                serviceBinder.linkToDeath(new AbstractMaintainableBinderUser.MaintainDeathRecipient(TAG), 0);
                weatherUiServer = AiWeatherUIServerInterface.Stub.asInterface(serviceBinder);
                // Registers the single callback under the view name "ui.weather.view", together
                // with this app's package name.
                weatherUiServer.registerView("ui.weather.view", IntegrateContext.getInstance().getPackageName(), weatherUiCallBack);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

}
