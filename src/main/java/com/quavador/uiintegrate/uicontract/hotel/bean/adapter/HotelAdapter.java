/*
 * Converts Hotel beans to and from JSONObject for the shared TypeAdapter serializer, delegating
 * the field work to Hotel's own constructor and getJsonObject.
 */
package com.quavador.uiintegrate.uicontract.hotel.bean.adapter;

import android.text.TextUtils;

import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.uiintegrate.uicontract.hotel.bean.Hotel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能描述: Hotel自定义的类对象与JSONObject对象之间的转换器.
 *
 */
public class HotelAdapter extends TypeAdapter<Hotel> {
    /**
     * @功能描述: 判断将要序列化的Object对象是否为空.
     */
    @Override
    public boolean isEmpty(Hotel source) {
        // A Hotel made with the no-arg constructor, or whose parse stopped before jsonStr was set,
        // counts as empty even if setters filled its fields.
        return source == null || TextUtils.isEmpty(source.getJsonStr());
    }

    /**
     * @功能描述: 将 json 对象反序列化为 Hotel 对象.
     */
    @Override
    public Hotel deserialize(JSONObject object) {
        // A null object yields a blank Hotel, never null.
        return object == null ? new Hotel() : new Hotel(object);
    }

    /**
     * @功能描述: 将 Hotel 对象序列化为 json 对象.
     */
    @Override
    public JSONObject serialize(Hotel source) throws JSONException {
        return source == null ? null : source.getJsonObject();
    }

}
