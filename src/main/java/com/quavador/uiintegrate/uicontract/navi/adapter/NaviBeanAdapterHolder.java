/*
 * Holds one shared instance of each navigation adapter so callers need not create their own. Each
 * getter creates its adapter on its first call and keeps it in a static field. Later calls return
 * the same object, which shares its state with every caller in the process.
 */
package com.quavador.uiintegrate.uicontract.navi.adapter;

/**
 * @功能描述: 导航业务类对象与JSONObject类对象之间转换器的持有类
 *
 */
public class NaviBeanAdapterHolder {

    /**
     * Null until the matching getter first runs; no other code in this class assigns them.
     */
    private static LatLngAdapter latLngAdapter;
    private static NaviNotificationAdapter naviNotificationAdapter;
    private static NaviNotificationSelectionAdapter naviNotificationSelectionAdapter;
    private static PoiAdapter poiAdapter;
    private static RoadConditionAdapter roadConditionAdapter;
    private static RoadConditionInfoAdapter roadConditionInfoAdapter;
    private static SearchResultAdapter searchResultAdapter;

    /**
     * Creates the adapter on the first call and keeps it, so every later call returns that same
     * LatLngAdapter.
     */
    public static LatLngAdapter getLatLngAdapter() {
        if (latLngAdapter == null) {
            latLngAdapter = new LatLngAdapter();
        }
        return latLngAdapter;
    }

    public static NaviNotificationAdapter getNaviNotificationAdapter() {
        if (naviNotificationAdapter == null) {
            naviNotificationAdapter = new NaviNotificationAdapter();
        }
        return naviNotificationAdapter;
    }

    public static NaviNotificationSelectionAdapter getNaviNotificationSelectionAdapter() {
        if (naviNotificationSelectionAdapter == null) {
            naviNotificationSelectionAdapter = new NaviNotificationSelectionAdapter();
        }
        return naviNotificationSelectionAdapter;
    }

    public static PoiAdapter getPoiAdapter() {
        if (poiAdapter == null) {
            poiAdapter = new PoiAdapter();
        }
        return poiAdapter;
    }

    public static RoadConditionAdapter getRoadConditionAdapter() {
        if (roadConditionAdapter == null) {
            roadConditionAdapter = new RoadConditionAdapter();
        }
        return roadConditionAdapter;
    }

    public static RoadConditionInfoAdapter getRoadConditionInfoAdapter() {
        if (roadConditionInfoAdapter == null) {
            roadConditionInfoAdapter = new RoadConditionInfoAdapter();
        }
        return roadConditionInfoAdapter;
    }

    /**
     * Same lazy pattern as the other getters, which differ only in the adapter type they create.
     */
    public static SearchResultAdapter getSearchResultAdapter() {
        if (searchResultAdapter == null) {
            searchResultAdapter = new SearchResultAdapter();
        }
        return searchResultAdapter;
    }
}
