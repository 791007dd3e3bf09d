/*
 * Converts a Flight to and from a JSONObject that holds the start and end city, the query time and
 * a list of flight items under "flightBean". The list is handed to a new FlightItemAdapter through
 * its fromJsonArray and toJsonArray.
 */
package com.quavador.uiintegrate.uicontract.flight.adapter;

import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.flight.bean.Flight;

import org.json.JSONException;
import org.json.JSONObject;

public class FlightAdapter extends TypeAdapter<Flight> {
    private String TAG = "FlightAdapter";
    @Override
    public boolean isEmpty(Flight source) {
        return source == null;
    }

    @Override
    public Flight deserialize(JSONObject object) {
        AILog.d(TAG,"deserialize with: object = "+object);
        // A new Flight is returned even when the object is null, with every field left unset.
        Flight flight = new Flight();
        if (object != null) {
            // The "flightBean" value is read as text, which optString gives as the JSON form of an
            // array; a missing key gives an empty string.
            flight.setFlightBeans(new FlightItemAdapter().fromJsonArray(object.optString("flightBean")));
            flight.setEndCity(object.optString("endCity"));
            flight.setStartCity(object.optString("startCity"));
            flight.setQueryTime(object.optString("queryTime"));
            AILog.d(TAG,"deserialize end: "+flight);
        }
        return flight;
    }

    @Override
    public JSONObject serialize(Flight source) throws JSONException {
        AILog.d(TAG,"serialize with: source = "+source);
        JSONObject flightObj = new JSONObject();
        if (source != null) {
            flightObj.put("flightBean",new FlightItemAdapter().toJsonArray(source.getFlightBeans()));
            flightObj.put("endCity",source.getEndCity());
            flightObj.put("startCity",source.getStartCity());
            flightObj.put("queryTime", source.getQueryTime());
            AILog.d(TAG,"serialize end: "+flightObj);
        }
        return flightObj;
    }
}
