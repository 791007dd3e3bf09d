/*
 * Stands in for the phone UI server and accepts every call, from callback registration to call
 * control, paging and settings, doing nothing except logging a warning. No method keeps its
 * arguments, forwards them or throws on its own. A client bound to this object therefore sees no
 * effect and receives no events, only the warning in the log.
 */
package com.quavador.uisdk.phone;

import android.os.RemoteException;

import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.phone.PhoneUiCallbackInterface;
import com.quavador.uiintegrate.uicontract.phone.PhoneUiServerInterface;

final class EmptyPhoneUIServer extends PhoneUiServerInterface.Stub {
    private static final String TAG = "EmptyPhoneUIServer";

    @Override
    public void registerCallback(String moduleName, String packageName, PhoneUiCallbackInterface callback) throws RemoteException {
        printEmptyServer();
    }

    @Override
    public void unregisterCallback(String moduleName, String packageName, PhoneUiCallbackInterface callback) throws RemoteException {
        printEmptyServer();
    }

    @Override
    public void acceptIncomingCall(String contactsInfo) throws RemoteException {
        printEmptyServer();
    }

    @Override
    public void rejectIncomingCall(String contactsInfo) throws RemoteException {
        printEmptyServer();
    }

    @Override
    public void confirmOutgoingCall(String contactsInfo) throws RemoteException {
        printEmptyServer();
    }

    @Override
    public void cancelOutgoingCall() throws RemoteException {
        printEmptyServer();
    }

    @Override
    public void hangUp() throws RemoteException {
        printEmptyServer();
    }

    @Override
    public void redial(String contactsInfo) throws RemoteException {
        printEmptyServer();
    }

    @Override
    public void updatePage(boolean isHistoryPage, int currentIndex, int newIndex) throws RemoteException {
        printEmptyServer();
    }

    @Override
    public void backDomain() throws RemoteException {
        printEmptyServer();
    }

    @Override
    public void setNeedResumeDial(boolean needResumeDial) throws RemoteException {
        printEmptyServer();
    }

    @Override
    public void openPhoneSetting() throws RemoteException {
        printEmptyServer();
    }

    /**
     * Shared by every method. The message does not say which method was called, so the log only
     * shows that the empty server was reached.
     */
    private void printEmptyServer() {
        AILog.w(TAG, "printEmptyServer: phone ui server is null");
    }
}
