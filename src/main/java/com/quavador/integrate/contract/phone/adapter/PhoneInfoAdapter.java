/*
 * Converts one ContactsInfo.PhoneInfo entry to and from a JSON object with the keys number,
 * attribution, operator, type and flag. It is the element adapter that ContactsInfoAdapter uses
 * for its phoneInfos list. An entry with no number counts as empty, and null input on either side
 * gives back a blank entry or an empty object.
 */
package com.quavador.integrate.contract.phone.adapter;

import android.text.TextUtils;

import com.quavador.integrate.contract.phone.ContactsInfo;
import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneInfoAdapter extends TypeAdapter<ContactsInfo.PhoneInfo> {

    private static final String TAG = "PhoneInfoAdapter";

    @Override
    public boolean isEmpty(ContactsInfo.PhoneInfo source) {
        // An entry whose number is null or "" is empty even when the other fields are set.
        return source == null || TextUtils.isEmpty(source.getNumber());
    }

    @Override
    public ContactsInfo.PhoneInfo deserialize(JSONObject object) {
        AILog.d(TAG, "deserialize with: object = " + object);
        ContactsInfo.PhoneInfo phoneInfo = new ContactsInfo.PhoneInfo();
        // Each absent key reaches its setter as "" via optString rather than as null.
        if(object != null) {
            phoneInfo.setNumber(object.optString("number"));
            phoneInfo.setAttribution(object.optString("attribution"));
            phoneInfo.setOperator(object.optString("operator"));
            phoneInfo.setType(object.optString("type"));
            phoneInfo.setFlag(object.optString("flag"));

            AILog.d(TAG, "deserialize end: " + phoneInfo);
        }
        return phoneInfo;
    }

    @Override
    public JSONObject serialize(ContactsInfo.PhoneInfo source) throws JSONException {
        AILog.d(TAG, "serialize with: source = " + source);
        JSONObject dataObj = new JSONObject();
        // Getters that return null leave their key out, since JSONObject.put removes a key set to
        // null.
        if(source != null) {
            dataObj.put("number", source.getNumber());
            dataObj.put("attribution", source.getAttribution());
            dataObj.put("operator", source.getOperator());
            dataObj.put("type", source.getType());
            dataObj.put("flag", source.getFlag());

            AILog.d(TAG, "serialize end: " + dataObj);
        }
        return dataObj;
    }
}
