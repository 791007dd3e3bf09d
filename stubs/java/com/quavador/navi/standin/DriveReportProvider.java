/*
 * Stand-in for the navigation program's drive-report ContentProvider
 * (content://com.quavador.navi.DriveReportProvider), which the settings screen reads.
 * It answers the two queries the app makes from the reports it holds (added by a test or by the
 * start driver): "key_query_total_report" -> one row [key, total JSON], "key_query_list_report"
 * with {startIndex} -> one row [key, JSON array of up to PAGE_SIZE reports].
 */
package com.quavador.navi.standin;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DriveReportProvider extends ContentProvider {
    public static final String AUTHORITY = "com.quavador.navi.DriveReportProvider";
    static final int PAGE_SIZE = 20;
    private static final String KEY_TOTAL = "key_query_total_report";
    private static final String KEY_LIST = "key_query_list_report";

    /** Reports held, oldest first; each {driveBehaviorJson, driveTime ms, avgSpeed/maxSpeed km/h x10, totalMileage m}. */
    private static final List<JSONObject> REPORTS = new ArrayList<>();

    public static synchronized void addReport(JSONObject report) {
        REPORTS.add(report);
    }

    public static synchronized void clear() {
        REPORTS.clear();
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        try {
            String data;
            if (KEY_TOTAL.equals(selection)) {
                data = total().toString();
            } else if (KEY_LIST.equals(selection)) {
                int start = selectionArgs != null && selectionArgs.length > 0 ? Integer.parseInt(selectionArgs[0]) : 0;
                data = page(start).toString();
            } else {
                return null;
            }
            MatrixCursor cursor = new MatrixCursor(new String[]{"key", "data"});
            cursor.addRow(new Object[]{selection, data});
            return cursor;
        } catch (JSONException | NumberFormatException e) {
            return null;
        }
    }

    private static synchronized JSONObject total() throws JSONException {
        long mileage = 0, time = 0, max = 0;
        for (JSONObject r : REPORTS) {
            mileage += r.optLong("totalMileage");
            time += r.optLong("driveTime");
            max = Math.max(max, r.optLong("maxSpeed"));
        }
        JSONObject total = new JSONObject();
        total.put("totalMileage", mileage);
        total.put("driveTime", time);
        // km/h x10 = (m / 1000) / (ms / 3 600 000) * 10
        total.put("avgSpeed", time > 0 ? mileage * 36000 / time : 0);
        total.put("maxSpeed", max);
        return total;
    }

    private static synchronized JSONArray page(int start) {
        JSONArray page = new JSONArray();
        for (int i = Math.max(start, 0); i < REPORTS.size() && i < start + PAGE_SIZE; i++) {
            page.put(REPORTS.get(i));
        }
        return page;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
