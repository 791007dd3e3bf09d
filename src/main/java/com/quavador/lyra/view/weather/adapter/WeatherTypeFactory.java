/*
 * Picks the layout and holder for each weather list row. The first row uses the card layout with
 * WeatherCardViewHolder, and all other rows use the normal layout with WeatherViewHolder. Layout
 * resource ids serve directly as view types.
 */
package com.quavador.lyra.view.weather.adapter;

import android.view.View;

import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.weather.adapter.type.BaseViewHolder;
import com.quavador.lyra.view.weather.adapter.type.ITypeFactory;
import com.quavador.lyra.view.weather.adapter.viewholder.WeatherCardViewHolder;
import com.quavador.lyra.view.weather.adapter.viewholder.WeatherViewHolder;

public class WeatherTypeFactory implements ITypeFactory{
    // RecyclerView 中列表项布局资源 的包装
    private final int TYPE_RESOURCE_CARD = R.layout.weather_result_card_item;
    private final int TYPE_RESOURCE_NORMAL = R.layout.weather_result_item;
    @Override
    public BaseViewHolder createViewHolder(int viewType, View itemView) {
        // Any viewType other than the card layout, including one this factory never returns, gets
        // a WeatherViewHolder.
        if (TYPE_RESOURCE_CARD == viewType) {
            return new WeatherCardViewHolder(itemView);
        } else {
            return new WeatherViewHolder(itemView);
        }
    }

    @Override
    public int type(int position) {
        return position == 0 ? TYPE_RESOURCE_CARD : TYPE_RESOURCE_NORMAL;
    }
}
