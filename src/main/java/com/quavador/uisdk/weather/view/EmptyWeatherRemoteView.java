/*
 * Default weather view held by the callback until the host supplies one; it logs each call and
 * ignores the list.
 */
package com.quavador.uisdk.weather.view;

import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.weather.bean.Weather;

import java.util.List;

public final class EmptyWeatherRemoteView extends AbsWeatherRemoteView {
    final String TAG = "EmptyWeatherRemoteView";

    @Override
    public void showWeather(List<Weather> beans) {
        AILog.d(TAG, "[showWeather]");
    }
}
