/*
 * Binds to the remote phone UI service and relays call-control commands to it. onServerBinder
 * reads the binder from the inherited acquireResponse and records the assemble flag from its
 * response code. It then attaches a MaintainDeathRecipient, wraps the binder as
 * PhoneUiServerInterface and registers phoneUiCallBack with the package name. Each command logs
 * and serializes any ContactsInfo with the shared adapter. It then calls the server from
 * getAidlServer, printing and swallowing any RemoteException. Until binding assigns phoneUiServer,
 * getAidlServer fills it with an EmptyPhoneUIServer, so no command meets a null reference.
 */
package com.quavador.uisdk.phone;

import android.os.IInterface;
import android.os.RemoteException;

import com.quavador.integrate.contract.internal.context.IntegrateContext;
import com.quavador.integrate.contract.phone.ContactsInfo;
import com.quavador.integrate.contract.phone.adapter.CallRecordsAdapter;
import com.quavador.integrate.contract.phone.adapter.ContactsInfoAdapter;
import com.quavador.ipc.binder.AbstractMaintainableBinderUser;
import com.quavador.ipc.binder.BinderDetector;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.phone.PhoneUiServerInterface;
import com.quavador.uisdk.basic.AbsRemoteManager;
import com.quavador.uisdk.phone.view.AbsPhoneRemoteView;

final class AiPhoneRemoteManager extends AbsRemoteManager<AbsPhoneRemoteView> {
    private static final String TAG = "AiPhoneRemoteManager";

    private PhoneUiServerInterface phoneUiServer;
    /**
     * One adapter, shared by every command that carries a contact, turns ContactsInfo into the
     * JSON string that is sent.
     */
    private ContactsInfoAdapter contactsInfoAdapter = new ContactsInfoAdapter();
    private CallRecordsAdapter callRecordsAdapter = new CallRecordsAdapter();
    /**
     * Created eagerly with no view; setRemoteViewImpl attaches the view here, so it can be set
     * before the service is bound.
     */
    private AiPhoneUiCallBackImpl phoneUiCallBack = new AiPhoneUiCallBackImpl();

    private AiPhoneRemoteManager() {
        super("AiPhoneRemoteManager");
    }

    private static class SingletonHolder {
        private static final AiPhoneRemoteManager sInstance = new AiPhoneRemoteManager();
    }

    public static AiPhoneRemoteManager getInstance() {
        return SingletonHolder.sInstance;
    }

    @Override
    protected IInterface getIInterface() {
        // After a command has run before binding, this returns the EmptyPhoneUIServer rather than
        // null.
        return phoneUiServer;
    }

    @Override
    public void setRemoteViewImpl(AbsPhoneRemoteView viewImpl) {
        // Does not contact the server; the same callback instance that onServerBinder registers
        // carries the new view.
        phoneUiCallBack.setPhoneView(viewImpl);
    }

    @Override
    protected String getBindProtocolName() {
        return "ui.phone";
    }

    @Override
    protected void onServerBinder() {
        AILog.d(TAG, "onServerBinder: ");
        serviceBinder = acquireResponse.getBinder();
        // Evaluated before the liveness check, so the flag is updated even when the binder turns
        // out to be dead.
        isAssemble = isAssemble(acquireResponse.getResponseCode());
        try {
            // When the binder is not alive, phoneUiServer keeps its previous value, which may be
            // an EmptyPhoneUIServer or an earlier real server.
            if (BinderDetector.isBinderAlive(serviceBinder)) {
                // A new MaintainDeathRecipient tagged with TAG is linked on each binding; unlike
                // the oils manager, this manager is not the recipient itself.
                serviceBinder.linkToDeath(new AbstractMaintainableBinderUser.MaintainDeathRecipient(TAG), 0);
                // Replaces any EmptyPhoneUIServer that getAidlServer put in place earlier.
                phoneUiServer = PhoneUiServerInterface.Stub.asInterface(serviceBinder);
                phoneUiServer.registerCallback("ui.phone.view",
                        IntegrateContext.getInstance().getPackageName(), phoneUiCallBack);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    private PhoneUiServerInterface getAidlServer() {
        // The field is not checked for liveness, so a dead remote server is still returned; its
        // calls then throw RemoteException, which every caller catches. Commands sent to the
        // EmptyPhoneUIServer are not replayed after binding.
        if (phoneUiServer == null) {
            phoneUiServer = new EmptyPhoneUIServer();
        }
        return phoneUiServer;
    }

    public void acceptIncomingCall(ContactsInfo contactsInfo) {
        AILog.d(TAG, "acceptIncomingCall with: contactsInfo = " + contactsInfo);
        try {
            // contactsInfo is handed to the adapter without a null check, and the JSON string is
            // the only argument sent.
            getAidlServer().acceptIncomingCall(contactsInfoAdapter.toJsonString(contactsInfo));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void rejectIncomingCall(ContactsInfo contactsInfo) {
        AILog.d(TAG, "rejectIncomingCall with: contactsInfo = " + contactsInfo);
        try {
            getAidlServer().rejectIncomingCall(contactsInfoAdapter.toJsonString(contactsInfo));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void confirmOutgoingCall(ContactsInfo contactsInfo) {
        AILog.d(TAG, "confirmOutgoingCall with: contactsInfo = " + contactsInfo);
        try {
            getAidlServer().confirmOutgoingCall(contactsInfoAdapter.toJsonString(contactsInfo));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes no contact, unlike confirmOutgoingCall, so nothing is serialized.
     */
    public void cancelOutgoingCall() {
        AILog.d(TAG, "cancelOutgoingCall");
        try {
            getAidlServer().cancelOutgoingCall();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void hangUp() {
        AILog.d(TAG, "hangUp");
        try {
            getAidlServer().hangUp();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void redial(ContactsInfo contactsInfo) {
        AILog.d(TAG, "redial with: contactsInfo = " + contactsInfo);
        try {
            getAidlServer().redial(contactsInfoAdapter.toJsonString(contactsInfo));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Example: updatePage(true, 0, 1) logs and forwards exactly those three values, with no check
     * made here.
     */
    public void updatePage(boolean isHistoryPage, int currentIndex, int newIndex) {
        AILog.d(TAG, "updatePage with: isHistoryPage = " + isHistoryPage
                + ", currentIndex = " + currentIndex + ", newIndex = " + newIndex);
        try {
            getAidlServer().updatePage(isHistoryPage, currentIndex, newIndex);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void backDomain() {
        AILog.d(TAG, "backDomain");
        try {
            getAidlServer().backDomain();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is only forwarded; this class does not store it, so it is not resent after a
     * rebind.
     */
    public void setNeedResumeDial(boolean needResumeDial) {
        AILog.d(TAG, "setNeedResumeDial with: needResumeDial = " + needResumeDial);
        try {
            getAidlServer().setNeedResumeDial(needResumeDial);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void openPhoneSetting() {
        AILog.d(TAG, "openPhoneSetting");
        try {
            getAidlServer().openPhoneSetting();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }
}
