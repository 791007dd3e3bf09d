/*
 * Converts an Alarm to and from an org.json JSONObject under the keys "utc" and "content"; as a
 * TypeAdapter it treats only null as empty.
 */
package com.quavador.uiintegrate.uicontract.alarm.adapter;

import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.alarm.bean.Alarm;

import org.json.JSONException;
import org.json.JSONObject;

public class AlarmAdapter extends TypeAdapter<Alarm> {
    private String TAG = "AlarmAdapter";
    @Override
    public boolean isEmpty(Alarm source) {
        return source == null;
    }

    @Override
    public Alarm deserialize(JSONObject object) {
        AILog.d(TAG,"deserialize with: object = "+object);
        // A new Alarm is returned even for null input; missing keys fall back to optLong's 0 and
        // optString's empty string.
        Alarm ret = new Alarm();
        if (object != null) {
            ret.setUtc(object.optLong("utc"));
            ret.setContent(object.optString("content"));
            AILog.d(TAG,"deserialize end: "+ret);
        }
        return ret;
    }

    @Override
    public JSONObject serialize(Alarm source) throws JSONException {
        AILog.d(TAG,"serialize with: source = "+source);
        JSONObject ret = new JSONObject();
        if (source != null) {
            // A null content is left out, because put with a null value removes the key, so
            // reading it back gives an empty string rather than null.
            ret.put("utc", source.getUtc());
            ret.put("content", source.getContent());
            AILog.d(TAG,"serialize end: "+ret);
        }
        return ret;
    }
}
