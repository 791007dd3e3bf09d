/*
 * Converts CallRecords to and from flat JSON objects with seven keys (name, number, type, count,
 * time, attribution and operator), each mapped one to one onto a getter and setter. A record
 * counts as empty when it is null or has no number. Both directions accept null: a null JSON
 * object yields a blank CallRecords, and a null source yields an empty JSON object.
 */
package com.quavador.integrate.contract.phone.adapter;

import android.text.TextUtils;

import com.quavador.integrate.contract.phone.CallRecords;
import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;

import org.json.JSONException;
import org.json.JSONObject;

public class CallRecordsAdapter extends TypeAdapter<CallRecords> {

    private static final String TAG = "CallRecordsAdapter";

    @Override
    public boolean isEmpty(CallRecords source) {
        // Only the number decides emptiness, so a record with a name but an empty number still
        // counts as empty.
        return source == null || TextUtils.isEmpty(source.getNumber());
    }

    @Override
    public CallRecords deserialize(JSONObject object) {
        AILog.d(TAG, "deserialize with: object = " + object);
        CallRecords callRecords = new CallRecords();
        // Missing keys reach the setters as "" through optString, and count reads as 0 when it is
        // absent or not numeric.
        if(object != null) {
            callRecords.setName(object.optString("name"));
            callRecords.setNumber(object.optString("number"));
            callRecords.setType(object.optString("type"));
            callRecords.setCount(object.optInt("count"));
            callRecords.setTime(object.optString("time"));
            callRecords.setAttribution(object.optString("attribution"));
            callRecords.setOperator(object.optString("operator"));

            AILog.d(TAG, "deserialize end: " + callRecords);
        }
        return callRecords;
    }

    @Override
    public JSONObject serialize(CallRecords source) throws JSONException {
        AILog.d(TAG, "serialize with: source = " + source);
        JSONObject dataObj = new JSONObject();
        // Android's JSONObject.put removes a key whose value is null, so null fields are left out
        // of the output rather than written as null.
        if(source != null) {
            dataObj.put("name", source.getName());
            dataObj.put("number", source.getNumber());
            dataObj.put("type", source.getType());
            dataObj.put("count", source.getCount());
            dataObj.put("time", source.getTime());
            dataObj.put("attribution", source.getAttribution());
            dataObj.put("operator", source.getOperator());

            AILog.d(TAG, "serialize end: " + dataObj);
        }
        return dataObj;
    }
}
