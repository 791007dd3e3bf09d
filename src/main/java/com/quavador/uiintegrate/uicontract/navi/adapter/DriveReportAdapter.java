/*
 * Converts DriveReportInfo beans to and from JSONObject for the shared TypeAdapter serializer,
 * keeping one JSON key per property and logging each direction through AILog. A null JSONObject
 * yields a report with default values. A null report serializes to an empty object, so neither
 * method returns null.
 */
package com.quavador.uiintegrate.uicontract.navi.adapter;

import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.navi.bean.DriveReportInfo;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能描述: DriveReport自定义的类对象与JSONObject对象之间的转换器.
 *
 */
public class DriveReportAdapter extends TypeAdapter<DriveReportInfo> {
    private static final String TAG = "DriveReportAdapter";

    /**
     * @功能描述: 判断将要序列化的Object对象是否为空.
     */
    @Override
    public boolean isEmpty(DriveReportInfo source) {
        return source == null;
    }

    /**
     * @功能描述: 将 json 对象反序列化为 DriveReportInfo 对象.
     */
    @Override
    public DriveReportInfo deserialize(JSONObject object) {
        AILog.d(TAG, "deserialize with: object = " + object);
        DriveReportInfo ret = new DriveReportInfo();
        if (object != null) {
            // The behaviour data stays a string here; any JSON inside it is not parsed, only
            // carried as text.
            ret.setDriveBehaviorJson(object.optString("driveBehaviorJson"));
            // optLong returns 0 for a missing or non-numeric key, so {"driveTime":"x"} leaves
            // driveTime at 0.
            ret.setDriveTime(object.optLong("driveTime"));
            ret.setAvgSpeed(object.optLong("avgSpeed"));
            ret.setMaxSpeed(object.optLong("maxSpeed"));
            ret.setTotalMileage(object.optLong("totalMileage"));
            AILog.d(TAG, "deserialize end: " + ret);
        }
        return ret;
    }

    /**
     * @功能描述: 将 DriveReportInfo 对象序列化为 json 对象.
     */
    @Override
    public JSONObject serialize(DriveReportInfo source) throws JSONException {
        AILog.d(TAG, "serialize with: source = " + source);
        // Empty, not null, when source is null.
        JSONObject ret = new JSONObject();
        if (source != null) {
            // Keys match those deserialize reads, so the two methods round-trip every field.
            ret.put("driveBehaviorJson", source.getDriveBehaviorJson());
            ret.put("driveTime", source.getDriveTime());
            ret.put("avgSpeed", source.getAvgSpeed());
            ret.put("maxSpeed", source.getMaxSpeed());
            ret.put("totalMileage", source.getTotalMileage());
            AILog.d(TAG, "serialize end: " + ret);
        }
        return ret;
    }
}
