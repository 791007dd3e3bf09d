/*
 * Converts a RoadCondition to and from a JSONObject under the TypeAdapter contract, and both
 * directions use the same four keys. Nested values are handed on: the position goes through the
 * LatLng adapter and the segment list through the RoadConditionInfo adapter. Both come from
 * NaviBeanAdapterHolder, so their JSON shape is decided there.
 */
package com.quavador.uiintegrate.uicontract.navi.adapter;

import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.navi.bean.RoadCondition;
import com.quavador.uiintegrate.uicontract.navi.bean.RoadConditionInfo;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RoadConditionAdapter extends TypeAdapter<RoadCondition> {
    private String TAG = RoadConditionAdapter.class.getSimpleName();

    @Override
    public boolean isEmpty(RoadCondition src) {
        // Only null counts as empty, so a RoadCondition with every field unset is still
        // serialized.
        return src == null;
    }

    @Override
    public RoadCondition deserialize(JSONObject object) {
        AILog.d(TAG, "deserialize with: object = " + object);
        // Created before the null check, so a null object yields a RoadCondition with default
        // fields and never null.
        RoadCondition ret = new RoadCondition();
        if (object != null) {
            //item type String
            ret.setType(object.optString("type"));

            //item description String
            ret.setDesc(object.optString("desc"));

            //item position LatLng
            JSONObject latLngJson = object.optJSONObject("position");
            if (latLngJson != null) {
                // Position is set only when the key holds a JSON object; a missing or non-object
                // value leaves it null.
                ret.setPosition(NaviBeanAdapterHolder.getLatLngAdapter().deserialize(latLngJson));
            }

            //item lstOfRcInfos List<RoadConditionInfo>
            String arrayOfRcInfos = object.optString("lstOfRcInfos");
            // optString returns the array's JSON text, which fromJsonArray parses, and its result
            // replaces the list a new RoadCondition starts with.
            List<RoadConditionInfo> lstOfRcInfos = NaviBeanAdapterHolder.getRoadConditionInfoAdapter().fromJsonArray(arrayOfRcInfos);
            ret.setLstOfRcInfos(lstOfRcInfos);

            AILog.d(TAG, "deserialize end: " + ret);
        }
        return ret;
    }

    @Override
    public JSONObject serialize(RoadCondition source) throws JSONException {
        AILog.d(TAG, "serialize with: source = " + source);
        // On Android's org.json, put with a null value stores nothing, so a null type or desc is
        // absent here and comes back from optString as an empty string rather than null.
        JSONObject ret = new JSONObject();

        if (source != null) {

            //item type String
            ret.put("type", source.getType());

            //item description String
            ret.put("desc", source.getDesc());

            //item position LatLng
            JSONObject jsonLatLng = NaviBeanAdapterHolder.getLatLngAdapter().serialize(source.getPosition());
            ret.put("position", jsonLatLng);

            //item lstOfRcInfos List<RoadConditionInfo>
            JSONArray jsonArray = NaviBeanAdapterHolder.getRoadConditionInfoAdapter().toJsonArray(source.getLstOfRcInfos());
            ret.put("lstOfRcInfos", jsonArray);

            AILog.d(TAG, "serialize end: " + ret);
        }

        return ret;
    }
}
