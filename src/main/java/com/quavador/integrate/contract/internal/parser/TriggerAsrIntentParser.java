/*
 * Maps a TriggerAsrIntent to a JSON object with id, path and vadPauseTime, and back.
 */
package com.quavador.integrate.contract.internal.parser;

import android.text.TextUtils;

import com.quavador.integrate.contract.professional.speech.TriggerAsrIntent;

import org.json.JSONException;
import org.json.JSONObject;

public class TriggerAsrIntentParser extends AbsParser<TriggerAsrIntent> {


    @Override
    protected JSONObject toJsonInternal(TriggerAsrIntent source) throws JSONException {

        JSONObject intentObj = new JSONObject();

        intentObj.put("id", source.getId());
        intentObj.put("path", source.getPath());
        intentObj.put("vadPauseTime", source.getVadPauseTime());
        return intentObj;
    }

    @Override
    protected TriggerAsrIntent fromJsonInternal(JSONObject object) {
        // Missing keys do not fail: optString gives an empty string and optInt gives 0, so an
        // object without path still parses but is then treated as empty.
        String id = object.optString("id");
        String path = object.optString("path");
        int vadPauseTime = object.optInt("vadPauseTime");
        TriggerAsrIntent triggerAsrIntent = new TriggerAsrIntent.Builder(id, path,vadPauseTime).build();
        return triggerAsrIntent;
    }

    @Override
    public boolean isEmpty(TriggerAsrIntent source) {

        // Only path decides emptiness; id and vadPauseTime are not checked.
        return source == null || TextUtils.isEmpty(source.getPath());
    }
}
