/*
 * Lists the dialog categories, each paired with a lowercase string key. typeOf maps a key back to
 * its constant.
 */
package com.quavador.ui.control.viewmanager;

public enum DialogType {

    /**
     * Unknown the type of dialog display
     */
    UNKNOWN("unknown"),

    WINDOW("window"),

    DIALOG("dialog"),

    /**
     * Dialog type related to {@link com.quavador.ui.control.viewmanager.BaseDialogView#mBackGroundView}
     */
    DIALOG_FULL("dialog_full"),

    DIALOG_DELAY("dialog_delay"),

    STATIC_ACTIVITY("static_activity"),

    PHONE("phone"),

    PHONE_BLOCK("phone_block"),

    FULLSCREEN("fullscreen"),

    INSTANT("instant"),

    BANNER("banner"),

    TIPS("tips"),

    INTERACTIVE("interactive"),

    NAVI("navi"),


    PHONE_DIALOG("phone_dialog"),

    PHONE_DIALOG_MESSAGE("phone_dialog_message"),

    STOCK("stock"),

    WEATHER("weather"),

    WECHAT("wechat"),

    FLOATVIEW("floatview"),

    NEWS("news"),

    NAVI_TIPS("navi_tips"),

    NAVI_TIPS_FULL("navi_tips_full"),


    NAVI_NOTIFICATION("navi_notification"),

    STABLE_PRE_LOAD("stable_pre_load");



    private String type;

    /**
     * Each key is unique across the constants, so typeOf finds at most one match.
     */
    DialogType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public static DialogType typeOf(String type) {
        DialogType[] values = DialogType.values();
        // A null key returns null rather than UNKNOWN.
        if (values == null || values.length <= 0 || type == null) {
            return null;
        }
        for (DialogType t : values) {
            // Matching is exact and case-sensitive: typeOf("banner") gives BANNER.
            if (t.type.equals(type)) {
                return t;
            }
        }
        // Any non-null key with no match falls back to UNKNOWN; for example, "Banner" gives
        // UNKNOWN.
        return DialogType.UNKNOWN;
    }
}
