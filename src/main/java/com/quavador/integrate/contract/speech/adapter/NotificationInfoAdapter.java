/*
 * Converts NotificationInfo to and from JSON through its Builder. The nested options list is
 * handed to NotificationOptionAdapter and kept as a JSON-array string inside the "options" field.
 * Both directions expect a non-null argument, and isEmpty requires both an id and content.
 */
package com.quavador.integrate.contract.speech.adapter;

import android.text.TextUtils;

import com.quavador.integrate.contract.speech.NotificationInfo;
import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationInfoAdapter extends TypeAdapter<NotificationInfo> {

    private static final String TAG = "NotificationInfoAdapter";

    @Override
    public boolean isEmpty(NotificationInfo source) {
        return source == null || TextUtils.isEmpty(source.getId()) || TextUtils.isEmpty(source.getContent());
    }

    @Override
    public NotificationInfo deserialize(JSONObject object) {
        AILog.d(TAG, "deserialize with: object = " + object);
        // Missing keys become empty strings through optString, so the Builder receives non-null id
        // and content even for sparse input.
        String id = object.optString("id");
        String content = object.optString("content");
        NotificationInfo.Builder builder = new NotificationInfo.Builder(id, content);
        builder.setPriority(object.optString("priority"));
        // Absent or unparseable silence values default to 0.
        builder.setSilenceTime(object.optInt("silenceTime"));
        builder.setSilenceCnt(object.optInt("silenceCnt"));
        // optString returns text whether "options" holds a real JSON array or its string form, and
        // the option adapter parses that text.
        builder.setOptions(new NotificationOptionAdapter().fromJsonArray(object.optString("options")));
        NotificationInfo instance = builder.build();
        AILog.d(TAG, "deserialize end: " + instance);
        return instance;
    }

    @Override
    public JSONObject serialize(NotificationInfo source) throws JSONException {
        AILog.d(TAG, "serialize with: source = " + source);
        JSONObject object = new JSONObject();
        object.put("id", source.getId());
        object.put("content", source.getContent());
        object.put("priority", source.getPriority());
        object.put("silenceTime", source.getSilenceTime());
        object.put("silenceCnt", source.getSilenceCnt());
        // Options are written as a JSON-array string, not as a nested array, which matches what
        // deserialize reads back with optString.
        object.put("options", new NotificationOptionAdapter().toJsonArrayString(source.getOptions()));
        AILog.d(TAG, "serialize end: " + object);
        return object;
    }
}
