/*
 * Two-pane settings screen: a SettingMenuView built in code fills the menu frame, and each menu
 * click calls showFragment. showFragment maps the MenuType to a new fragment instance and replaces
 * whatever is in the content frame. The explain page is put in only on a fresh start; after
 * recreation the fragment manager brings back the page that was showing.
 */
package com.quavador.lyraview.setting;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.widget.FrameLayout;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyraview.android.R;
import com.quavador.lyraview.setting.fragment.AssistantExplainFragment;
import com.quavador.lyraview.setting.fragment.DriveReportFragment;
import com.quavador.lyraview.setting.fragment.SceneRecommendFragment;
import com.quavador.lyraview.setting.fragment.SpeechSwitchFragment;
import com.quavador.lyraview.setting.fragment.VersionFragment;
import com.quavador.lyraview.setting.menu.MenuItemClickListener;
import com.quavador.lyraview.setting.menu.MenuProperties;
import com.quavador.lyraview.setting.widget.SettingMenuView;

/**
 * 设置页：左侧菜单，右侧显示所选菜单项的页面（启动时为语音助手说明）
 */
public class SettingActivity extends AppCompatActivity {
    private static final String TAG = "SettingActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lyra_ui_setting_activity);
        // The "from" extra is only logged and does not change which page opens.
        AILog.d(TAG, "onCreate from=" + getIntent().getStringExtra("from"));

        SettingMenuView menuView = new SettingMenuView(this);
        menuView.setMenuItemClickListener(new MenuItemClickListener() {
            @Override
            public void onMenuItemClick(MenuProperties.MenuType type) {
                showFragment(type);
            }
        });
        ((FrameLayout) findViewById(R.id.fl_setting_menu)).addView(menuView);

        // On recreation, adding EXPLAIN again would replace the page the fragment manager has just
        // restored.
        if (savedInstanceState == null) {
            showFragment(MenuProperties.MenuType.EXPLAIN);
        }
    }

    private void showFragment(MenuProperties.MenuType type) {
        Fragment fragment;
        // A new fragment on every call, even when the same item is clicked twice, so a page keeps
        // no state between visits.
        switch (type) {
            case DRIVE_REPORT:
                fragment = new DriveReportFragment();
                break;
            case SPEECH_SWITCH:
                fragment = new SpeechSwitchFragment();
                break;
            case SCENE_RECOMMEND:
                fragment = new SceneRecommendFragment();
                break;
            case VERSION:
                fragment = new VersionFragment();
                break;
            case EXPLAIN:
                fragment = new AssistantExplainFragment();
                break;
            default:
                // Menu types with no page here leave the current page in place.
                AILog.w(TAG, "no page for " + type);
                return;
        }
        // Not added to the back stack, so Back leaves the activity rather than stepping through
        // earlier pages.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_setting_content, fragment).commit();
    }
}
