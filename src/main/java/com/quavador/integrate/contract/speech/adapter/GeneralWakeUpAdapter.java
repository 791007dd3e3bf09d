/*
 * Converts GeneralWakeUp objects to and from JSON objects, storing the word under the "name" key
 * and the greetings under the "greeting" array. deserialize accepts a null input and returns a
 * blank instance. serialize returns an empty object for a null source. isEmpty treats a wake-up
 * that has no pinyin as empty, so a wake-up read from JSON without a "pinyin" key counts as empty.
 */
package com.quavador.integrate.contract.speech.adapter;

import android.text.TextUtils;

import com.quavador.integrate.contract.speech.GeneralWakeUp;
import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GeneralWakeUpAdapter extends TypeAdapter<GeneralWakeUp> {

    private static final String TAG = "GeneralWakeUpAdapter";

    @Override
    public boolean isEmpty(GeneralWakeUp source) {
        // Only pinyin is checked, so a wake-up with a blank word or threshold still counts as
        // non-empty.
        return source == null || TextUtils.isEmpty(source.getPinyin());
    }

    @Override
    public GeneralWakeUp deserialize(JSONObject object) {
        AILog.d(TAG, "deserialize with: object = " + object);
        GeneralWakeUp generalWakeUp = new GeneralWakeUp();
        if (object != null) {
            generalWakeUp.setWord(object.optString("name"));
            generalWakeUp.setPinyin(object.optString("pinyin"));
            generalWakeUp.setThreshold(object.optString("threshold"));
            // When "hide" is absent the wake-up defaults to hidden. When it is present, optBoolean
            // gives false for any value it cannot read as a boolean.
            generalWakeUp.setHide(object.has("hide") ? object.optBoolean("hide") : true);
            // Source is set only when the key exists; otherwise the instance keeps its own
            // default.
            if(object.has("source")){
                generalWakeUp.setSource(object.optString("source"));
            }
            if(object.has("greeting")){
                try {
                    // getJSONArray throws when "greeting" is not an array. The exception is
                    // caught, greetings stay unset, and the fields already read are kept.
                    JSONArray jsonArray= object.getJSONArray("greeting");
                    if(jsonArray!=null){
                        String[]greetings=new String[jsonArray.length()];
                        for(int i=0;i<jsonArray.length();i++){
                            // Entries that are not strings are converted to text by optString, so
                            // every index of the JSON array fills one slot.
                            greetings[i]=jsonArray.optString(i);
                        }
                        generalWakeUp.setGreetings(greetings);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            AILog.d(TAG, "deserialize end: " + generalWakeUp);
        }
        return generalWakeUp;
    }

    @Override
    public JSONObject serialize(GeneralWakeUp source) throws JSONException {
        AILog.d(TAG, "serialize with: source = " + source);
        JSONObject object = new JSONObject();
        if (source != null) {
            object.put("name", source.getWord());
            object.put("pinyin", source.getPinyin());
            object.put("threshold", source.getThreshold());
            object.put("hide", source.isHide());
            // org.json's put with a null value removes the key, so a null source or threshold is
            // left out of the object.
            object.put("source",source.getSource());
            if(source.getGreetings()!=null){
                JSONArray jsonArray = new JSONArray();
                for(String value:source.getGreetings()){
                    // Null or empty greetings are dropped on write, so a round trip can shorten
                    // the greetings array; for example ["hi", ""] comes back as ["hi"].
                    if(!TextUtils.isEmpty(value)){
                        jsonArray.put(value);
                    }
                }
                object.put("greeting",jsonArray);
            }
            AILog.d(TAG, "serialize end: " + object);
        }
        return object;
    }
}
