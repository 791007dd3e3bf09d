/*
 * Stand-in for the speech daemon's phone UI server (module "ui.phone"): keeps the client the app registers
 * and records the user actions the app sends back (see StandInUiServer).
 */
package com.quavador.lyra.daemon.standin.ui;

import com.quavador.uiintegrate.uicontract.phone.PhoneUiCallbackInterface;
import com.quavador.uiintegrate.uicontract.phone.PhoneUiServerInterface;

public class StandInPhoneUiServer extends PhoneUiServerInterface.Stub {

    final StandInUiServer ui = new StandInUiServer("ui.phone", PhoneUiCallbackInterface.class, this);

    @Override
    public void registerCallback(String moduleName, String packageName, PhoneUiCallbackInterface callback) {
        ui.register(callback);
    }

    @Override
    public void unregisterCallback(String moduleName, String packageName, PhoneUiCallbackInterface callback) {
        ui.unregister(callback);
    }

    @Override
    public void acceptIncomingCall(String contactJson) {
        ui.record("acceptIncomingCall", contactJson);
    }

    @Override
    public void rejectIncomingCall(String contactJson) {
        ui.record("rejectIncomingCall", contactJson);
    }

    @Override
    public void confirmOutgoingCall(String contactJson) {
        ui.record("confirmOutgoingCall", contactJson);
    }

    @Override
    public void cancelOutgoingCall() {
        ui.record("cancelOutgoingCall");
    }

    @Override
    public void hangUp() {
        ui.record("hangUp");
    }

    @Override
    public void redial(String contactJson) {
        ui.record("redial", contactJson);
    }

    @Override
    public void updatePage(boolean isHistoryPage, int currentIndex, int newIndex) {
        ui.record("updatePage", isHistoryPage, currentIndex, newIndex);
    }

    @Override
    public void backDomain() {
        ui.record("backDomain");
    }

    @Override
    public void setNeedResumeDial(boolean needResumeDial) {
        ui.record("setNeedResumeDial", needResumeDial);
    }

    @Override
    public void openPhoneSetting() {
        ui.record("openPhoneSetting");
    }
}
