package com.quavador.uiintegrate.uicontract.food.bean.adapter;

import android.text.TextUtils;

import com.quavador.integrate.contract.tools.serialize.TypeAdapter;
import com.quavador.uiintegrate.uicontract.food.bean.Restaurant;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @功能描述: Restaurant自定义的类对象与JSONObject对象之间的转换器, 规则同 HotelAdapter.
 */
public class RestaurantAdapter extends TypeAdapter<Restaurant> {

    @Override
    public boolean isEmpty(Restaurant source) {
        // jsonStr is only set when the JSON parsed completely (lat and lng included).
        return source == null || TextUtils.isEmpty(source.getJsonStr());
    }

    @Override
    public Restaurant deserialize(JSONObject object) {
        return object == null ? new Restaurant() : new Restaurant(object);
    }

    @Override
    public JSONObject serialize(Restaurant source) throws JSONException {
        return source == null ? null : source.getJsonObject();
    }
}
