/*
 * Plain holder for one page of navigation POI search results: which page and item are current, an
 * int search intent code, and the list of Poi.
 */
package com.quavador.uiintegrate.uicontract.navi.bean;

import java.util.List;

/**
 * 导航 POI 搜索结果: 当前页, 当前选中项, 搜索意图({@link SearchIntent})及 POI 列表.
 */
public class SearchResult {
    private int currentPageIndex;
    private int currentSelectItemIndex;
    private int searchIntent;
    private List<Poi> lstOfPoi;

    public int getCurrentPageIndex() {
        return currentPageIndex;
    }

    public void setCurrentPageIndex(int currentPageIndex) {
        this.currentPageIndex = currentPageIndex;
    }

    public int getCurrentSelectItemIndex() {
        return currentSelectItemIndex;
    }

    public void setCurrentSelectItemIndex(int currentSelectItemIndex) {
        this.currentSelectItemIndex = currentSelectItemIndex;
    }

    public int getSearchIntent() {
        return searchIntent;
    }

    public void setSearchIntent(int searchIntent) {
        this.searchIntent = searchIntent;
    }

    /**
     * Returns the stored list itself, so changes a caller makes are seen through this object; it
     * stays null until setLstOfPoi is called.
     */
    public List<Poi> getLstOfPoi() {
        return lstOfPoi;
    }

    public void setLstOfPoi(List<Poi> lstOfPoi) {
        this.lstOfPoi = lstOfPoi;
    }
}
