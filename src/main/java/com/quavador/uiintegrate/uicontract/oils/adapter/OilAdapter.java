/*
 * Converts an OilBean to and from a JSONObject for the shared TypeAdapter serializer. It maps the
 * three scalar fields by key and hands the nested oils list to the base class's array helpers.
 */
package com.quavador.uiintegrate.uicontract.oils.adapter;

import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.oils.bean.OilBean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能描述: OilBean 与 JSONObject {"city", "type", "price", "oils":[...]} 之间的转换器; oils 中每项也是 OilBean.
 */
public class OilAdapter extends TypeAdapter<OilBean> {
    private String TAG = "OilAdapter";

    @Override
    public boolean isEmpty(OilBean source) {
        // Only null counts as empty; a bean whose fields are all null still counts as non-empty.
        return source == null;
    }

    @Override
    public OilBean deserialize(JSONObject object) {
        AILog.d(TAG, "deserialize with: object = " + object);
        OilBean bean = new OilBean();
        if (object != null) {
            // optString returns an empty string for a missing key, so an absent city, type or
            // price comes back as empty text rather than null; a null object yields a bean with
            // every field null.
            bean.setCity(object.optString("city"));
            bean.setType(object.optString("type"));
            bean.setPrice(object.optString("price"));
            // A missing "oils" key gives an empty list, which the view shows as no result.
            bean.setOils(fromJsonArray(object.optString("oils")));
        }
        return bean;
    }

    @Override
    public JSONObject serialize(OilBean source) throws JSONException {
        JSONObject object = new JSONObject();
        if (source != null) {
            object.put("city", source.getCity());
            object.put("type", source.getType());
            object.put("price", source.getPrice());
            object.put("oils", toJsonArray(source.getOils()));
        }
        return object;
    }
}
