/*
 * Host-implemented weather view that receives the parsed weather list.
 */
package com.quavador.uisdk.weather.view;

import com.quavador.uiintegrate.uicontract.weather.bean.Weather;

import java.util.List;

public abstract class AbsWeatherRemoteView {
    public abstract void showWeather(List<Weather> beans);
}
