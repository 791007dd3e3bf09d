/*
 * Converts LatLng beans to and from JSONObject for the shared TypeAdapter serializer, using the
 * keys longitude and latitude in both directions. Both directions log their input and result
 * through AILog. Null input gives a default LatLng or an empty JSONObject, never null.
 */
package com.quavador.uiintegrate.uicontract.navi.adapter;

import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.navi.bean.LatLng;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能描述: LatLng自定义的类对象与JSONObject对象之间的转换器.
 *
 */
public class LatLngAdapter extends TypeAdapter<LatLng> {
    private String TAG = "LatLngAdapter";

    @Override
    public boolean isEmpty(LatLng source) {
        // Only a null reference counts as empty.
        return source == null;
    }

    @Override
    public LatLng deserialize(JSONObject object) {
        AILog.d(TAG, "deserialize with: object = " + object);
        LatLng ret = new LatLng();
        if (object != null) {
            // optDouble yields NaN when the key is missing or not a number, so {} gives NaN for
            // both coordinates.
            ret.setLongitude(object.optDouble("longitude"));
            ret.setLatitude(object.optDouble("latitude"));
            AILog.d(TAG, "deserialize end: " + ret);
        }
        return ret;
    }

    @Override
    public JSONObject serialize(LatLng source) throws JSONException {
        AILog.d(TAG, "serialize with: source = " + source);
        // Stays empty when source is null.
        JSONObject ret = new JSONObject();
        if (source != null) {
            ret.put("longitude", source.getLongitude());
            ret.put("latitude", source.getLatitude());
            AILog.d(TAG, "serialize end: " + ret);
        }
        return ret;
    }
}
