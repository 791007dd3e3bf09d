/*
 * Converts one TrainItem to and from a JSONObject: its station names, start, end and run times,
 * train number, type name and seat list. It is the middle layer of the train adapters.
 * TrainAdapter hands it the "beans" list, and it hands the "trainSeatBeans" list to
 * TrainSeatAdapter in the same way, reading the list back as text and writing it through
 * toJsonArray.
 */
package com.quavador.uiintegrate.uicontract.train.adapter;

import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.train.bean.TrainItem;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainItemAdapter extends TypeAdapter<TrainItem> {
    private String TAG = "TrainItemAdapter";

    /**
     * Only null counts as empty; an item with all fields blank is still written.
     */
    @Override
    public boolean isEmpty(TrainItem value) {
        return value == null;
    }

    @Override
    public TrainItem deserialize(JSONObject jsonObject) {
        AILog.d(TAG, "deserialize with: object = " + jsonObject);
        // The item is created before the null check, so a null input gives an item with default
        // fields.
        TrainItem trainItem = new TrainItem();
        if (jsonObject != null) {
            // optString returns "" for a missing key, never null.
            trainItem.setCurrentEndStationName(jsonObject.optString("currentEndStationName"));
            trainItem.setCurrentStartStationName(jsonObject.optString("currentStartStationName"));
            trainItem.setStartTime(jsonObject.optString("startTime"));
            trainItem.setEndTime(jsonObject.optString("endTime"));
            trainItem.setRunTime(jsonObject.optString("runTime"));
            trainItem.setTrainNumber(jsonObject.optString("trainNumber"));
            trainItem.setTrainTypeName(jsonObject.optString("trainTypeName"));
            // The seat list is read as the text of "trainSeatBeans" and parsed by the seat
            // adapter; a missing key hands it "" to parse.
            trainItem.setTrainSeatBeans(new TrainSeatAdapter().fromJsonArray(jsonObject.optString("trainSeatBeans")));
            AILog.d(TAG, "deserialize end: " + trainItem);
        }
        return trainItem;
    }

    @Override
    public JSONObject serialize(TrainItem trainItem) throws JSONException {
        AILog.d(TAG, "serialize with: source = " + trainItem);
        JSONObject trainItemObject = new JSONObject();
        // A null item returns an empty object. Null string fields are omitted because org.json
        // removes a key that is put with a null value.
        if (trainItem != null) {
            trainItemObject.put("currentEndStationName", trainItem.getCurrentEndStationName());
            trainItemObject.put("currentStartStationName", trainItem.getCurrentStartStationName());
            trainItemObject.put("startTime", trainItem.getStartTime());
            trainItemObject.put("endTime", trainItem.getEndTime());
            trainItemObject.put("runTime", trainItem.getRunTime());
            trainItemObject.put("trainNumber", trainItem.getTrainNumber());
            trainItemObject.put("trainTypeName", trainItem.getTrainTypeName());
            trainItemObject.put("trainSeatBeans", new TrainSeatAdapter().toJsonArray(trainItem.getTrainSeatBeans()));
            AILog.d(TAG, "serialize end: " + trainItemObject);
        }
        return trainItemObject;
    }
}
