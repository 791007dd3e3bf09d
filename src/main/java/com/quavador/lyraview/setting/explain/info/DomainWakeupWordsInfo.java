/*
 * A title plus a wake-word list, fixed at construction; the explain adapter shows the title as a
 * group header and each word as a child row without a label.
 */
package com.quavador.lyraview.setting.explain.info;

import java.util.List;

/**
 * Wake words of one domain (map, navigation, media) under one title.
 */
public class DomainWakeupWordsInfo {
    private String title;
    private List<String> words;

    public DomainWakeupWordsInfo(String title, List<String> words) {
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
