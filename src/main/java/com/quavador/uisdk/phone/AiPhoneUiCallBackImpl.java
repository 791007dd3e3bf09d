/*
 * Receives phone UI events as the Binder callback stub and replays each one against the currently
 * set remote view. Every callback follows the same steps. It logs its arguments, wraps the view
 * call in a ThreadTask, and hands that task to MainThreadPool.execUiTask instead of touching the
 * view inside the incoming call. JSON payloads are turned into model objects by two adapters
 * inside the task. If no view has been set, or it was cleared with null, calls go to an
 * EmptyPhoneRemoteView that is created on first use.
 */
package com.quavador.uisdk.phone;

import android.os.RemoteException;

import com.quavador.integrate.contract.phone.adapter.CallRecordsAdapter;
import com.quavador.integrate.contract.phone.adapter.ContactsInfoAdapter;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.phone.PhoneUiCallbackInterface;
import com.quavador.uisdk.basic.task.MainThreadPool;
import com.quavador.uisdk.basic.task.ThreadTask;
import com.quavador.uisdk.phone.view.AbsPhoneRemoteView;
import com.quavador.uisdk.phone.view.EmptyPhoneRemoteView;

final class AiPhoneUiCallBackImpl extends PhoneUiCallbackInterface.Stub {
    /**
     * Also prefixes every task name, for example "AiPhoneUiCallBackImpl#onDisplayDialing", so
     * queued work can be traced back to the callback that created it.
     */
    final String TAG = "AiPhoneUiCallBackImpl";
    /**
     * May be null until setPhoneView is called. It is read only through getPhoneView from inside
     * each task body, so a task that runs after setPhoneView targets the new view even if its
     * callback arrived earlier.
     */
    private AbsPhoneRemoteView phoneView;
    /**
     * Created once and shared by every task. It parses contact lists, missed-call lists and
     * single-contact payloads, while call records use their own adapter.
     */
    private ContactsInfoAdapter contactsInfoAdapter;
    private CallRecordsAdapter callRecordsAdapter;

    /**
     * The adapters are built eagerly, so they exist before any task can use them, while the view
     * is resolved lazily.
     */
    AiPhoneUiCallBackImpl() {
        contactsInfoAdapter = new ContactsInfoAdapter();
        callRecordsAdapter = new CallRecordsAdapter();
    }

    /**
     * Substitutes an EmptyPhoneRemoteView when no view is set and keeps it in the field. Later
     * calls reuse the same fallback until setPhoneView installs another view.
     */
    private AbsPhoneRemoteView getPhoneView() {
        if (phoneView == null) {
            phoneView = new EmptyPhoneRemoteView();
        }
        return phoneView;
    }

    /**
     * Passing null drops the current view, and the next task to run then creates a fresh fallback.
     * Tasks already queued use whatever view is set at the moment they execute, not the one
     * present when they were queued.
     */
    void setPhoneView(AbsPhoneRemoteView phoneRemoteView) {
        this.phoneView = phoneRemoteView;
    }

    @Override
    public void onDisplayConnectTips(final String bluetoothName) throws RemoteException {
        AILog.d(TAG, "onDisplayConnectTips with: bluetoothName = " + bluetoothName);
        // Parameters are final so the anonymous task can capture them. The task name is TAG plus
        // "#" plus the callback name, and the same pattern repeats for every callback below.
        MainThreadPool.execUiTask(new ThreadTask(TAG + "#onDisplayConnectTips") {
            @Override
            protected void doInExecute() {
                getPhoneView().displayConnectTips(bluetoothName);
            }
        });
    }

    @Override
    public void onDisplayAuthTips() throws RemoteException {
        AILog.d(TAG, "onDisplayAuthTips");
        MainThreadPool.execUiTask(new ThreadTask(TAG + "#onDisplayAuthTips") {
            @Override
            protected void doInExecute() {
                getPhoneView().displayAuthTips();
            }
        });
    }

    @Override
    public void onDisplayRecordsLoadingTips() throws RemoteException {
        AILog.d(TAG, "onDisplayRecordsLoadingTips");
        MainThreadPool.execUiTask(new ThreadTask(TAG + "#onDisplayRecordsLoadingTips") {
            @Override
            protected void doInExecute() {
                getPhoneView().displayRecordsLoadingTips();
            }
        });
    }

