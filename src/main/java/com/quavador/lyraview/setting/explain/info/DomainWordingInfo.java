/*
 * Holds one domain name with its list of words, and keeps the list reference passed in rather than
 * a copy.
 */
package com.quavador.lyraview.setting.explain.info;

import java.util.ArrayList;
import java.util.List;

public class DomainWordingInfo {
    private String domain;
    private List<String> words;

    public DomainWordingInfo(String domain, List<String> words) {
        this.domain = domain;
        this.words = words;
    }

    public List<String> getWords() {
        return words;
    }

    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setWords(List<String> words) {
        this.words = words;
    }



    /**
     * Creates an ArrayList on first use when no list was set, then appends every element,
     * duplicates included; a null argument makes addAll throw.
     */
    public void addWords(List<String> words) {
        if (this.words == null){
            this.words = new ArrayList<>();
        }
        this.words.addAll(words);
    }
}
