/*
 * RecyclerView adapter for weather entries. It leaves the choice of item layout and holder class
 * to a WeatherTypeFactory and lets each holder bind its own data. The layout resource id doubles
 * as the view type: getItemViewType returns it and onCreateViewHolder inflates it directly. Each
 * holder receives the adapter in setUpView, and getIconResID maps a weather condition string to a
 * drawable resource.
 */
package com.quavador.lyra.view.weather.adapter;

import android.support.v4.util.ArrayMap;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.weather.adapter.type.BaseViewHolder;
import com.quavador.uiintegrate.uicontract.weather.bean.Weather;

import java.util.List;

public class WeatherRecyclerAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * This is the list reference itself, which updateData replaces. Its size is the item count, so
     * it must be non-null.
     */
    private List<Weather> weathers;
    private WeatherTypeFactory typeFactory; //ViewHolder类型的创建工厂
    /**
     * Maps condition text to a drawable id, and several conditions share one icon. ArrayMap keeps
     * this small table compact in memory.
     */
    private ArrayMap<String, Integer> weatherIconsMap;

    public WeatherRecyclerAdapter(List<Weather> weathers) {
        this.weathers = weathers;
        this.typeFactory = new WeatherTypeFactory();
        weatherIconsMap = new ArrayMap<>();
        // Keys must match the condition text exactly. Each combined condition has its own entry
        // pointing at one fixed icon, rather than an icon built from its parts.
        weatherIconsMap.put("晴", R.drawable.icon_weather_sunny_big);
        weatherIconsMap.put("晴转多云", R.drawable.icon_weather_cloudy_big);
        weatherIconsMap.put("晴转阴", R.drawable.icon_weather_overcast_big);
        weatherIconsMap.put("阴", R.drawable.icon_weather_overcast_big);
        weatherIconsMap.put("阴转晴", R.drawable.icon_weather_overcast_big);
        weatherIconsMap.put("阴转小雨", R.drawable.icon_weather_rain_light_big);
        weatherIconsMap.put("阴转多云", R.drawable.icon_weather_cloudy_big);
        weatherIconsMap.put("多云", R.drawable.icon_weather_cloudy_big);
        weatherIconsMap.put("多云转晴", R.drawable.icon_weather_cloudy_big);
        weatherIconsMap.put("多云转小雨", R.drawable.icon_weather_rain_light_big);
        weatherIconsMap.put("多云转阵雨", R.drawable.icon_weather_rain_shower_big);
        weatherIconsMap.put("多云转雷阵雨", R.drawable.icon_weather_thundershower_big);
        weatherIconsMap.put("多云转霾", R.drawable.icon_weather_fog_haze_big);
        weatherIconsMap.put("小雨", R.drawable.icon_weather_rain_light_big);
        weatherIconsMap.put("小雨转多云", R.drawable.icon_weather_rain_light_big);
        weatherIconsMap.put("小到中雨", R.drawable.icon_weather_rain_midle_big);
        weatherIconsMap.put("中雨", R.drawable.icon_weather_rain_midle_big);
        weatherIconsMap.put("大雨", R.drawable.icon_weather_rain_heavy_big);
        weatherIconsMap.put("阵雨", R.drawable.icon_weather_rain_shower_big);
        weatherIconsMap.put("雷阵雨", R.drawable.icon_weather_thundershower_big);
        weatherIconsMap.put("雨夹雪", R.drawable.icon_weather_rain_snow_big);
        weatherIconsMap.put("雪转多云", R.drawable.icon_weather_snow_light_big);
        weatherIconsMap.put("小雪", R.drawable.icon_weather_snow_light_big);
        weatherIconsMap.put("小雪转多云", R.drawable.icon_weather_snow_light_big);
        weatherIconsMap.put("中雪", R.drawable.icon_weather_snow_midle_big);
        weatherIconsMap.put("大雪", R.drawable.icon_weather_snow_heavy_big);
        weatherIconsMap.put("阵雪", R.drawable.icon_weather_snow_light_big);
        weatherIconsMap.put("雾", R.drawable.icon_weather_fog_big);
        weatherIconsMap.put("大雾", R.drawable.icon_weather_fog_big);
        weatherIconsMap.put("霾", R.drawable.icon_weather_fog_haze_big);
        weatherIconsMap.put("龙卷风", R.drawable.icon_weather_tornado_big);
        weatherIconsMap.put("沙尘暴", R.drawable.icon_weather_sand_storm_big);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is a layout resource id from getItemViewType, so it is inflated as is. With
        // attachToRoot false, attaching is left to the RecyclerView.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        return typeFactory.createViewHolder(viewType, itemView);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        // Passing the adapter lets the holder call back into it, for example for getIconResID.
        holder.setUpView(weathers.get(position), position, this);
    }

    @Override
    public int getItemViewType(int position) {
        // Only the index matters here: index 0 gets the card layout and every other index the
        // normal one.
        return typeFactory.type(position);
    }

    @Override
    public int getItemCount() {
        return weathers.size();
    }

    /**
     * 更新view的展示内容（根据传入的data）
     *
     * @param weathers
     */
    public void updateData(List<Weather> weathers) {
        // The whole list is swapped, and every row is rebound because no per-item diff is
        // computed.
        this.weathers = weathers;
        this.notifyDataSetChanged();
    }

    public int getIconResID(String weather) {
        Integer resID = weatherIconsMap.get(weather);
        // A condition with no entry falls back to the cloudy icon. For example, "晴" gives the
        // sunny icon, while any unlisted string gives the cloudy one.
        resID = resID == null ? R.drawable.icon_weather_cloudy_big : resID;
        return resID;
    }
}
