/*
 * Maps ContactsInfo to and from JSON, copying five text fields one to one and handing the nested
 * phone list to a shared PhoneInfoAdapter. On read, the phoneInfos value is taken as text and
 * given to that adapter's fromJsonArray. On write, the list goes through toJsonArray and is stored
 * under the same key. A contact counts as empty when it is null or lacks a top number, and null
 * input on either side yields a blank object rather than an error.
 */
package com.quavador.integrate.contract.phone.adapter;

import android.text.TextUtils;

import com.quavador.integrate.contract.phone.ContactsInfo;
import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;

import org.json.JSONException;
import org.json.JSONObject;

public class ContactsInfoAdapter extends TypeAdapter<ContactsInfo> {

    private static final String TAG = "ContactsInfoAdapter";
    /**
     * One static PhoneInfoAdapter serves every ContactsInfoAdapter instance, and the shown
     * PhoneInfoAdapter has no instance fields.
     */
    private static PhoneInfoAdapter phoneInfoAdapter = new PhoneInfoAdapter();

    @Override
    public boolean isEmpty(ContactsInfo source) {
        // Emptiness rests on the top number alone, whatever the phone list holds.
        return source == null || TextUtils.isEmpty(source.getTopNumber());
    }

    @Override
    public ContactsInfo deserialize(JSONObject object) {
        AILog.d(TAG, "deserialize with: object = " + object);
        ContactsInfo contactsInfo = new ContactsInfo();
        if(object != null) {
            contactsInfo.setOriginalName(object.optString("originalName"));
            contactsInfo.setProcessName(object.optString("processName"));
            contactsInfo.setTopNumber(object.optString("topNumber"));
            contactsInfo.setTopAttribution(object.optString("topAttribution"));
            contactsInfo.setTopOperator(object.optString("topOperator"));
            // optString returns an array value as its JSON text and yields "" when the key is
            // absent, so fromJsonArray always receives a string, never null.
            contactsInfo.addPhoneInfos(phoneInfoAdapter.fromJsonArray(object.optString("phoneInfos")));

            AILog.d(TAG, "deserialize end: " + contactsInfo);
        }
        return contactsInfo;
    }

    @Override
    public JSONObject serialize(ContactsInfo source) throws JSONException {
        AILog.d(TAG, "serialize with: source = " + source);
        JSONObject dataObj = new JSONObject();
        if(source != null) {
            dataObj.put("originalName", source.getOriginalName());
            dataObj.put("processName", source.getProcessName());
            dataObj.put("topNumber", source.getTopNumber());
            dataObj.put("topAttribution", source.getTopAttribution());
            dataObj.put("topOperator", source.getTopOperator());
            // The key name matches the one read in deserialize, so output from this method can be
            // read back by it.
            dataObj.put("phoneInfos", phoneInfoAdapter.toJsonArray(source.getPhoneInfos()));

            AILog.d(TAG, "serialize end: " + dataObj);
        }
        return dataObj;
    }
}
