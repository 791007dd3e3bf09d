/*
 * Converts NaviNotification beans to and from JSONObject for the shared TypeAdapter serializer,
 * using the keys type and routeStrategy in both directions. Both directions log their input and
 * result through AILog. Null input gives a default bean or an empty JSONObject, never null.
 */
package com.quavador.uiintegrate.uicontract.navi.adapter;

import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.navi.bean.NaviNotification;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能描述: NaviNotification自定义的类对象与JSONObject对象之间的转换器.
 *
 */
public class NaviNotificationAdapter extends TypeAdapter<NaviNotification> {
    private String TAG = "NaviNotificationAdapter";

    @Override
    public boolean isEmpty(NaviNotification source) {
        // Only null counts as empty.
        return source == null;
    }

    @Override
    public NaviNotification deserialize(JSONObject object) {
        AILog.d(TAG, "deserialize with: object = " + object);
        NaviNotification ret = new NaviNotification();
        if (object != null) {
            // A missing type reads as 0 and a missing routeStrategy as "", so {} deserializes to
            // type 0 with an empty strategy.
            ret.setType(object.optInt("type"));
            ret.setRouteStrategy(object.optString("routeStrategy"));
            AILog.d(TAG, "deserialize end: " + ret);
        }
        return ret;
    }

    @Override
    public JSONObject serialize(NaviNotification source) throws JSONException {
        AILog.d(TAG, "serialize with: source = " + source);
        // A null source leaves this empty.
        JSONObject ret = new JSONObject();
        if (source != null) {
            ret.put("type", source.getType());
            ret.put("routeStrategy", source.getRouteStrategy());
            AILog.d(TAG, "serialize end: " + ret);
        }
        return ret;

    }
}
