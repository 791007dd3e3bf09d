/*
 * Fixed set of prompt categories, each carrying a lowercase string key returned by getType; for
 * example, MUSIC gives "music".
 */
package com.quavador.ui.control.viewmanager.prompt;

public enum PromptType {
    DEFAULT("default"),
    NAVI("navi"),
    PHONE("phone"),
    MUSIC("music"),
    NETFM("netfm"),
    NEWS("news"),
    WECHAT("wechat"),
    SETTING("setting");

    private String type;

    PromptType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
