/*
 * Int codes for the purpose of a search, carried in SearchResult's searchIntent. -1 is the unset
 * default, and destination codes 0 to 2 are kept apart from the codes spaced by 100.
 */
package com.quavador.uiintegrate.uicontract.navi.bean;

public final class SearchIntent {

    public static final int DEFAULT_STATE = -1;
    /* 设置目的地 */
    public static final int TO_SET_DESTINATION = 0;
    /* 设置家 */
    public static final int TO_SET_DESTINATION_HOME = 1;
    /* 设置公司 */
    public static final int TO_SET_DESTINATION_COMPANY = 2;
    /* 设置途径点 */
    public static final int TO_SET_PASS_POI = 100;
    /* 设置家或公司 */
    public static final int TO_SET_HOME_OR_COMPANY = 200;
    /* 普通搜索 */
    public static final int NORMAL_QUERY = 300;
    /* 显示停车场推荐 */
    public static final int TO_SHOW_PARK_RECOMMAND = 400;

}