    @Override
    public void onDisplaySyncRecordsFailedTips() throws RemoteException {
        AILog.d(TAG, "onDisplaySyncRecordsFailedTips");
        MainThreadPool.execUiTask(new ThreadTask(TAG + "#onDisplaySyncRecordsFailedTips") {
            @Override
            protected void doInExecute() {
                getPhoneView().displaySyncRecordsFailedTips();
            }
        });
    }

    @Override
    public void onDisplayLoadingAnimation() throws RemoteException {
        AILog.d(TAG, "onDisplayLoadingAnimation");
        MainThreadPool.execUiTask(new ThreadTask(TAG + "#onDisplayLoadingAnimation") {
            @Override
            protected void doInExecute() {
                getPhoneView().displayLoadingAnimation();
            }
        });
    }

    @Override
    public void onDisplaySyncStateTips(final String syncState) throws RemoteException {
        AILog.d(TAG, "onDisplaySyncStateTips with: syncState = " + syncState);
        MainThreadPool.execUiTask(new ThreadTask(TAG + "#onDisplaySyncStateTips") {
            @Override
            protected void doInExecute() {
                getPhoneView().displaySyncStateTips(syncState);
            }
        });
    }

    @Override
    public void onDisplayCallRecords(final String lstOfContacts, final int pageIndex) throws RemoteException {
        // The whole JSON payload is logged before parsing, so the log keeps the raw input even if
        // parsing later fails inside the task.
        AILog.d(TAG, "onDisplayCallRecords with: lstOfContacts = " + lstOfContacts + ", pageIndex = " + pageIndex);
        MainThreadPool.execUiTask(new ThreadTask(TAG + "#onDisplayCallRecords") {
            @Override
            protected void doInExecute() {
                // Parsing happens in the task body, so its cost and any exception it raises occur
                // when the task runs rather than inside the Binder call.
                getPhoneView().displayCallRecords(callRecordsAdapter.fromJsonArray(lstOfContacts), pageIndex);
            }
        });
    }

    @Override
    public void onDisplayContacts(final String lstOfContacts, final int pageIndex) throws RemoteException {
        AILog.d(TAG, "onDisplayContacts with: lstOfContacts = " + lstOfContacts + ", pageIndex = " + pageIndex);
        MainThreadPool.execUiTask(new ThreadTask(TAG + "#onDisplayContacts") {
            @Override
            protected void doInExecute() {
                getPhoneView().displayContacts(contactsInfoAdapter.fromJsonArray(lstOfContacts), pageIndex);
            }
        });
    }

    @Override
    public void onDisplayMissedCall(final String lstOfContacts, final int pageIndex) throws RemoteException {
        AILog.d(TAG, "onDisplayMissedCall with: lstOfContacts = " + lstOfContacts + ", pageIndex = " + pageIndex);
        MainThreadPool.execUiTask(new ThreadTask(TAG + "#onDisplayMissedCall") {
            @Override
            protected void doInExecute() {
                // Missed calls are parsed with the contacts adapter, not the call-records adapter,
                // so they arrive at the view as the same element type as contacts.
                getPhoneView().displayMissedCall(contactsInfoAdapter.fromJsonArray(lstOfContacts), pageIndex);
            }
        });
    }

    @Override
    public void onDisplayOutgoingRing(final String contactsInfo) throws RemoteException {
        AILog.d(TAG, "onDisplayOutgoingRing with: contactsInfo = " + contactsInfo );
        MainThreadPool.execUiTask(new ThreadTask(TAG + "#onDisplayOutgoingRing") {
            @Override
            protected void doInExecute() {
                // A single contact object is parsed with fromJson rather than fromJsonArray. The
                // same applies to dialing and the incoming ring and reject callbacks.
                getPhoneView().displayOutgoingRing(contactsInfoAdapter.fromJson(contactsInfo));
            }
        });
    }

    @Override
    public void onDisplayDialing(final String contactsInfo) throws RemoteException {
        AILog.d(TAG, "onDisplayDialing with: contactsInfo = " + contactsInfo );
        MainThreadPool.execUiTask(new ThreadTask(TAG + "#onDisplayDialing") {
            @Override
            protected void doInExecute() {
                getPhoneView().displayDialing(contactsInfoAdapter.fromJson(contactsInfo));
            }
        });
    }

