/*
 * Defines the menu types with their display labels and builds, once at class load, the ordered
 * list of menus the adapter shows. Optional entries depend on integer settings read through the
 * setting manager, where a value of -1, the default passed in, counts as not configured.
 */
package com.quavador.lyraview.setting.menu;

import com.quavador.integrate.api.business.AiLitBusiness;

import java.util.ArrayList;
import java.util.List;

public class MenuProperties {
    public enum MenuType {
        EXPLAIN("语音助手说明"), DRIVE_REPORT("行驶报告"), SPEECH_SWITCH("语音设置"), SCENE_RECOMMEND("场景化推荐设置"), VOICE_SWITCH("声音切换"), VOICE_PWD("声纹录入"), VERSION("版本号");

        private String val;

        MenuType(String val) {
            this.val = val;
        }

        public String getVal() {
            return val;
        }
    }

    /**
     * Filled by the static block below with three to five types; VOICE_SWITCH and VOICE_PWD are
     * not among them.
     */
    public static List<MenuType> menuList = new ArrayList<>();

    static {
        menuList.add(MenuType.EXPLAIN);
        // Drive report is included only when its setting holds a value other than -1.
        if (AiLitBusiness.getSettingManager().getInt("setting_int_key_drive_report", -1) != -1) {
            menuList.add(MenuType.DRIVE_REPORT);
        }
        menuList.add(MenuType.SPEECH_SWITCH);
        // Scene recommend is included if any of the three keys is configured; for example, with
        // only dest_weather set, the list becomes EXPLAIN, SPEECH_SWITCH, SCENE_RECOMMEND,
        // VERSION.
        if (AiLitBusiness.getSettingManager().getInt("setting_int_key_drive_report", -1) != -1
                || AiLitBusiness.getSettingManager().getInt("setting_int_key_dest_weather", -1) != -1
                || AiLitBusiness.getSettingManager().getInt("setting_int_key_common_recommend", -1) != -1) {
            menuList.add(MenuType.SCENE_RECOMMEND);
        }
        menuList.add(MenuType.VERSION);
    }
}
