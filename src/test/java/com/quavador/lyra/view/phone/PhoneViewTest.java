package com.quavador.lyra.view.phone;

import static com.quavador.lyra.daemon.standin.Screen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInViewApplication;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.phone.callbar.progressbar.RoundProgressBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * Phone jobs as the daemon drives them: pushes from the stand-in's "ui.phone" server reach PhoneViewVessel
 * (created by WrapperMain.init at the app's start), the vessels go through ViewManager to the window manager.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class)
public class PhoneViewTest {
    /**
     * Contact JSON shared by the call-bar tests. Its name, its attribution and operator pair, and
     * its number all surface in the asserted texts.
     */
    static final String ZHANG = "{\"originalName\":\"张三\",\"topNumber\":\"13800000001\",\"topAttribution\":\"北京\",\"topOperator\":\"移动\"}";

    @Before
    public void start() {
        StandIn.awaitReady();
        idle(0);
    }

    /**
     * Pins the channel to "ui.phone" and idles at zero afterwards, so work the push posted to the
     * UI has run before the caller asserts.
     */
    static void push(String method, Object... args) {
        StandIn.ui("ui.phone").push(method, args);
        idle(0);
    }

    /**
     * Lists, in order, the actions the UI sent back, each as a string of the method name and its
     * arguments.
     */
    static List<String> actions() {
        return StandIn.ui("ui.phone").actions();
    }

    /**
     * Builds a JSON array of n contacts whose numbers end in the index, so contacts(6) yields
     * 13900000000 to 13900000005. An n above 10 would give numbers of a different length.
     */
    static String contacts(int n) {
        StringBuilder json = new StringBuilder("[");
        for (int i = 0; i < n; i++) {
            json.append(i > 0 ? "," : "").append("{\"originalName\":\"联系人").append(i)
                    .append("\",\"topNumber\":\"1390000000").append(i)
                    .append("\",\"topAttribution\":\"上海\",\"topOperator\":\"联通\"}");
        }
        return json.append(']').toString();
    }

    @Test
    public void bluetoothNotConnectedPromptTakesButtonsAndVoice() {
        push("onDisplayConnectTips", "MyCar");
        // The prompt shows its title, its hint and two buttons. Voice accepts the button labels
        // plus generic confirm, cancel and exit words.
        assertTrue(screen(), screen().contains("|蓝牙未连接|请连接手机蓝牙后再使用电话功能|设置|不需要"));
        assertTrue(StandIn.speech().commandWords().containsAll(
                java.util.Arrays.asList("设置", "不需要", "确定", "取消", "退出", "关闭")));

        StandIn.speech().triggerCommand("确定");
        idle(0);
        // Confirming by voice sends two actions, clearing the resumed dial before opening the
        // phone settings, and it closes the prompt.
        assertEquals("[setNeedResumeDial false, openPhoneSetting]", actions().toString());
        assertFalse(screen().contains("蓝牙未连接"));

        push("onDisplayConnectTips", "MyCar");
        find("不需要").performClick();
        idle(0);
        // Index 2 is used because the first two actions remain in the list from the voice
        // confirmation; the decline button adds only the clearing action.
        assertEquals("setNeedResumeDial false", actions().get(2));
        assertFalse(screen().contains("蓝牙未连接"));
    }

    @Test
    public void syncTipsShowTheGuidePagerThenTheStates() {
        push("onDisplaySyncStateTips", "connecting");
        ViewPager pager = find(R.id.sync_contact_tip_vp);
        // The adapter counts Integer.MAX_VALUE pages and starts near the middle, at MAX_VALUE / 2
        // - 1, so the guide pages can scroll a long way either side.
        assertEquals(Integer.MAX_VALUE, pager.getAdapter().getCount());
        int first = pager.getCurrentItem();
        assertEquals(Integer.MAX_VALUE / 2 - 1, first);
        View dot0 = find(R.id.indicator_iv_0);
        View dot1 = find(R.id.indicator_iv_1);
        assertEquals(R.drawable.ic_viewpager_indicator_focus, shadowOf(dot0.getBackground()).getCreatedFromResId());
        // After 2.1 s the pager has moved on by one page, and the focus drawable has passed from
        // the first dot to the second.
        idle(2100);
        assertEquals(first + 1, pager.getCurrentItem());
        assertEquals(R.drawable.ic_viewpager_indicator_focus, shadowOf(dot1.getBackground()).getCreatedFromResId());

        // The same call with another state swaps the guide for a text prompt.
        push("onDisplaySyncStateTips", "syncing");
        assertTrue(screen(), screen().contains("|联系人同步中|正在同步手机联系人，请稍候|详情|忽略"));
        push("onDisplaySyncStateTips", "failed");
        assertTrue(screen(), screen().contains("|联系人同步失败|"));
    }

    @Test
    public void bluetoothAuthTipPutsTheIconIntoItsText() {
        push("onDisplayAuthTips");
        TextView tips = find(R.id.tv_phone_dialog_tips);
        Spanned text = (Spanned) tips.getText();
        // The icon sits inside the tip text as one ImageSpan covering the word it stands in for.
        ImageSpan[] spans = text.getSpans(0, text.length(), ImageSpan.class);
        assertEquals(1, spans.length);
        assertEquals("更多", text.subSequence(text.getSpanStart(spans[0]), text.getSpanEnd(spans[0])).toString());
    }

    @Test
    public void contactListPagesTapsAndGoesBack() throws InterruptedException {
        push("onDisplayContacts", contacts(6), 0);
        idle(500);
        RecyclerView list = find(R.id.navi_search_result_sel_recyclerview);
        // Six contacts in pages of four become eight rows, with two blank rows filling the second
        // page.
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals("|1|上海 联通|联系人0|13900000000|2|上海 联通|联系人1|13900000001"
                + "|3|上海 联通|联系人2|13900000002|4|上海 联通|联系人3|13900000003", page(list));

        // a page change from the daemon moves the list
        push("onDisplayContacts", contacts(6), 1);
        idle(1000);
        LinearLayoutManager lm = (LinearLayoutManager) list.getLayoutManager();
        // Page 1 starts at row 4: the page index times four rows per page.
        assertEquals(4, lm.findFirstVisibleItemPosition());
        // two blank rows pad the last page
        assertEquals("|1|上海 联通|联系人4|13900000004|2|上海 联通|联系人5|13900000005", page(list));
        assertEquals(7, ((LinearLayoutManager) list.getLayoutManager()).findLastVisibleItemPosition());

        // the user swipes back a page: the page change goes to the daemon (it counts as the user's only more
        // than 1 s of wall-clock time after the daemon's change)
        Thread.sleep(1100);
        // A 200 px downward drag through the list's centre over 100 ms moves it back to page 0.
        drag(list, list.getWidth() / 2f, list.getHeight() / 2f, list.getWidth() / 2f, list.getHeight() / 2f + 200, 100);
        idle(1000);
        assertEquals(0, lm.findFirstVisibleItemPosition());
        assertTrue(actions().toString(), actions().contains("updatePage false 1 0"));

        // a tap confirms the call
        ((View) find("联系人1").getParent()).performClick();
        idle(200);
        assertTrue(actions().get(actions().size() - 1), actions().get(actions().size() - 1).startsWith("confirmOutgoingCall {"));
        assertTrue(actions().get(actions().size() - 1).contains("联系人1"));

        // BACK as the vessel gets it (the main window the window manager puts it in takes BACK itself)
        key(vessel(list), KeyEvent.KEYCODE_BACK);
        assertEquals("backDomain", actions().get(actions().size() - 1));
    }

    /**
     * Returns the most recent action; this fails when no action has been sent.
     */
    static String last() {
        return actions().get(actions().size() - 1);
    }

    /** The daemon speaks its prompt and the speech plays to its end. */
    static void daemonSpeaksToTheEnd() throws Exception {
        // The prompt must end normally for the countdown to start; the countdown test below covers
        // a prompt that is cut off.
        StandIn.speech().speak("daemon_tts", "即将为您拨打");
        StandIn.speech().finishSpeaking();
        idle(0);
    }

    @Test
    public void outgoingCallBarCountsDownDialsAndEnds() throws Exception {
        push("onDisplayOutgoingRing", ZHANG);
        assertTrue(screen(), screen().contains("|张三|北京 移动|拨号|取消"));
        // The countdown ring starts at zero and stays there until the speech ends.
        assertEquals(0, ((RoundProgressBar) find(R.id.progress_phone_call_positive)).getProgress());
        daemonSpeaksToTheEnd();
        idle(4000);
        // Four seconds after the speech, the ring reads 40 give or take one. By about 8.2 s the
        // countdown has confirmed the call on its own.
        assertEquals(40, ((RoundProgressBar) find(R.id.progress_phone_call_positive)).getProgress(), 1);
        idle(4200);
        assertTrue(last(), last().startsWith("confirmOutgoingCall {\"originalName\":\"张三\""));

        push("onDismissPhoneView");
        assertFalse(screen().contains("张三"));
        push("onDisplayDialing", ZHANG);
        assertTrue(screen(), screen().contains("|张三|北京 移动\u00a0正在呼叫…|取消"));
        View cancel = find("取消");
        // Cancel stays disabled for the first 3 s of dialing.
        assertFalse(cancel.isEnabled());
        idle(3000);
        assertTrue(cancel.isEnabled());
        cancel.performClick();
        assertEquals("hangUp", last());

        push("onDisplayOnThePhone");
        idle(3100);
        // After 3.1 s the in-call timer reads three seconds.
        assertTrue(screen(), screen().contains("|张三|00:00:03"));
        find(R.id.iv_phone_call_negative).performClick();
        assertEquals("hangUp", last());

        push("onDisplayPhoneEnd");
        // The end bar shows the call's duration and closes itself within a second.
        assertTrue(screen(), screen().contains("|张三|通话结束 00:00:04"));
        idle(1000);
        assertFalse(screen().contains("张三"));

        push("onDisplayOutgoingFailed");
        // A failed call keeps the contact's details and offers redial, which sends the contact
        // JSON back.
        assertTrue(screen(), screen().contains("|张三|北京 移动\u00a0呼叫失败|重拨|取消"));
        find("重拨").performClick();
        assertTrue(last(), last().startsWith("redial {\"originalName\":\"张三\""));
    }

    @Test
    public void incomingCallBarAnswersRejectsAndShowsTheBlockedCall() {
        // a bar that was dialing shows the ring's own buttons
        push("onDisplayDialing", ZHANG);
        // The arguments are the contact, a mark count of 3 and the type "harass". A marked
        // harassing call gets the red background and the count in parentheses.
        push("onDisplayIncomingRing", ZHANG, "3", "harass");
        assertTrue(screen(), screen().contains("|张三|北京 移动（3人标记）|接听|取消"));
        View bar = find(R.id.layout_phone_call_full_bar);
        assertEquals(R.drawable.aidialog_phone_incoming_red_bg, shadowOf(bar.getBackground()).getCreatedFromResId());
        find("接听").performClick();
        assertTrue(last(), last().startsWith("acceptIncomingCall {\"originalName\":\"张三\""));
        find("取消").performClick();
        assertTrue(last(), last().startsWith("rejectIncomingCall {\"originalName\":\"张三\""));

        // The yellowpage type with no marks gets the orange background instead.
        push("onDisplayIncomingRing", ZHANG, "0", "yellowpage");
        assertEquals(R.drawable.aidialog_phone_incoming_orange_bg,
                shadowOf(find(R.id.layout_phone_call_full_bar).getBackground()).getCreatedFromResId());

        push("onDisplayIncomingReject", ZHANG, "0", "interceptor");
        // A reject with type interceptor shows the blocked-call line, and the bar clears after 2
        // s.
        assertTrue(screen(), screen().contains("|张三|北京 移动\u00a0已拒接|已拦截骚扰来电"));
        idle(2000);
        assertFalse(screen().contains("张三"));
    }

    @Test
    public void dismissalsKeysAndTheOutgoingGate() {
        push("onDisplayConnectTips", "MyCar");
        push("onDisplayDialing", ZHANG);
        // The prompt and the dialing bar can be on screen at the same time.
        assertTrue(screen(), screen().contains("蓝牙未连接") && screen().contains("正在呼叫"));
        // the call bar swallows BACK while dialing
        key(find("张三").getRootView(), KeyEvent.KEYCODE_BACK);
        assertTrue(screen().contains("正在呼叫"));
        // onDismissPhoneWindow closes both of them.
        push("onDismissPhoneWindow");
        assertFalse(screen(), screen().contains("蓝牙未连接") || screen().contains("正在呼叫"));

        // BACK and the car's key 1002 close the prompt and stop a resumed dial
        push("onDisplayConnectTips", "MyCar");
        key(find("蓝牙未连接").getRootView(), KeyEvent.KEYCODE_BACK);
        assertFalse(screen().contains("蓝牙未连接"));
        push("onDisplaySyncStateTips", "syncing");
        key(find("联系人同步中").getRootView(), 1002);
        assertFalse(screen().contains("联系人同步中"));
        // Each of the two closes sends one setNeedResumeDial false, and nothing else has been sent
        // in this test.
        assertEquals("[setNeedResumeDial false, setNeedResumeDial false]", actions().toString());

        push("onDisplayOutgoingRing", ZHANG);
        // onDismissAllView also closes the outgoing ring bar.
        push("onDismissAllView");
        assertFalse(screen().contains("张三"));

        ContentValues values = new ContentValues();
        values.put("key", "lt_phone_call_outgoing_ui_enable");
        values.put("val", "disable");
        // Writing the disable value for the outgoing-UI key through the view provider stops both
        // the outgoing and the incoming bars from appearing.
        RuntimeEnvironment.getApplication().getContentResolver()
                .insert(Uri.parse("content://com.quavador.lyraview.provider.ViewProvider"), values);
        idle(0);
        push("onDisplayOutgoingRing", ZHANG);
        push("onDisplayIncomingRing", ZHANG, "0", "default");
        assertFalse(screen().contains("张三"));
    }

    @Test
    public void aFullPageGetsNoPaddingAndANewListOnTheSamePageIsShown() {
        push("onDisplayContacts", contacts(8), 1);
        idle(1000);
        RecyclerView list = find(R.id.navi_search_result_sel_recyclerview);
        assertEquals(8, list.getAdapter().getItemCount());
        assertTrue(page(list), page(list).contains("联系人7"));
        // another search answered on the page already shown
        push("onDisplayContacts", "[" + ZHANG + "," + ZHANG.replace("张三", "李四") + "]", 1);
        idle(1000);
        list = find(R.id.navi_search_result_sel_recyclerview);
        // Two contacts are padded to four rows.
        assertEquals(4, list.getAdapter().getItemCount());
        assertTrue(page(list), page(list).startsWith("|1|北京 移动|张三|13800000001|2|北京 移动|李四|"));
    }

    @Test
    public void countdownStartsOnlyAfterANormalSpeechEndAndCancelStopsIt() throws Exception {
        push("onDisplayOutgoingRing", ZHANG);
        // the prompt is cut off by another text: no countdown
        StandIn.speech().speak("daemon_tts", "即将为您拨打");
        // A second text that starts before the first one ends counts as a cut-off, so finishing it
        // starts no countdown even after 9 s.
        StandIn.speech().speak("daemon_tts2", "请说拨号或取消");
        StandIn.speech().finishSpeaking();
        idle(9000);
        assertEquals(0, ((RoundProgressBar) find(R.id.progress_phone_call_positive)).getProgress());
        assertTrue(actions().isEmpty());

        // the bar is closed for dialing before the prompt ends: no countdown clicks it
        push("onDisplayOutgoingRing", ZHANG);
        StandIn.speech().speak("daemon_tts", "即将为您拨打");
        // Dismissing the bar and switching to dialing before the speech ends leaves no ring bar
        // for the later speech end to count down on.
        push("onDismissPhoneView");
        push("onDisplayDialing", ZHANG);
        StandIn.speech().finishSpeaking();
        idle(9000);
        assertTrue(actions().toString(), actions().isEmpty());
        push("onDismissPhoneWindow");

        push("onDisplayOutgoingRing", ZHANG);
        daemonSpeaksToTheEnd();
        idle(3000);
        // Cancel after 3 s of countdown sends only cancelOutgoingCall, and the remaining 6 s bring
        // no automatic confirm.
        find("取消").performClick();
        idle(6000);
        assertEquals("[cancelOutgoingCall]", actions().toString());
        assertFalse(screen().contains("张三"));
    }

    /** The phone vessel (AbstractVessel) holding a view. */
    static View vessel(View v) {
        // The view must sit inside an AbstractVessel. Otherwise the walk reaches a parent that is
        // not a View, and the cast throws.
        while (!(v instanceof com.quavador.lyra.view.phone.vessel.AbstractVessel)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Texts of the rows wholly inside the list. */
    static String page(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // Rows only partly inside the list's height are skipped, so a page reads as just the
            // rows fully shown.
            if (row.getTop() >= 0 && row.getBottom() <= list.getHeight()) {
                for (String text : textList(row)) {
                    out.append('|').append(text);
                }
            }
        }
        return out.toString();
    }
}
