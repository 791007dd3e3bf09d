/*
 * Checks two settings rules in a sandbox of its own. The first is which menu entries and scene
 * rows appear when only the common-recommend key is set. The second is that a daemon version name
 * without an underscore is shown whole after a V. Values are written through SettingViewTest.set
 * before each test, and pages are opened with SettingViewTest.open and SettingViewTest.menu, so
 * both classes share one way of reaching the screen.
 */
package com.quavador.lyraview.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageInfo;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.quavador.lyra.daemon.standin.Screen;
import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInViewApplication;
import com.quavador.lyraview.android.R;
import com.quavador.lyraview.setting.menu.MenuProperties.MenuType;
import com.quavador.lyraview.setting.menu.MenuProperties;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * Rules the settings pages rest on. Own sandbox (instrumentedPackages): the menu is built at the first use of
 * MenuProperties, here with only one scene key present.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class, instrumentedPackages = "com.quavador.lyraview.setting.menu")
public class SettingRulesTest {

    @Before
    public void start() {
        StandIn.awaitReady();
        // setting_int_key_common_recommend set to 0 is the only scene key written here; the drive
        // report and destination weather keys stay unset.
        SettingViewTest.set("view_setting_enable", "enable");
        SettingViewTest.set("setting_int_key_common_recommend", "0");
    }

    @Test
    public void menuShowsDriveReportOnlyWhenItsKeyIsSetAndSceneWhenAnyKeyIs() {
        AppCompatActivity a = SettingViewTest.open();
        // DRIVE_REPORT is missing because its key is unset, while SCENE_RECOMMEND stays because at
        // least one scene key is set.
        assertEquals(Arrays.asList(MenuType.EXPLAIN, MenuType.SPEECH_SWITCH, MenuType.SCENE_RECOMMEND, MenuType.VERSION),
                MenuProperties.menuList);
        RecyclerView rv = Screen.find(a.findViewById(R.id.fl_setting_menu), RecyclerView.class);
        assertEquals(4, rv.getChildCount());
        View scene = SettingViewTest.menu(a, "场景化推荐设置");
        // Inside the scene page only rows whose keys are set are visible: drive report and
        // destination weather have none, and common recommend has 0, which shows.
        assertEquals(View.GONE, scene.findViewById(R.id.ll_sr_drive_report).getVisibility());
        assertEquals(View.GONE, scene.findViewById(R.id.ll_sr_dest_weather).getVisibility());
        assertEquals(View.VISIBLE, scene.findViewById(R.id.ll_sr_common_recommend).getVisibility());
    }

    @Test
    public void versionWithoutUnderscoreIsShownWhole() {
        PackageInfo info = new PackageInfo();
        info.packageName = StandIn.DAEMON_PACKAGE;
        info.versionName = "2.3.1";
        // Registers a package under DAEMON_PACKAGE with a versionName that has no underscore, and
        // the version page shows that name.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        View page = SettingViewTest.menu(SettingViewTest.open(), "版本号");
        // 2.3.1 has nothing to cut, so the page shows it whole with a V in front: V2.3.1.
        assertEquals("V2.3.1", Screen.text(page, R.id.tv_version_app_version));
    }
}
