/*
 * Registers with the AiWeather singleton an implementation that draws weather results into an
 * AIWeatherView. A non-empty list goes to the content view. A null or empty list shows the
 * no-result view instead.
 */
package com.quavador.lyra.view.weather;

import com.quavador.ubs.block.BaseUnit;
import com.quavador.ubs.content.LyraContext;
import com.quavador.uiintegrate.uicontract.weather.bean.Weather;
import com.quavador.uisdk.weather.AiWeather;
import com.quavador.uisdk.weather.view.AbsWeatherRemoteView;

import java.util.List;

public class AIWeatherViewUnit extends BaseUnit {

    private AIWeatherView weatherView;

    public AIWeatherViewUnit(LyraContext lyraContext) {
        super(lyraContext);
        AiWeather.getInstance().setWeatherRemoteViewImpl(new AbsWeatherRemoteView() {
            @Override
            public void showWeather(List<Weather> beans) {
                // A single view is created on the first callback and reused for every later one.
                if (weatherView == null) {
                    weatherView = new AIWeatherView(lyraContext.getContext());
                }
                if (beans != null && !beans.isEmpty()) {
                    weatherView.showContentView(beans);
                } else {
                    weatherView.showNoResultView();
                }
            }
        });
    }
}
