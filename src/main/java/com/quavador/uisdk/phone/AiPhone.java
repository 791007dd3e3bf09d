/*
 * Public singleton facade for phone control. Each method passes its arguments unchanged to the
 * AiPhoneRemoteManager singleton. That manager serializes any ContactsInfo to JSON and calls the
 * remote phone UI server. Commands issued before binding completes go to an EmptyPhoneUIServer
 * instead.
 */
package com.quavador.uisdk.phone;

import android.content.Context;

import com.quavador.integrate.contract.phone.ContactsInfo;
import com.quavador.uisdk.phone.view.AbsPhoneRemoteView;

public final class AiPhone {

    /**
     * Holder idiom: the instance is created once, when Hold is first used.
     */
    static final class Hold {
        static final AiPhone instance = new AiPhone();
    }

    public static final AiPhone getInstance() {
        return AiPhone.Hold.instance;
    }

    /**
     * Private so Hold.instance is the only instance.
     */
    private AiPhone() {
    }

    public void init(Context context) {
        AiPhoneRemoteManager.getInstance().init(context);
    }

    /**
     * May be called before or after init, because the manager stores the view on a callback object
     * that is registered when binding completes.
     */
    public void setPhoneRemoteViewImpl(AbsPhoneRemoteView phoneRemoteViewImpl) {
        AiPhoneRemoteManager.getInstance().setRemoteViewImpl(phoneRemoteViewImpl);
    }

    public void acceptIncomingCall(ContactsInfo info) {
        AiPhoneRemoteManager.getInstance().acceptIncomingCall(info);
    }

    public void rejectIncomingCall(ContactsInfo info) {
        AiPhoneRemoteManager.getInstance().rejectIncomingCall(info);
    }

    public void confirmOutgoingCall(ContactsInfo info) {
        AiPhoneRemoteManager.getInstance().confirmOutgoingCall(info);
    }

    public void cancelOutgoingCall() {
        AiPhoneRemoteManager.getInstance().cancelOutgoingCall();
    }

    public void hangUp() {
        AiPhoneRemoteManager.getInstance().hangUp();
    }

    public void redial(ContactsInfo info) {
        AiPhoneRemoteManager.getInstance().redial(info);
    }

    /**
     * The flag and both indexes are passed through without any range check.
     */
    public void updatePage(boolean isHistoryPage, int currentIndex, int newIndex) {
        AiPhoneRemoteManager.getInstance().updatePage(isHistoryPage, currentIndex, newIndex);
    }

    public void backDomain() {
        AiPhoneRemoteManager.getInstance().backDomain();
    }

    public void setNeedResumeDial(boolean needResumeDial) {
        AiPhoneRemoteManager.getInstance().setNeedResumeDial(needResumeDial);
    }

    public void openPhoneSetting() {
        AiPhoneRemoteManager.getInstance().openPhoneSetting();
    }
}
