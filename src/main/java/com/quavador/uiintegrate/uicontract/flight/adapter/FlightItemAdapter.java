/*
 * Maps the eight string fields of a FlightItem one to one onto JSON keys spelled like their
 * getters, such as "arr", "dpt_time" and "flightNum", and maps them back. FlightAdapter creates
 * one of these adapters to handle its "flightBean" list.
 */
package com.quavador.uiintegrate.uicontract.flight.adapter;

import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.flight.bean.FlightItem;

import org.json.JSONException;
import org.json.JSONObject;

public class FlightItemAdapter extends TypeAdapter<FlightItem> {
    private String TAG = "FlightItemAdapter";
    @Override
    public boolean isEmpty(FlightItem source) {
        return source == null;
    }

    @Override
    public FlightItem deserialize(JSONObject object) {
        AILog.d(TAG,"deserialize with: object = "+object);
        // Null input yields an empty FlightItem rather than null, and any missing key becomes an
        // empty string because every field is read with optString.
        FlightItem flightItem =new FlightItem();
        if (object != null) {
            flightItem.setArr(object.optString("arr"));
            flightItem.setDpt(object.optString("dpt"));
            flightItem.setArr_name(object.optString("arr_name"));

            flightItem.setDpt_name(object.optString("dpt_name"));
            flightItem.setArr_time(object.optString("arr_time"));
            flightItem.setDpt_time(object.optString("dpt_time"));
            flightItem.setFlightCompany(object.optString("flightCompany"));
            flightItem.setFlightNum(object.optString("flightNum"));
            AILog.d(TAG,"deserialize end: "+flightItem);
        }
        return flightItem;
    }

    @Override
    public JSONObject serialize(FlightItem source) throws JSONException {
        AILog.d(TAG,"serialize with: source = "+source);
        JSONObject flightItemObj = new JSONObject();
        // A null source gives an empty JSONObject. A null field is left out, because put with a
        // null value removes the key, so a round trip turns null fields into empty strings.
        if (source != null) {
            flightItemObj.put("arr",source.getArr());
            flightItemObj.put("dpt",source.getDpt());
            flightItemObj.put("arr_name",source.getArr_name());
            flightItemObj.put("dpt_name",source.getDpt_name());
            flightItemObj.put("arr_time",source.getArr_time());
            flightItemObj.put("dpt_time",source.getDpt_time());
            flightItemObj.put("flightCompany",source.getFlightCompany());
            flightItemObj.put("flightNum",source.getFlightNum());
            AILog.d(TAG,"serialize end: "+flightItemObj);
        }
        return flightItemObj;
    }
}
