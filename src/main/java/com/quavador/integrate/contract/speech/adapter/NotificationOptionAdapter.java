/*
 * Maps a NotificationOption's action, word, pinyin and threshold to and from four JSON keys of the
 * same names. NotificationInfoAdapter uses it for the options list. Both directions expect a
 * non-null argument.
 */
package com.quavador.integrate.contract.speech.adapter;

import android.text.TextUtils;

import com.quavador.integrate.contract.speech.NotificationOption;
import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationOptionAdapter extends TypeAdapter<NotificationOption> {
    private static final String TAG = "NotificationOptionAdapt";

    @Override
    public boolean isEmpty(NotificationOption source) {
        // An option is empty if it is null or if any one of its four fields is empty, so a
        // partially filled option fails the check.
        return null == source || TextUtils.isEmpty(source.getAction()) || TextUtils.isEmpty(source.getPinyin()) || TextUtils.isEmpty(source.getThreshold()) || TextUtils.isEmpty(source.getWord());
    }

    @Override
    public NotificationOption deserialize(JSONObject object) {
        AILog.d(TAG, "deserialize with: object = " + object);
        // The constructor takes its arguments in the order action, word, pinyin, threshold.
        // Missing keys arrive as empty strings, which isEmpty then rejects.
        NotificationOption option = new NotificationOption(object.optString("action"), object.optString("word"),
                object.optString("pinyin"), object.optString("threshold"));
        AILog.d(TAG, "deserialize end: " + option);
        return option;
    }

    @Override
    public JSONObject serialize(NotificationOption source) throws JSONException {
        JSONObject object = new JSONObject();
        object.put("action", source.getAction());
        object.put("word", source.getWord());
        object.put("pinyin", source.getPinyin());
        object.put("threshold", source.getThreshold());
        AILog.d(TAG, "serialize end: " + object);
        return object;
    }
}
