/*
 * Feeds phone-page calls from the ui.phone StandIn server into a recording AbsPhoneRemoteView. It
 * checks the order of the calls, the parsed lists and the status integers that reach the view.
 * Pushed method names carry an on prefix that the view methods drop, so onDisplayContacts lands in
 * displayContacts. A second test checks that the alarm module's init push reaches its view.
 */
package com.quavador.uisdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quavador.integrate.contract.phone.CallRecords;
import com.quavador.integrate.contract.phone.ContactsInfo;
import com.quavador.uiintegrate.uicontract.alarm.bean.Alarm;
import com.quavador.uisdk.alarm.AiAlarm;
import com.quavador.uisdk.alarm.view.AbsAlarmRemoteView;
import com.quavador.uisdk.phone.AiPhone;
import com.quavador.uisdk.phone.view.AbsPhoneRemoteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * Phone pages pushed by ui.phone (its client registers with registerCallback) and the alarm's init that no view test takes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UisdkPhoneAlarmTest extends UisdkTestBase {
    /**
     * One contact with a number, reused by both the contacts push and the missed-call push.
     */
    private static final String CONTACT = "{\"originalName\":\"张三\",\"topNumber\":\"13800000000\",\"topAttribution\":\"江苏苏州\","
            + "\"phoneInfos\":[{\"number\":\"13800000000\",\"type\":\"mobile\"}]}";

    @Test
    public void phonePagesReachView() {
        // Every display and dismiss method records a short tag or its arguments, so an unexpected
        // call would shift the positions the assertions read.
        AiPhone.getInstance().setPhoneRemoteViewImpl(new AbsPhoneRemoteView() {
            @Override public void displayConnectTips(String deviceName) { saw("connect " + deviceName); }
            @Override public void displayAuthTips() { saw("auth"); }
            @Override public void displayRecordsLoadingTips() { saw("recordsLoading"); }
            @Override public void displaySyncRecordsFailedTips() { saw("syncFailed"); }
            @Override public void displaySyncStateTips(String state) { saw("sync " + state); }
            @Override public void displayLoadingAnimation() { saw("loading"); }
            @Override public void displayCallRecords(List<CallRecords> records, int status) { saw(records, status); }
            @Override public void displayContacts(List<ContactsInfo> contacts, int status) { saw(contacts, status); }
            @Override public void displayMissedCall(List<ContactsInfo> contacts, int status) { saw(contacts, status); }
            @Override public void displayOutgoingRing(ContactsInfo contact) { saw(contact); }
            @Override public void displayDialing(ContactsInfo contact) { saw(contact); }
            @Override public void displayOnThePhone() { saw("onThePhone"); }
            @Override public void displayOutgoingFailed() { saw("outgoingFailed"); }
            @Override public void displayOutgoingTimeOut() { saw("outgoingTimeOut"); }
            @Override public void displayPhoneEnd() { saw("end"); }
            @Override public void displayIncomingRing(ContactsInfo contact, String resultText, String reason) { saw(contact, resultText, reason); }
            @Override public void displayIncomingReject(ContactsInfo contact, String resultText, String reason) { saw(contact, resultText, reason); }
            @Override public void dismissPhoneView() { saw("dismissView"); }
            @Override public void dismissPhoneWindow() { saw("dismissWindow"); }
            @Override public void dismissAllView() { saw("dismissAll"); }
        });
        // Four argument-free pushes; they fill seen[0..3] in this order.
        for (String method : new String[]{"onDisplayRecordsLoadingTips", "onDisplaySyncRecordsFailedTips",
                "onDisplayLoadingAnimation", "onDisplayOutgoingTimeOut"}) {
            push("ui.phone", method);
        }
        // Each list push carries JSON text plus a status int. Because saw gets two values, it
        // stores the list and the status together as an Object[].
        push("ui.phone", "onDisplayCallRecords", "[{\"name\":\"李四\",\"number\":\"10086\",\"type\":\"missed\",\"count\":3}]", 1);
        // Two contacts are sent with status 0; the second has neither phoneInfos nor topNumber.
        push("ui.phone", "onDisplayContacts", "[" + CONTACT + ",{\"originalName\":\"no number\"}]", 0);
        push("ui.phone", "onDisplayMissedCall", "[" + CONTACT + "]", 2);

        assertEquals(Arrays.<Object>asList("recordsLoading", "syncFailed", "loading", "outgoingTimeOut"), seen.subList(0, 4));
        // seen[4] is the call-records pair: element 0 is the parsed list, element 1 the status 1
        // passed with the push.
        Object[] records = (Object[]) seen.get(4);
        assertEquals(3, ((CallRecords) ((List<?>) records[0]).get(0)).getCount());
        assertEquals(1, records[1]);
        Object[] contacts = (Object[]) seen.get(5);
        // a contact without a number is left out
        assertEquals(1, ((List<?>) contacts[0]).size());
        assertEquals("张三", ((ContactsInfo) ((List<?>) contacts[0]).get(0)).getOriginalName());
        // seen[6] is the missed-call pair, and its status 2 must come through unchanged.
        assertEquals(2, ((Object[]) seen.get(6))[1]);
    }

    @Test
    public void alarmListsReachView() {
        AiAlarm.getInstance().setAlarmRemoteViewImpl(new AbsAlarmRemoteView() {
            @Override public void init() { saw("init"); }
            @Override public void showQueryAlarmList(List<Alarm> lstOfBeans) { saw(lstOfBeans); }
            @Override public void showAlarmNotify(List<Alarm> lstOfBeans) { saw(lstOfBeans); }
        });
        // init takes no arguments. push exempts it from the not-yet-delivered check, so it may
        // reach the view during the push itself.
        push("ui.alarm", "init");

        assertEquals(Arrays.<Object>asList("init"), seen);
    }
}
