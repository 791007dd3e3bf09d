/*
 * Groups several DomainWordingInfo entries under one title; both values are stored exactly as
 * passed, with no copying or null checks, and the getters return those same references.
 */
package com.quavador.lyraview.setting.explain.info;

import java.util.List;

public class WordingInfo {
    private String title;
    private List<DomainWordingInfo>domainList;

    public WordingInfo(String title, List<DomainWordingInfo> domainList) {
        this.title = title;
        this.domainList = domainList;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public List<DomainWordingInfo> getDomainList() {
        return domainList;
    }

    public void setDomainList(List<DomainWordingInfo> domainList) {
        this.domainList = domainList;
    }
}
