package com.quavador.lyra.view.alarm;

import static com.quavador.lyra.daemon.standin.Screen.find;
import static com.quavador.lyra.daemon.standin.Screen.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInViewApplication;
import com.quavador.lyra.daemon.standin.ui.StandInUiServer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Alarm lists and alerts pushed by the daemon's UI server, shown through the app's unit and window manager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class)
public class AlarmViewTest {
    private StandInUiServer alarm;

    @Before
    public void setUp() {
        StandIn.awaitReady();
        alarm = StandIn.ui("ui.alarm");
    }

    /** Alarms at now + the given minutes, each with its content. */
    static String alarms(Object... minutesAndContent) throws Exception {
        // In seconds since the epoch, the unit of each alarm's "utc" field.
        long now = System.currentTimeMillis() / 1000;
        JSONArray array = new JSONArray();
        // Arguments come in pairs of an Integer minute offset and a content. An odd count throws
        // on the missing content, and a non-Integer minute throws ClassCastException. For example,
        // alarms(0, "吃药", 60, "开会") gives two entries, at now and at now + 3600 s.
        for (int i = 0; i < minutesAndContent.length; i += 2) {
            array.put(new JSONObject().put("utc", now + 60L * (Integer) minutesAndContent[i]).put("content", minutesAndContent[i + 1]));
        }
        return array.toString();
    }

    static String text(int id) {
        View view = find(id);
        // Returns null when the id is not on screen, so assertNull(text(...)) checks that a view
        // has closed.
        return view == null ? null : ((TextView) view).getText().toString();
    }

    static List<String> spoken() {
        return StandIn.speech().spoken();
    }

