/*
 * Binds one Weather model into a card row showing city, temperature, weather text and an icon. The
 * constructor looks up the five child views once, and setUpView fills them on each bind. The icon
 * comes from the adapter's lookup on the weather text. The AQI slot also serves as a date slot
 * when the model has no air index.
 */
package com.quavador.lyra.view.weather.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.weather.adapter.WeatherRecyclerAdapter;
import com.quavador.lyra.view.weather.adapter.type.BaseViewHolder;
import com.quavador.uiintegrate.uicontract.weather.bean.Weather;

public class WeatherCardViewHolder extends BaseViewHolder<Weather, WeatherRecyclerAdapter> {
    TextView tvLocation;
    TextView tvTemperature;
    TextView tvAqi;
    TextView tvWeather;
    ImageView ivWeather;

    public WeatherCardViewHolder(View itemView) {
        super(itemView);
        tvLocation = getView(R.id.tv_weather_card_item_localtion);
        tvTemperature = getView(R.id.tv_weather_card_item_temperature);
        tvAqi = getView(R.id.tv_weather_card_item_aqi);
        tvWeather = getView(R.id.tv_weather_card_item_weather);
        ivWeather = getView(R.id.iv_weather_card_item_weather);
    }

    @Override
    public void setUpView(Weather model, int position, WeatherRecyclerAdapter adapter) {
        tvLocation.setText(model.getCity());
        tvTemperature.setText(model.getTemperature());
        String airIndex = model.getAirIndex();
        // A non-empty air index gets the leaf drawable on the left. Otherwise the drawable is
        // reset to none, so a holder that earlier showed an index does not keep the leaf.
        if (!TextUtils.isEmpty(airIndex)) {
            //空气质量
            tvAqi.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_weather_leaf, 0, 0, 0);
        } else {
            //预测天气
            tvAqi.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            // Both cases share one TextView: when the index is empty or null, the date is shown
            // there without an icon.
            airIndex = model.getDate();
        }
        tvAqi.setText(airIndex);
        tvWeather.setText(model.getWeather());
        // The adapter maps the weather text to a drawable resource, so both weather holders
        // resolve icons the same way.
        int weatherIcon = adapter.getIconResID(model.getWeather());
        ivWeather.setImageResource(weatherIcon);
    }

}