    @Override
    public void onDisplayOnThePhone() throws RemoteException {
        AILog.d(TAG, "onDisplayOnThePhone");
        MainThreadPool.execUiTask(new ThreadTask(TAG + "#onDisplayOnThePhone") {
            @Override
            protected void doInExecute() {
                getPhoneView().displayOnThePhone();
            }
        });
    }

    @Override
    public void onDisplayOutgoingFailed() throws RemoteException {
        AILog.d(TAG, "onDisplayOutgoingFailed");
        MainThreadPool.execUiTask(new ThreadTask(TAG + "#onDisplayOutgoingFailed") {
            @Override
            protected void doInExecute() {
                getPhoneView().displayOutgoingFailed();
            }
        });
    }

    @Override
    public void onDisplayOutgoingTimeOut() throws RemoteException {
        AILog.d(TAG, "onDisplayOutgoingTimeOut");
        MainThreadPool.execUiTask(new ThreadTask(TAG + "#onDisplayOutgoingTimeOut") {
            @Override
            protected void doInExecute() {
                getPhoneView().displayOutgoingTimeOut();
            }
        });
    }

    @Override
    public void onDisplayPhoneEnd() throws RemoteException {
        AILog.d(TAG, "onDisplayPhoneEnd");
        MainThreadPool.execUiTask(new ThreadTask(TAG + "#onDisplayPhoneEnd") {
            @Override
            protected void doInExecute() {
                getPhoneView().displayPhoneEnd();
            }
        });
    }

    @Override
    public void onDisplayIncomingRing(final String contactsInfo, final String labelCount,final String  tipsType) throws RemoteException {
        AILog.d(TAG, "onDisplayIncomingRing with: contactsInfo = " + contactsInfo +",labelCount="+labelCount+",tipsType="+tipsType );
        MainThreadPool.execUiTask(new ThreadTask(TAG + "#onDisplayIncomingRing") {
            @Override
            protected void doInExecute() {
                // labelCount and tipsType are passed through as raw strings without parsing or
                // checking. Only contactsInfo goes through the adapter.
                getPhoneView().displayIncomingRing(contactsInfoAdapter.fromJson(contactsInfo), labelCount, tipsType);
            }
        });
    }

    @Override
    public void onDisplayIncomingReject(final String contactsInfo, final String labelCount, final String tipsType) throws RemoteException {
        AILog.d(TAG, "onDisplayIncomingReject with: contactsInfo = " + contactsInfo + ",labelCount=" + labelCount + ",tipsType=" + tipsType);
        MainThreadPool.execUiTask(new ThreadTask(TAG + "#onDisplayIncomingReject") {
            @Override
            protected void doInExecute() {
                getPhoneView().displayIncomingReject(contactsInfoAdapter.fromJson(contactsInfo), labelCount, tipsType);
            }
        });
    }

    @Override
    public void onDismissPhoneView() throws RemoteException {
        AILog.d(TAG, "onDismissPhoneView");
        MainThreadPool.execUiTask(new ThreadTask(TAG + "#onDismissPhoneView") {
            @Override
            protected void doInExecute() {
                getPhoneView().dismissPhoneView();
            }
        });
    }

    @Override
    public void onDismissPhoneWindow() throws RemoteException {
        AILog.d(TAG, "onDismissPhoneWindow");
        MainThreadPool.execUiTask(new ThreadTask(TAG + "#onDismissPhoneWindow") {
            @Override
            protected void doInExecute() {
                getPhoneView().dismissPhoneWindow();
            }
        });
    }

    /**
     * Like the other two dismiss callbacks, it carries no payload and only forwards to the view,
     * which decides what is actually closed.
     */
    @Override
    public void onDismissAllView() throws RemoteException {
        AILog.d(TAG, "onDismissAllView");
        MainThreadPool.execUiTask(new ThreadTask(TAG + "#onDismissAllView") {
            @Override
            protected void doInExecute() {
                getPhoneView().dismissAllView();
            }
        });
    }

}
