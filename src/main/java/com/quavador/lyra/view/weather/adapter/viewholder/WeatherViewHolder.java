/*
 * Binds a Weather model into a compact row: an icon from the adapter's weather-text lookup, the
 * date, and the temperature followed by a unit string. Child views are found once in the
 * constructor and refilled on every setUpView call.
 */
package com.quavador.lyra.view.weather.adapter.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.weather.adapter.WeatherRecyclerAdapter;
import com.quavador.lyra.view.weather.adapter.type.BaseViewHolder;
import com.quavador.uiintegrate.uicontract.weather.bean.Weather;

public class WeatherViewHolder extends BaseViewHolder<Weather, WeatherRecyclerAdapter> {
    ImageView ivWeather;
    TextView tvDate;
    TextView tvTemperature;

    public WeatherViewHolder(View itemView) {
        super(itemView);
        ivWeather = getView(R.id.iv_weather_item_weather);
        tvDate = getView(R.id.tv_weather_item_date);
        tvTemperature = getView(R.id.tv_weather_item_temperature);
    }

    @Override
    public void setUpView(Weather model, int position, WeatherRecyclerAdapter adapter) {
        int weatherIcon = adapter.getIconResID(model.getWeather());
        ivWeather.setImageResource(weatherIcon);
        tvDate.setText(model.getDate());
        tvTemperature.setText(model.getTemperature());
        // append adds to the text set on the line above, so the unit follows the number; for
        // example, a temperature of "25" is shown as "25" plus the unit resource text.
        tvTemperature.append(itemView.getContext().getString(R.string.tv_temprature_unit));
    }

}
