/*
 * Maps RadioSearchKey to and from JSONObject in the same way as the music adapter. deserialize
 * reads twelve named keys plus the full input text, serialize writes those twelve keys back, and
 * isEmpty checks only the saved text.
 */
package com.quavador.integrate.contract.business.media.adapter;

import android.text.TextUtils;

import com.quavador.integrate.contract.business.media.RadioSearchKey;
import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;

import org.json.JSONException;
import org.json.JSONObject;

public class RadioSearchKeyAdapter extends TypeAdapter<RadioSearchKey> {

    private static final String TAG = "RadioSearchKeyAdapter";

    @Override
    public boolean isEmpty(RadioSearchKey value) {
        // True for a null key or one whose stored JSON text is null or empty, regardless of the
        // other fields.
        return value == null || TextUtils.isEmpty(value.getJsonStr());
    }

    @Override
    public RadioSearchKey deserialize(JSONObject jsonObject) {
        AILog.d(TAG, "deserialize with: object = " + jsonObject);
        // A null input still produces a non-null RadioSearchKey, with no fields set here.
        RadioSearchKey value = new RadioSearchKey();
        if (jsonObject != null) {
            // Absent keys do not throw, because optString falls back to its default string.
            value.setProgram(jsonObject.optString("program"));
            value.setSinger(jsonObject.optString("singer"));
            value.setCategory(jsonObject.optString("category"));
            value.setObject(jsonObject.optString("object"));
            value.setColumn(jsonObject.optString("column"));
            value.setAnyTxt(jsonObject.optString("anyTxt"));
            value.setSerialNum(jsonObject.optString("serialNum"));
            value.setCategory1(jsonObject.optString("category1"));
            value.setCategory2(jsonObject.optString("category2"));
            value.setColumn1(jsonObject.optString("column1"));
            value.setColumn2(jsonObject.optString("column2"));
            value.setPlayAction(jsonObject.optString("playAction"));
            // Keeps the whole input text, unmapped keys included; serialize does not write it
            // back.
            value.setJsonStr(jsonObject.toString());
            AILog.d(TAG, "deserialize end: " + value);
        }
        return value;
    }

    @Override
    public JSONObject serialize(RadioSearchKey object) throws JSONException {
        AILog.d(TAG, "serialize with: source = " + object);
        JSONObject jsonObject = new JSONObject();
        if (object != null) {
            // Key order differs from deserialize, which has no effect because a JSONObject looks
            // keys up by name. A null getter result leaves that key out.
            jsonObject.put("program", object.getProgram());
            jsonObject.put("singer", object.getSinger());
            jsonObject.put("category", object.getCategory());
            jsonObject.put("category1", object.getCategory1());
            jsonObject.put("category2", object.getCategory2());
            jsonObject.put("column", object.getColumn());
            jsonObject.put("column1", object.getColumn1());
            jsonObject.put("column2", object.getColumn2());
            jsonObject.put("object", object.getObject());
            jsonObject.put("anyTxt", object.getAnyTxt());
            jsonObject.put("serialNum", object.getSerialNum());
            jsonObject.put("playAction", object.getPlayAction());
            AILog.d(TAG, "serialize end: " + jsonObject);
        }
        return jsonObject;
    }
}
