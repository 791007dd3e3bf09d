/*
 * Local implementation of the hotel server interface that AiHotelRemoteManager uses while no
 * remote server is bound. Every call only logs a warning.
 */
package com.quavador.uisdk.hotel;

import android.os.RemoteException;

import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.hotel.AiHotelUIClientInterface;
import com.quavador.uiintegrate.uicontract.hotel.AiHotelUIServerInterface;

final class EmptyHotelUIServer extends AiHotelUIServerInterface.Stub {
    private static final String TAG = "EmptyHotelUIServer";

    @Override
    public void registerView(String moduleName, String packageName, AiHotelUIClientInterface callBack) throws RemoteException {
        AILog.w(TAG, "[registerView] -> hotel ui server is null");
    }

    @Override
    public void unregisterView(String moduleName, String packageName, AiHotelUIClientInterface callBack) throws RemoteException {
        AILog.w(TAG, "[unregisterView] -> hotel ui server is null");
    }

    @Override
    public boolean startNavi(String dataJson) throws RemoteException {
        AILog.w(TAG, "[startNavi] -> hotel ui server is null");
        return false;
    }

    @Override
    public boolean setPageTurn(int pageIndex) throws RemoteException {
        AILog.w(TAG, "[setPageTurn] -> hotel ui server is null");
        return false;
    }
}
