/*
 * A system wake-word group read by the explain adapter: getTitle gives the group header, each word
 * becomes one child row, and a null list gives no rows.
 */
package com.quavador.lyraview.setting.explain.info;

import java.util.List;

/**
 * System wake words under one title. The list is stored as passed, not copied.
 */
public class SysWakeupWordsInfo {
    private String title;
    private List<String> words;

    public SysWakeupWordsInfo(String title, List<String> words) {
        this.title = title;
        this.words = words;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getWords() {
        return words;
    }
}