    /** Texts of the list's rows laid out on screen, each as "content|time". */
    static List<String> rows(ListView list) {
        List<String> rows = new ArrayList<>();
        // Only children the ListView has laid out are read, so rows scrolled out of sight are left
        // out.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.alarm_result_list_item_event)).getText() + "|"
                    + ((TextView) row.findViewById(R.id.alarm_result_list_item_time)).getText());
        }
        return rows;
    }

    @Test
    public void queryListScrollsToTheFirstFutureAlarmAndCloses() throws Exception {
        Object[] data = new Object[26];
        // Builds 12 past alarms at -360, -330, … -30 minutes; entry 10 has empty content.
        for (int i = 0; i < 12; i++) {
            data[2 * i] = -30 * (12 - i);
            data[2 * i + 1] = i == 10 ? "" : "事" + i;
        }
        // The one future alarm, an hour ahead, becomes entry 12 of 13.
        data[24] = 60;
        data[25] = "开会";
        alarm.push("showQueryAlarmList", alarms(data));
        idle(200);

        ListView list = (ListView) find(R.id.alarm_result_list_view);
        assertNotNull(list);
        // The list opens scrolled down so that entry 12, the first future alarm, is the last
        // visible row.
        assertTrue(list.getFirstVisiblePosition() > 0);
        assertEquals(12, list.getLastVisiblePosition());
        List<String> rows = rows(list);
        assertTrue(rows.get(rows.size() - 1), rows.get(rows.size() - 1).startsWith("开会|") && !rows.get(rows.size() - 1).contains("已提醒"));
        assertTrue(rows.get(0), rows.get(0).endsWith("已提醒"));
        assertTrue(String.join(",", rows), String.join(",", rows).contains("提醒1|"));
        // A query list is shown without speaking.
        assertTrue(spoken().isEmpty());

        // the voice word closes it at once
        assertTrue(StandIn.speech().triggerCommand("好的"));
        idle(200);
        assertNull(find(R.id.alarm_result_list_view));

        // left alone, it closes its delay after the voice dialog ends
        alarm.push("showQueryAlarmList", alarms(60, "开会"));
        idle(200);
        // onVoiceSleep ends the voice dialog, which starts the close delay.
        StandIn.ui("ui.home").push("onVoiceSleep");
        // The list is still shown at 14 s and gone by 15.5 s, so the delay falls between those two
        // times.
        idle(14000);
        assertNotNull(find(R.id.alarm_result_list_view));
        idle(1500);
        assertNull(find(R.id.alarm_result_list_view));

        // its button closes it at once
        alarm.push("showQueryAlarmList", alarms(60, "开会"));
        idle(200);
        find(R.id.alarm_result_confirm_button).performClick();
        idle(200);
        assertNull(find(R.id.alarm_result_list_view));
    }

    @Test
    public void singleAlertSpeaksOrPlaysTheSoundFirst() throws Exception {
        alarm.push("showAlarmNotify", alarms(0, "吃药"));
        idle(200);
        assertEquals("吃药", text(R.id.alarm_tips_text_content));
        assertTrue(text(R.id.alarm_tips_text_time).startsWith("今天"));
        assertEquals(1, spoken().size());
        assertTrue(spoken().get(0), spoken().get(0).endsWith("了,记得吃药"));

        // a content-less alarm while the first is up: its time in big letters, the sound, then the spoken time
        final List<ShadowMediaPlayer> players = new ArrayList<>();
        // Every MediaPlayer reports a 300 ms duration. The create listener keeps each shadow so
        // the test can fire its prepared callback.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(300, 0));
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // The utc is computed again here to get the expected clock text. This only matches the
        // push below if both calls fall in the same minute.
        long utc = new JSONArray(alarms(0, "")).getJSONObject(0).getLong("utc");
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(utc * 1000);
        alarm.push("showAlarmNotify", alarms(0, ""));
        idle(100);
        // Without content, the content field shows the alarm time as H:mm, with the hour unpadded
        // and in 24-hour form.
        assertEquals(String.format("%d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE)), text(R.id.alarm_tips_text_content));
        assertEquals(1, players.size());
        assertEquals(R.raw.alarm_notify, players.get(0).getSourceResId());
        // Still one utterance, because the time is spoken only after the sound is prepared.
        assertEquals(1, spoken().size());
        // Firing onPrepared starts playback, and the second utterance follows within 500 ms.
        players.get(0).invokePreparedListener();
        idle(500);
        assertEquals(2, spoken().size());
        assertTrue(spoken().get(1), spoken().get(1).endsWith("了") && spoken().get(1).contains("点"));

        // the confirm button hides it
        find(R.id.alarm_tips_text_confirm).performClick();
        idle(200);
        assertNull(find(R.id.alarm_tips_text_content));
    }

    @Test
    public void severalAlarmsShowTheListAndItsSummary() throws Exception {
        alarm.push("showAlarmNotify", alarms(0, "取快递", 0, "买菜"));
        idle(200);
        assertEquals("你有2条日程提醒", text(R.id.alarm_result_title_view));
        List<String> rows = rows((ListView) find(R.id.alarm_result_list_view));
        assertEquals(2, rows.size());
        assertTrue(rows.get(0).startsWith("取快递|今天") && !rows.get(0).contains("已提醒"));
        assertTrue(spoken().get(0), spoken().get(0).endsWith("了,记得取快递, 买菜"));

        // About 15 s after it shows, the summary list closes by itself.
        idle(15500);
        assertNull(find(R.id.alarm_result_title_view));
    }

    @Test
    public void alertsDuringAVoiceInteractionWaitForItsEnd() throws Exception {
        // While this interaction is open, incoming alerts are neither shown nor spoken.
        StandIn.speech().startInteraction("wakeup");
        alarm.push("showAlarmNotify", alarms(0, "取快递", 0, "买菜"));
        idle(1000);
        assertNull(find(R.id.alarm_result_title_view));
        assertTrue(spoken().isEmpty());

        StandIn.speech().endInteraction("end");
        // The alert is still hidden 400 ms after the end and shown by 700 ms.
        idle(400);
        assertNull(find(R.id.alarm_result_title_view));
        idle(300);
        assertEquals("你有2条日程提醒", text(R.id.alarm_result_title_view));
        assertEquals(1, spoken().size());
        assertTrue(spoken().get(0), spoken().get(0).endsWith("过了,记得取快递, 买菜"));
    }
}
