/*
 * Converts a TrainSeat, with its seatName, seatPrice and remainderTrainTickets, to and from a flat
 * JSONObject. It is the leaf of the train adapters: TrainItemAdapter calls it for the entries of
 * an item's seat list, and it has no nested lists of its own.
 */
package com.quavador.uiintegrate.uicontract.train.adapter;

import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.train.bean.TrainSeat;

import org.json.JSONException;
import org.json.JSONObject;

public class TrainSeatAdapter extends TypeAdapter<TrainSeat> {
    private String TAG = "TrainSeatAdapter";

    @Override
    public boolean isEmpty(TrainSeat value) {
        return value == null;
    }

    @Override
    public TrainSeat deserialize(JSONObject jsonObject) {
        AILog.d(TAG, "deserialize with: object = " + jsonObject);
        // A null object still gives a TrainSeat with default fields rather than null.
        TrainSeat trainSeat = new TrainSeat();
        if (jsonObject != null) {
            trainSeat.setSeatName(jsonObject.optString("seatName"));
            // Values are read with optString, so a numeric JSON value becomes its text, e.g. 553.5
            // becomes "553.5".
            trainSeat.setSeatPrice(jsonObject.optString("seatPrice"));
            trainSeat.setRemainderTrainTickets(jsonObject.optString("remainderTrainTickets"));
            AILog.d(TAG, "deserialize end: " + trainSeat);
        }
        return trainSeat;
    }

    @Override
    public JSONObject serialize(TrainSeat trainSeat) throws JSONException {
        AILog.d(TAG, "serialize with: source = " + trainSeat);
        JSONObject trainSeatObject = new JSONObject();
        // A null seat produces an empty object. Null fields are dropped because org.json removes a
        // key that is put with null.
        if (trainSeat != null) {
            trainSeatObject.put("seatName", trainSeat.getSeatName());
            trainSeatObject.put("seatPrice", trainSeat.getSeatPrice());
            trainSeatObject.put("remainderTrainTickets", trainSeat.getRemainderTrainTickets());
            AILog.d(TAG, "serialize end: " + trainSeatObject);
        }
        return trainSeatObject;
    }
}
