/*
 * Converts a RoadConditionInfo, one road segment's status and points, to and from a JSONObject.
 * The point list is handed to the LatLng adapter from NaviBeanAdapterHolder.
 */
package com.quavador.uiintegrate.uicontract.navi.adapter;

import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.navi.bean.LatLng;
import com.quavador.uiintegrate.uicontract.navi.bean.RoadConditionInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoadConditionInfoAdapter extends TypeAdapter<RoadConditionInfo> {
    private String TAG = RoadConditionInfoAdapter.class.getSimpleName();

    @Override
    public boolean isEmpty(RoadConditionInfo src) {
        return src == null;
    }

    @Override
    public RoadConditionInfo deserialize(JSONObject object) {
        AILog.d(TAG, "deserialize with: object = " + object);
        // Built before the null check, so null input gives an instance with status 0 and a null
        // point list.
        RoadConditionInfo ret = new RoadConditionInfo();
        // Inside this branch a missing or non-numeric status reads as 0 through optInt, and 0
        // matches none of the RoadStatus codes 1 to 3.
        if (object != null) {
            //item status int
            ret.setStatus(object.optInt("status"));

            //item lstOfLatLng List<LatLng>
            String arrayOfLatLng = object.optString("lstOfLatLng");
            List<LatLng> lstOfLatLng = NaviBeanAdapterHolder.getLatLngAdapter().fromJsonArray(arrayOfLatLng);
            ret.setLstOfLatLng(lstOfLatLng);

            AILog.d(TAG, "deserialize end: " + ret);

        }
        return ret;
    }

    @Override
    public JSONObject serialize(RoadConditionInfo source) throws JSONException {
        AILog.d(TAG, "serialize with: source = " + source);
        JSONObject ret = new JSONObject();

        if (source != null) {
            //item status int
            ret.put("status", source.getStatus());

            //item lstOfLatLng List<LatLng>
            JSONArray latLngArray = NaviBeanAdapterHolder.getLatLngAdapter().toJsonArray(source.getLstOfLatLng());
            // Written as a JSONArray under the same key that deserialize reads back as text
            // through optString, which keeps the two directions symmetric.
            ret.put("lstOfLatLng", latLngArray);

            AILog.d(TAG, "serialize end: " + ret);
        }

        return ret;
    }
}
