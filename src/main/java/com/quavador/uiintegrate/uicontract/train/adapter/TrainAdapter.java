/*
 * Maps a Train, with its startCity, endCity, queryTime and list of entries, to and from a
 * JSONObject for the TypeAdapter serialization framework. The nested entries are delegated to
 * TrainItemAdapter, which in turn delegates seats to TrainSeatAdapter, so one call walks the whole
 * train, item and seat tree.
 */
package com.quavador.uiintegrate.uicontract.train.adapter;

import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.train.bean.Train;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainAdapter extends TypeAdapter<Train> {
    private String TAG = "TrainAdapter";

    @Override
    public boolean isEmpty(Train value) {
        return value == null;
    }

    @Override
    public Train deserialize(JSONObject jsonObject) {
        AILog.d(TAG, "deserialize with: object = " + jsonObject);
        // A null input still yields a new Train with default fields, never null.
        Train train = new Train();
        if (jsonObject != null) {
            train.setStartCity(jsonObject.optString("startCity"));
            train.setEndCity(jsonObject.optString("endCity"));
            train.setQueryTime(jsonObject.optString("queryTime"));
            // optString returns the "beans" value as text even when it is stored as an array, and
            // the item adapter parses that text into entries.
            train.setBeans(new TrainItemAdapter().fromJsonArray(jsonObject.optString("beans")));
            AILog.d(TAG, "deserialize end: " + train);
        }
        return train;
    }

    @Override
    public JSONObject serialize(Train train) throws JSONException {
        AILog.d(TAG, "serialize with: source = " + train);
        JSONObject trainObject = new JSONObject();
        if (train != null) {
            trainObject.put("startCity", train.getStartCity());
            trainObject.put("endCity", train.getEndCity());
            trainObject.put("queryTime", train.getQueryTime());
            // A fresh TrainItemAdapter is made on each call. The adapters hold only their log tag,
            // so nothing is shared between calls.
            trainObject.put("beans", new TrainItemAdapter().toJsonArray(train.getBeans()));
            AILog.d(TAG, "serialize end: " + trainObject);
        }
        return trainObject;
    }
}
