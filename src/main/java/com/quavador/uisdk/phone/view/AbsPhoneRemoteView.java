/*
 * Declares the display hooks a phone UI implements: tips for connection, authorization, record
 * loading, sync state and sync failure, lists of call records, contacts and missed calls, each
 * outgoing and incoming call stage, and three dismiss calls. Every method is abstract, so a
 * subclass must handle all of them; the empty subclass in this package only logs a warning for
 * each.
 */
package com.quavador.uisdk.phone.view;

import com.quavador.integrate.contract.phone.CallRecords;
import com.quavador.integrate.contract.phone.ContactsInfo;

import java.util.List;

public abstract class AbsPhoneRemoteView {

    public abstract void displayConnectTips(String deviceName);

    public abstract void displayAuthTips();

    public abstract void displayRecordsLoadingTips();

    public abstract void displaySyncRecordsFailedTips();

    public abstract void displaySyncStateTips(String state);

    public abstract void displayLoadingAnimation();

    public abstract void displayCallRecords(List<CallRecords> lstOfContacts, int status);

    public abstract void displayContacts(List<ContactsInfo> lstOfContacts, int status);

    public abstract void displayMissedCall(List<ContactsInfo> lstOfContacts, int status);

    public abstract void displayOutgoingRing(ContactsInfo contact);

    public abstract void displayDialing(ContactsInfo contact);

    public abstract void displayOnThePhone();

    public abstract void displayOutgoingFailed();

    public abstract void displayOutgoingTimeOut();

    public abstract void displayPhoneEnd();

    /**
     * The incoming hooks take the contact plus two strings, a result text and a reason, which the
     * empty subclass ignores.
     */
    public abstract void displayIncomingRing(ContactsInfo contact, String resultText, String reason);

    public abstract void displayIncomingReject(ContactsInfo contact, String resultText, String reason);

    public abstract void dismissPhoneView();

    public abstract void dismissPhoneWindow();

    public abstract void dismissAllView();
}
