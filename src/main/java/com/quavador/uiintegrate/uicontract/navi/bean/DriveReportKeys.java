/*
 * Plain string keys that name the three drive-report operations: inserting a report, querying the
 * report list, and querying the cumulative report.
 */
package com.quavador.uiintegrate.uicontract.navi.bean;

public class DriveReportKeys {

    /**
     *  插入驾驶报告数据的key
     */
    public static final String KEY_INSERT_REPORT = "key_insert_report";
    /**
     *  查询驾驶报告列表的key
     */
    public static final String KEY_QUERY_LIST_REPORT = "key_query_list_report";
    /**
     *  查询累计驾驶报告的key
     */
    public static final String KEY_QUERY_TOTAL_REPORT = "key_query_total_report";
}
