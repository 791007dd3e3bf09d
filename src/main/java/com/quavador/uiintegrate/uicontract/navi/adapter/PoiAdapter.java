/*
 * Converts Poi beans to and from JSONObject for the shared TypeAdapter serializer. Most keys match
 * the property names; the city name uses the key city. Both directions log their input and result
 * through AILog. Null input yields a default Poi or an empty JSONObject, never null.
 */
package com.quavador.uiintegrate.uicontract.navi.adapter;

import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.navi.bean.Poi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能描述: Poi自定义的类对象与JSONObject对象之间的转换器.
 *
 */
public class PoiAdapter extends TypeAdapter<Poi> {
    private String TAG = "PoiAdapter";

    @Override
    public boolean isEmpty(Poi source) {
        // Only null counts as empty.
        return source == null;
    }

    @Override
    public Poi deserialize(JSONObject object) {
        AILog.d(TAG, "deserialize with: object = " + object);
        Poi ret = new Poi();
        if (object != null) {
            ret.setPoiId(object.optString("poiId"));
            ret.setName(object.optString("name"));
            ret.setAddress(object.optString("address"));
            // Missing coordinates read as NaN, and serialize leaves them out when it puts them
            // back.
            ret.setLatitude(object.optDouble("latitude"));
            ret.setLongitude(object.optDouble("longitude"));
            // optLong gives 0 when distance is missing, so {"poiId":"a"} deserializes with
            // distance 0 and NaN for both coordinates.
            ret.setDistance(object.optLong("distance"));
            // The JSON key is city, not cityName; serialize writes the same key back.
            ret.setCityName(object.optString("city"));
            AILog.d(TAG, "deserialize end: " + ret);
        }
        return ret;
    }

    @Override
    public JSONObject serialize(Poi source) throws JSONException {
        AILog.d(TAG, "serialize with: source = " + source);
        JSONObject ret = new JSONObject();
        if (source != null) {
            ret.put("poiId", source.getPoiId());
            ret.put("name", source.getName());
            ret.put("address", source.getAddress());
            // JSONObject.put with a double throws JSONException for NaN, so a coordinate that was
            // missing is skipped here, and deserialize turns it back into NaN.
            if (!Double.isNaN(source.getLatitude())) {
                ret.put("latitude", source.getLatitude());
            }
            if (!Double.isNaN(source.getLongitude())) {
                ret.put("longitude", source.getLongitude());
            }
            // Written even when it is the default 0, unlike the coordinates.
            ret.put("distance", source.getDistance());
            ret.put("city", source.getCityName());
            AILog.d(TAG, "serialize end: " + ret);
        }
        return ret;
    }
}
