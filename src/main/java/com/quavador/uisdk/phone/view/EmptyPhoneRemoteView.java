/*
 * Fills every phone display and dismiss hook with a call to one private method that logs a
 * warning, so a caller holding this object can call any hook without a null check. No hook reads
 * its arguments or keeps state, so null lists, null contacts or repeated calls all produce the
 * same single warning line and nothing else.
 */
package com.quavador.uisdk.phone.view;

import com.quavador.integrate.contract.phone.CallRecords;
import com.quavador.integrate.contract.phone.ContactsInfo;
import com.quavador.lyra.ailog.AILog;

import java.util.List;

/**
 * Final, so its logging-only behavior cannot be overridden; a real phone view extends the abstract
 * base instead.
 */
public final class EmptyPhoneRemoteView  extends AbsPhoneRemoteView{

    /**
     * The warnings are logged under this tag, which differs from the class name, so search the
     * logs for this string.
     */
    private final static String TAG = "EmptyPhoneViewPainter";

    @Override
    public void displayConnectTips(String deviceName) {
        printEmptyPainter();
    }

    @Override
    public void displayAuthTips() {
        printEmptyPainter();
    }

    @Override
    public void displayRecordsLoadingTips() {
        printEmptyPainter();
    }

    @Override
    public void displaySyncRecordsFailedTips() {
        printEmptyPainter();
    }

    @Override
    public void displayLoadingAnimation() {
        printEmptyPainter();
    }

    @Override
    public void displaySyncStateTips(String state) {
        printEmptyPainter();
    }

    @Override
    public void displayCallRecords(List<CallRecords> lstOfContacts, int status) {
        printEmptyPainter();
    }

    @Override
    public void displayContacts(List<ContactsInfo> lstOfContacts, int status) {
        printEmptyPainter();
    }

    @Override
    public void displayMissedCall(List<ContactsInfo> lstOfContacts, int status) {
        printEmptyPainter();
    }

    @Override
    public void displayOutgoingRing(ContactsInfo contact) {
        printEmptyPainter();
    }

    @Override
    public void displayDialing(ContactsInfo contact) {
        printEmptyPainter();
    }

    @Override
    public void displayOnThePhone() {
        printEmptyPainter();
    }

    @Override
    public void displayOutgoingFailed() {
        printEmptyPainter();
    }

    @Override
    public void displayOutgoingTimeOut() {
        printEmptyPainter();
    }

    @Override
    public void displayPhoneEnd() {
        printEmptyPainter();
    }

    @Override
    public void displayIncomingRing(ContactsInfo contact, String resultText, String reason) {
        printEmptyPainter();
    }

    @Override
    public void displayIncomingReject(ContactsInfo contact, String resultText, String reason) {
        printEmptyPainter();
    }

    @Override
    public void dismissPhoneView() {
        printEmptyPainter();
    }

    @Override
    public void dismissPhoneWindow() {
        printEmptyPainter();
    }

    @Override
    public void dismissAllView() {
        printEmptyPainter();
    }

    /**
     * Shared by every hook; it changes nothing and returns nothing, so the display or dismiss
     * request that called it is dropped after the warning.
     */
    private void printEmptyPainter() {
        AILog.w(TAG, "printEmptyPainter: PhoneViewPainter is null");
    }
}
