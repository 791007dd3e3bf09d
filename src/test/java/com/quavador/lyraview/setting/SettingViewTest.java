package com.quavador.lyraview.setting;

import static com.quavador.lyra.daemon.standin.Screen.find;
import static com.quavador.lyra.daemon.standin.Screen.idle;
import static com.quavador.lyra.daemon.standin.Screen.text;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInViewApplication;
import com.quavador.lyraview.MainActivity;
import com.quavador.lyraview.android.R;
import com.quavador.lyraview.setting.fragment.AssistantExplainFragment;
import com.quavador.lyraview.setting.fragment.VersionFragment;
import com.quavador.lyraview.setting.menu.MenuProperties;
import com.quavador.lyraview.setting.report.ReportWebActivity;
import com.quavador.lyraview.setting.widget.CheckBoxImageView;
import com.quavador.navi.standin.DriveReportProvider;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

/**
 * The settings screen opened as a user does (MainActivity with the setting "view_setting_enable" on), with the
 * values held by the stand-in daemon's setting server. Own sandbox (instrumentedPackages): MenuProperties builds
 * its menu once per class load, here with all keys present.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class, instrumentedPackages = "com.quavador.lyraview.setting")
public class SettingViewTest {

    @Before
    public void start() {
        StandIn.awaitReady();
        set("view_setting_enable", "enable");
        set("setting_int_key_drive_report", "1");
        set("setting_int_key_dest_weather", "0");
        set("setting_int_key_common_recommend", "-1");
        DriveReportProvider.clear();
    }

    static void set(String key, String value) {
        StandIn.settings().put(key, value);
    }

    /** MainActivity opens the settings screen; the screen is built from the intent it started. */
    static AppCompatActivity open() {
        Robolectric.buildActivity(MainActivity.class).setup();
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("view", started.getStringExtra("from"));
        AppCompatActivity activity = Robolectric.buildActivity(SettingActivity.class, started).setup().get();
        idle(0);
        return activity;
    }

    static Fragment page(AppCompatActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.fl_setting_content);
    }

    /** Clicks the left menu's item with that name and returns the page then shown. */
    static View menu(AppCompatActivity a, String name) {
        RecyclerView rv = find(a.findViewById(R.id.fl_setting_menu), RecyclerView.class);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View item = rv.getChildAt(i);
            if (name.contentEquals(((TextView) item.findViewById(R.id.menu_name_tv)).getText())) {
                item.findViewById(R.id.menu_item_layout).performClick();
                idle(0);
                return page(a).getView();
            }
        }
        throw new AssertionError("no menu item " + name);
    }

    @Test
    public void mainActivityOpensTheMenuWithTheExplainPageFirst() {
        AppCompatActivity a = open();
        RecyclerView rv = find(a.findViewById(R.id.fl_setting_menu), RecyclerView.class);
        assertEquals(Arrays.asList(MenuProperties.MenuType.EXPLAIN, MenuProperties.MenuType.DRIVE_REPORT,
                MenuProperties.MenuType.SPEECH_SWITCH, MenuProperties.MenuType.SCENE_RECOMMEND,
                MenuProperties.MenuType.VERSION), MenuProperties.menuList);
        assertEquals(5, rv.getChildCount());
        assertEquals("语音助手说明", text(rv.getChildAt(0), R.id.menu_name_tv));
        assertEquals(R.drawable.lyra_ui_setting_menu_item_bg,
                shadowOf(rv.getChildAt(0).getBackground()).getCreatedFromResId());
        assertTrue(page(a) instanceof AssistantExplainFragment);

        menu(a, "版本号");
        assertTrue(page(a) instanceof VersionFragment);
    }

    @Test
    public void explainListsWordingAndWakeWords() {
        set("speech.wakeup.major.word", "[{\"name\":\"你好小美\",\"hide\":true}]");
        ExpandableListView list = find(page(open()).getView(), ExpandableListView.class);
        android.widget.ExpandableListAdapter adapter = list.getExpandableListAdapter();
        assertEquals(9, adapter.getGroupCount());
        assertEquals("唤醒“你好小美”后，你可以这样说", title(list, 0));
        assertEquals("系统唤醒词", title(list, 2));
        assertEquals("地图免唤醒词", title(list, 4));
        assertEquals("导航中免唤醒词", title(list, 6));
        assertEquals("媒体免唤醒词", title(list, 8));
        assertEquals(0, adapter.getChildrenCount(1));

        View domain = adapter.getChildView(0, 0, false, null, list);
        assertEquals("导航", text(domain, R.id.tv_explain_child_domain));
        assertTrue(text(domain, R.id.tv_explain_child_words).startsWith("导航去最近的加油站"));
        assertEquals(2, adapter.getChildrenCount(2));
        assertEquals("你好小天", text(adapter.getChildView(2, 0, false, null, list), R.id.tv_explain_child_words));
        assertEquals("上一首", text(adapter.getChildView(8, 0, true, null, list), R.id.tv_explain_child_words));
    }

    static String title(ExpandableListView list, int group) {
        View v = list.getExpandableListAdapter().getGroupView(group, false, null, list);
        return text(v, R.id.tv_explain_group_title);
    }

    @Test
    public void speechSwitchesWriteTheirSettingsAndTheSpeed() throws Exception {
        set("speech.wakeup.interaction.enable", "true");
        set("speech.wakeup.command.enable", "false");
        set("speech.tts.speed", "1.0");
        View page = menu(open(), "语音设置");
        CheckBoxImageView wakeup = page.findViewById(R.id.wakeup_switch_cb);
        CheckBoxImageView words = page.findViewById(R.id.wakeup_words_switch_cb);
        assertTrue(wakeup.isChecked());
        assertFalse(words.isChecked());
        assertEquals("唤醒词“小天”：说出唤醒词即可开始对话", text(page, R.id.wake_up_tips_tv));
        SeekBar speed = page.findViewById(R.id.tts_speed_sb);
        assertEquals(10, speed.getProgress());

        wakeup.performClick();
        words.performClick();
        assertEquals("false", StandIn.settings().get("speech.wakeup.interaction.enable"));
        assertEquals("true", StandIn.settings().get("speech.wakeup.command.enable"));

        speed.setProgress(15);
        shadowOf(speed).getOnSeekBarChangeListener().onStopTrackingTouch(speed);
        SeekBar thresh = page.findViewById(R.id.speech_thresh_sb);
        thresh.setProgress(8);
        shadowOf(thresh).getOnSeekBarChangeListener().onStopTrackingTouch(thresh);
        // both writes run on the view's background thread, the threshold after the speed
        for (int i = 0; i < 100 && StandIn.settings().get("speech.wakeup.coefficient") == null; i++) {
            Thread.sleep(20);
        }
        assertEquals(1.5f, StandIn.speech().ttsSpeed(), 0f);
        assertEquals("1.5", StandIn.settings().get("speech.tts.speed"));
        assertEquals("0.8", StandIn.settings().get("speech.wakeup.coefficient"));
    }

    @Test
    public void sceneRecommendHidesMinusOneAndWritesToggles() {
        View page = menu(open(), "场景化推荐设置");
        assertEquals(View.GONE, page.findViewById(R.id.ll_sr_common_recommend).getVisibility());
        CheckBoxImageView weather = page.findViewById(R.id.cb_sr_dest_weather_switch);
        CheckBoxImageView report = page.findViewById(R.id.cb_sr_drive_report_switch);
        assertFalse(weather.isChecked());
        assertTrue(report.isChecked());
        weather.performClick();
        report.performClick();
        assertEquals("1", StandIn.settings().get("setting_int_key_dest_weather"));
        assertEquals("0", StandIn.settings().get("setting_int_key_drive_report"));
    }

    @Test
    public void versionShowsTheDaemonVersionCutAtTheUnderscore() {
        View page = menu(open(), "版本号");
        assertEquals("V1.0.0", text(page, R.id.tv_version_app_version));
    }

    static JSONObject report(String from, String to, long startMs, long mileage, long timeMs, long max) throws Exception {
        String behavior = "[{\"action\":\"navi_started\",\"name\":\"" + from + "\",\"rtc\":" + startMs
                + "},{\"action\":\"navi_end\",\"name\":\"" + to + "\",\"rtc\":" + (startMs + timeMs) + "}]";
        return new JSONObject().put("driveBehaviorJson", behavior).put("totalMileage", mileage)
                .put("driveTime", timeMs).put("avgSpeed", mileage * 36000 / timeMs).put("maxSpeed", max);
    }

    @Test
    public void driveReportListsTheNaviReportsAndOpensTheTrack() throws Exception {
        // no navigation program: the list still opens, with a zero header
        AppCompatActivity a = open();
        View page = menu(a, "行驶报告");
        RecyclerView rv = find(page, RecyclerView.class);
        assertEquals(1, rv.getAdapter().getItemCount());
        assertEquals("0", text(rv.getChildAt(0), R.id.total_mileage_tv));

        Robolectric.setupContentProvider(DriveReportProvider.class, DriveReportProvider.AUTHORITY);
        DriveReportProvider.addReport(report("公司", "家", 1_600_000_000_000L, 12_000, 1_200_000, 800));
        DriveReportProvider.addReport(report("家", "机场", 1_600_100_000_000L, 30_000, 1_800_000, 1000));
        menu(a, "版本号");
        page = menu(a, "行驶报告");
        rv = find(page, RecyclerView.class);
        assertEquals(3, rv.getAdapter().getItemCount());
        View header = rv.getChildAt(0);
        assertEquals("42", text(header, R.id.total_mileage_tv));
        assertEquals("50'", text(header, R.id.total_time_tv));
        assertEquals("50", text(header, R.id.avg_speed_tv));
        assertEquals("100", text(header, R.id.max_speed_tv));
        View row = rv.getChildAt(1);
        assertEquals("公司", text(row, R.id.started_navi_name_tv));
        assertEquals("家", text(row, R.id.end_navi_name_tv));
        assertEquals("驾驶 20分钟", text(row, R.id.drive_time_tv));
        assertEquals("平均时速 36km/h", text(row, R.id.avg_speed_tv));

        row.performClick();
        Intent track = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ReportWebActivity.class.getName(), track.getComponent().getClassName());
        assertEquals(12_000, new JSONObject(track.getStringExtra("data")).getLong("totalMileage"));

        Activity web = Robolectric.buildActivity(ReportWebActivity.class, track).setup().get();
        idle(0);
        assertTrue(StandIn.ui("ui.navi").actions().get(0).startsWith("onQueryNaviReportKey {"));
        WebView webView = find(web.getWindow().getDecorView(), WebView.class);
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, webView.getSettings().getMixedContentMode());
        StandIn.ui("ui.navi").push("onQueryNaviReportKeyResult", "k42");
        idle(0);
        assertEquals("javascript:nativeCallJs(\"onNavigateFinish\", \"k42\")", shadowOf(webView).getLastLoadedUrl());

        // the page reports that the server failed: the error dialog
        Object bridge = shadowOf(webView).getJavascriptInterface("jsCallJava");
        java.lang.reflect.Method callback = bridge.getClass().getMethod("loadH5StateCallback", int.class, String.class);
        callback.setAccessible(true);
        callback.invoke(bridge, 90022, "server");
        idle(0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.ok_btn).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void driveReportOffOrWithoutNetwork() throws Exception {
        set("setting_int_key_drive_report", "0");
        AppCompatActivity a = open();
        View page = menu(a, "行驶报告");
        assertNull(find(page, RecyclerView.class));
        assertTrue(find(page, TextView.class).getText().toString().startsWith("行驶报告未开启"));

        set("setting_int_key_drive_report", "1");
        Robolectric.setupContentProvider(DriveReportProvider.class, DriveReportProvider.AUTHORITY);
        DriveReportProvider.addReport(report("公司", "家", 1_600_000_000_000L, 12_000, 1_200_000, 800));
        shadowOf((ConnectivityManager) a.getSystemService(Context.CONNECTIVITY_SERVICE)).clearAllNetworks();
        menu(a, "版本号");
        RecyclerView rv = find(menu(a, "行驶报告"), RecyclerView.class);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // earlier starts
        }
        rv.getChildAt(1).performClick();
        idle(0);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(find(dialog.getWindow().getDecorView(), TextView.class).getText().toString().startsWith("网络未连接"));
        dialog.findViewById(R.id.ok_btn).performClick();
        assertFalse(dialog.isShowing());
    }
}
