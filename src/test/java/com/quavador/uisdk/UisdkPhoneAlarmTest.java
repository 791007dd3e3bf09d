package com.quavador.uisdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quavador.integrate.contract.phone.CallRecords;
import com.quavador.integrate.contract.phone.ContactsInfo;
import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.uiintegrate.uicontract.alarm.bean.Alarm;
import com.quavador.uisdk.alarm.AiAlarm;
import com.quavador.uisdk.alarm.view.AbsAlarmRemoteView;
import com.quavador.uisdk.phone.AiPhone;
import com.quavador.uisdk.phone.view.AbsPhoneRemoteView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * Phone pages pushed by ui.phone (its client registers with registerCallback) and call actions sent back; alarm lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UisdkPhoneAlarmTest extends UisdkTestBase {
    private static final String CONTACT = "{\"originalName\":\"张三\",\"topNumber\":\"13800000000\",\"topAttribution\":\"江苏苏州\","
            + "\"phoneInfos\":[{\"number\":\"13800000000\",\"type\":\"mobile\"}]}";

    @Test
    public void phonePagesReachView() {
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
        push("ui.phone", "onDisplayConnectTips", "Car-BT");
        push("ui.phone", "onDisplaySyncStateTips", "syncing");
        for (String method : new String[]{"onDisplayAuthTips", "onDisplayRecordsLoadingTips", "onDisplaySyncRecordsFailedTips",
                "onDisplayLoadingAnimation", "onDisplayOnThePhone", "onDisplayOutgoingFailed", "onDisplayOutgoingTimeOut",
                "onDisplayPhoneEnd", "onDismissPhoneView", "onDismissPhoneWindow", "onDismissAllView"}) {
            push("ui.phone", method);
        }
        push("ui.phone", "onDisplayCallRecords", "[{\"name\":\"李四\",\"number\":\"10086\",\"type\":\"missed\",\"count\":3}]", 1);
        push("ui.phone", "onDisplayContacts", "[" + CONTACT + ",{\"originalName\":\"no number\"}]", 0);
        push("ui.phone", "onDisplayMissedCall", "[" + CONTACT + "]", 2);
        push("ui.phone", "onDisplayOutgoingRing", CONTACT);
        push("ui.phone", "onDisplayDialing", CONTACT);
        push("ui.phone", "onDisplayIncomingRing", CONTACT, "12", "harass");
        push("ui.phone", "onDisplayIncomingReject", CONTACT, "3", "yellowpage");

        assertEquals(Arrays.<Object>asList("connect Car-BT", "sync syncing", "auth", "recordsLoading", "syncFailed", "loading",
                "onThePhone", "outgoingFailed", "outgoingTimeOut", "end", "dismissView", "dismissWindow", "dismissAll"), seen.subList(0, 13));
        Object[] records = (Object[]) seen.get(13);
        assertEquals(3, ((CallRecords) ((List<?>) records[0]).get(0)).getCount());
        assertEquals(1, records[1]);
        Object[] contacts = (Object[]) seen.get(14);
        // a contact without a number is left out
        assertEquals(1, ((List<?>) contacts[0]).size());
        assertEquals("张三", ((ContactsInfo) ((List<?>) contacts[0]).get(0)).getOriginalName());
        assertEquals(2, ((Object[]) seen.get(15))[1]);
        assertEquals("13800000000", ((ContactsInfo) seen.get(16)).getTopNumber());
        assertEquals("江苏苏州", ((ContactsInfo) seen.get(17)).getTopAttribution());
        Object[] ring = (Object[]) seen.get(18);
        assertEquals(Arrays.asList("12", "harass"), Arrays.asList(ring[1], ring[2]));
        assertEquals("yellowpage", ((Object[]) seen.get(19))[2]);
    }

    @Test
    public void callActionsReachServer() throws Exception {
        ContactsInfo contact = new ContactsInfo("王五", "13900000000");
        AiPhone phone = AiPhone.getInstance();
        phone.acceptIncomingCall(contact);
        phone.rejectIncomingCall(contact);
        phone.confirmOutgoingCall(contact);
        phone.cancelOutgoingCall();
        phone.hangUp();
        phone.redial(contact);
        phone.updatePage(true, 1, 2);
        phone.backDomain();
        phone.setNeedResumeDial(false);
        phone.openPhoneSetting();

        List<String> actions = StandIn.ui("ui.phone").actions();
        for (int i : new int[]{0, 1, 2, 5}) {
            assertEquals("13900000000", new JSONObject(actions.get(i).substring(actions.get(i).indexOf(' ') + 1)).getString("topNumber"));
        }
        assertEquals(Arrays.asList("acceptIncomingCall", "rejectIncomingCall", "confirmOutgoingCall"),
                Arrays.asList(actions.get(0).split(" ")[0], actions.get(1).split(" ")[0], actions.get(2).split(" ")[0]));
        assertEquals(Arrays.asList("cancelOutgoingCall", "hangUp"), actions.subList(3, 5));
        assertEquals(Arrays.asList("updatePage true 1 2", "backDomain", "setNeedResumeDial false", "openPhoneSetting"), actions.subList(6, 10));
    }

    @Test
    public void alarmListsReachView() {
        AiAlarm.getInstance().setAlarmRemoteViewImpl(new AbsAlarmRemoteView() {
            @Override public void init() { saw("init"); }
            @Override public void showQueryAlarmList(List<Alarm> lstOfBeans) { saw(lstOfBeans); }
            @Override public void showAlarmNotify(List<Alarm> lstOfBeans) { saw(lstOfBeans); }
        });
        push("ui.alarm", "init");
        push("ui.alarm", "showQueryAlarmList", "[{\"utc\":1765700000,\"content\":\"开会\"},{\"utc\":1765710000,\"content\":\"接孩子\"}]");
        push("ui.alarm", "showAlarmNotify", "[{\"utc\":1765700000,\"content\":\"开会\"}]");

        assertEquals("init", seen.get(0));
        assertEquals("接孩子", ((Alarm) ((List<?>) seen.get(1)).get(1)).getContent());
        assertEquals(1765700000L, ((Alarm) ((List<?>) seen.get(2)).get(0)).getUtc());
    }
}
