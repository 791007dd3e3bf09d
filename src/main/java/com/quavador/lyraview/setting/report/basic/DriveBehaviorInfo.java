/*
 * Holds the start and end address and time of one navigation, taken from a JSON array of action
 * events. Callers make an empty instance, call parserJson, and read the getters, because
 * parserJson returns the same instance. Any value not found in the JSON keeps its default: null
 * for an address and 0 for a time.
 */
package com.quavador.lyraview.setting.report.basic;

import android.text.TextUtils;

import com.quavador.lyra.ailog.AILog;

import org.json.JSONArray;
import org.json.JSONObject;

public class DriveBehaviorInfo {

    private static final String TAG = "DriveBehaviorInfo";

    /**
     * 导航开始地址
     */
    private String startAddr;

    /**
     * 导航结束地址
     */
    private String endAddr;

    /**
     * 导航开始时间
     */
    private long startNaviTime;

    /**
     * 导航结束时间
     */
    private long endNaviTime;

    public String getStartAddr() {
        return startAddr;
    }

    public void setStartAddr(String startAddr) {
        this.startAddr = startAddr;
    }

    public String getEndAddr() {
        return endAddr;
    }

    public void setEndAddr(String endAddr) {
        this.endAddr = endAddr;
    }

    public long getStartNaviTime() {
        return startNaviTime;
    }

    public void setStartNaviTime(long startNaviTime) {
        this.startNaviTime = startNaviTime;
    }

    public long getEndNaviTime() {
        return endNaviTime;
    }

    public void setEndNaviTime(long endNaviTime) {
        this.endNaviTime = endNaviTime;
    }


    /**
     * Entries whose action is "navi_started" fill the start fields and entries whose action is
     * "navi_end" fill the end fields, while other actions are skipped. A later matching entry
     * overwrites an earlier one. Any failure, such as malformed JSON or a missing key, ends the
     * loop and is logged, and the values set before it are kept.
     */
    public DriveBehaviorInfo parserJson(String driveBehaviorJson) {
        try {
            JSONArray ja = new JSONArray(driveBehaviorJson);
            JSONObject jo = null;
            for (int i = 0; ja != null && i < ja.length(); i++) {
                jo = ja.getJSONObject(i);
                String action = jo.getString("action");
                if (TextUtils.equals(action, "navi_started")) {
                    setStartAddr(jo.getString("name"));
                    // "rtc" is kept as a long, and the list adapter formats it as epoch
                    // milliseconds.
                    setStartNaviTime(jo.getLong("rtc"));
                } else if (TextUtils.equals(action, "navi_end")) {
                    setEndAddr(jo.getString("name"));
                    setEndNaviTime(jo.getLong("rtc"));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            AILog.e(TAG, "[parserJson] parser json fail. -> json="+driveBehaviorJson);
        }
        return this;
    }
}
