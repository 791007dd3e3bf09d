/*
 * Reads drive reports from a content provider at a fixed URI, passing the kind of request as the
 * selection string. Each query expects the first cursor row to repeat the request key in column 0
 * and carry JSON in column 1, which DriveReportAdapter turns into DriveReportInfo objects.
 * Exceptions are printed and swallowed, and the cursor is closed in finally either way.
 */
package com.quavador.lyraview.setting.report.basic;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.navi.adapter.DriveReportAdapter;
import com.quavador.uiintegrate.uicontract.navi.bean.DriveReportInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ReportDataUtil {

    private static final String TAG = "ReportDataUtil";

    private static final Uri uri = Uri.parse("content://com.quavador.navi.DriveReportProvider");

    /**
     * 获取头部统计数据
     * @param context
     * @return
     */
    public static DriveReportInfo getHeaderTotalReport(Context context) {
        // Stays null when there is no cursor, no row, a different key, or a parse error.
        DriveReportInfo driveReportInfo = null;
        Cursor totalCursor = null;
        try {
            // The selection carries a request key, not a column filter, and no arguments are
            // passed.
            totalCursor = context.getContentResolver().query(uri, null, "key_query_total_report", new String[]{}, null);
            AILog.d(TAG, "[getHeaderTotalData] -> totalCursor is null ?= "+(totalCursor==null));
            // Only the first row is read; any further rows are ignored.
            if (totalCursor != null && totalCursor.moveToNext()) {
                String key = totalCursor.getString(0);
                // Only a row that repeats this request's key is parsed.
                if(TextUtils.equals(key, "key_query_total_report")) {
                    String data = totalCursor.getString(1);
                    AILog.d(TAG, "KEY_QUERY_TOTAL_REPORT => data=" + data);
                    JSONObject headerData = new JSONObject(data);
                    driveReportInfo = new DriveReportAdapter().deserialize(headerData);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (totalCursor != null) {
                totalCursor.close();
            }
        }
        return driveReportInfo;
    }

    /**
     * 获取列表数据
     * @param context
     * @param firstIndex    列表的起始位置
     * @return
     */
    public static List<DriveReportInfo> getListReportLimit(Context context, int firstIndex) {
        // Returned empty when nothing matches; after an error it holds whatever was parsed before
        // the failure.
        List<DriveReportInfo> dataList = new ArrayList<DriveReportInfo>();
        Cursor queryCursor = null;
        try {
            // The start index is sent as a string argument, so 20 becomes "20".
            queryCursor = context.getContentResolver().query(uri, null, "key_query_list_report", new String[]{String.valueOf(firstIndex)}, null);
            AILog.d(TAG, "[getListReportLimit] -> cursor is null ?= "+(queryCursor==null));
            if (queryCursor != null && queryCursor.moveToNext()) {
                String key = queryCursor.getString(0);
                if(TextUtils.equals(key, "key_query_list_report")) {
                    String data = queryCursor.getString(1);
                    AILog.d(TAG, "KEY_QUERY_LIST_REPORT => data=" + data);
                    JSONArray listJa = new JSONArray(data);
                    JSONObject listJo =  null;
                    // Each element is deserialized on its own; if one throws, the loop stops and
                    // the earlier elements remain in the list.
                    for (int i = 0; listJa != null && i < listJa.length(); i++) {
                        listJo = listJa.getJSONObject(i);
                        DriveReportInfo reportInfo = new DriveReportAdapter().deserialize(listJo);
                        dataList.add(reportInfo);
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        } finally {
            if (queryCursor != null) {
                queryCursor.close();
            }
        }
        return dataList;
    }


}
