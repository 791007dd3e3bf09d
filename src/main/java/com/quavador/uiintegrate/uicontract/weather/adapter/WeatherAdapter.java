/*
 * Converts between a Weather and a JSONObject whose five keys are named like its fields.
 * deserialize reads each key with optString and serialize writes each field with put, so the two
 * stay symmetric only while their key lists match.
 */
package com.quavador.uiintegrate.uicontract.weather.adapter;

import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.weather.bean.Weather;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能描述: Weather 与 JSONObject {"city", "temperature", "airIndex", "date", "weather"} 之间的转换器.
 */
public class WeatherAdapter extends TypeAdapter<Weather> {
    private String TAG = "WeatherAdapter";

    @Override
    public boolean isEmpty(Weather source) {
        // Only null counts as empty; a Weather whose fields are all null or blank does not.
        return source == null;
    }

    @Override
    public Weather deserialize(JSONObject object) {
        AILog.d(TAG, "deserialize with: object = " + object);
        Weather weather = new Weather();
        // A null object yields a Weather with every field null, while a present object turns each
        // missing key into an empty string through optString.
        if (object != null) {
            weather.setCity(object.optString("city"));
            weather.setTemperature(object.optString("temperature"));
            weather.setAirIndex(object.optString("airIndex"));
            weather.setDate(object.optString("date"));
            weather.setWeather(object.optString("weather"));
        }
        return weather;
    }

    @Override
    public JSONObject serialize(Weather source) throws JSONException {
        JSONObject object = new JSONObject();
        // put with a null value leaves the key out, so a null field is absent from the output and
        // comes back through deserialize as an empty string.
        if (source != null) {
            object.put("city", source.getCity());
            object.put("temperature", source.getTemperature());
            object.put("airIndex", source.getAirIndex());
            object.put("date", source.getDate());
            object.put("weather", source.getWeather());
        }
        return object;
    }
}
