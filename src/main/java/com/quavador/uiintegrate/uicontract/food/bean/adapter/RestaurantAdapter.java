/*
 * Converts Restaurant objects to and from JSONObject for the TypeAdapter framework, keeping each
 * item as Hotel's JSON string and treating an item without one as empty.
 */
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
        // Emptiness depends only on the stored JSON string, not on any other field the object
        // holds.
        return source == null || TextUtils.isEmpty(source.getJsonStr());
    }

    /**
     * Parsed through the String constructor, which catches a missing or non-numeric lat/lng: such an item keeps no
     * jsonStr and is then empty, so fromJsonArray leaves it out.
     */
    @Override
    public Restaurant deserialize(JSONObject object) {
        // A null object yields a new blank Restaurant rather than null.
        return object == null ? new Restaurant() : new Restaurant(object.toString());
    }

    @Override
    public JSONObject serialize(Restaurant source) throws JSONException {
        // Returns Hotel's JSON object for the item, or null for a null item.
        return source == null ? null : source.getJsonObject();
    }
}
