/*
 * Checks the weather list pushed on "ui.weather". The first day becomes a large card and later
 * days become rows of a RecyclerView, each with an icon chosen from the weather text. icon() reads
 * the resource a drawable was created from through its Robolectric shadow, so the chosen icon can
 * be compared by id. The card shows the air index with its drawable when one is given, and
 * otherwise the date. An empty list shows NoResultView.
 */
package com.quavador.lyra.view.weather;

import static com.quavador.lyra.daemon.standin.Screen.push;
import static com.quavador.lyra.daemon.standin.Screen.shown;
import static com.quavador.lyra.daemon.standin.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInViewApplication;
import com.quavador.lyra.view.alarm.R;
import com.quavador.widget.NoResultView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class)
public class WeatherViewTest {

    @Before
    public void ready() {
        StandIn.awaitReady();
    }

    /**
     * Resolves, through the shadow, the resource id the ImageView's drawable was created from.
     */
    private static int icon(View item, int id) {
        return shadowOf(((ImageView) item.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void daysShowAsCardAndRowsWithIconByWeatherText() {
        push("ui.weather", "showWeather", "[{\"city\":\"苏州\",\"temperature\":\"12~20℃\",\"airIndex\":\"良\",\"date\":\"12月14日\",\"weather\":\"晴\"},"
                + "{\"city\":\"苏州\",\"temperature\":\"10~18\",\"date\":\"12月15日\",\"weather\":\"小雨\"},"
                + "{\"city\":\"苏州\",\"temperature\":\"8~15\",\"date\":\"12月16日\",\"weather\":\"冰雹\"}]");

        AIWeatherView weather = shown(AIWeatherView.class);
        assertNotNull(weather);
        RecyclerView list = (RecyclerView) weather.getChildAt(0);
        // Three days give three children: one card and two rows.
        assertEquals(3, list.getChildCount());
        View card = list.getChildAt(0);
        // The card joins city, temperature, air index and weather text, with the temperature shown
        // as sent.
        assertEquals("苏州|12~20℃|良|晴", texts(card));
        assertNotNull(((TextView) card.findViewById(R.id.tv_weather_card_item_aqi)).getCompoundDrawables()[0]);
        assertEquals(R.drawable.icon_weather_sunny_big, icon(card, R.id.iv_weather_card_item_weather));
        // Rows show date and temperature, and a degree sign is added when it is missing.
        assertEquals("12月15日|10~18℃", texts(list.getChildAt(1)));
        assertEquals(R.drawable.icon_weather_rain_light_big, icon(list.getChildAt(1), R.id.iv_weather_item_weather));
        // a weather text not in the table gets the cloudy icon
        assertEquals(R.drawable.icon_weather_cloudy_big, icon(list.getChildAt(2), R.id.iv_weather_item_weather));
    }

    @Test
    public void forecastCardShowsDateWithoutAirIndex() {
        push("ui.weather", "showWeather", "[{\"city\":\"苏州\",\"temperature\":\"10~18\",\"date\":\"12月15日\",\"weather\":\"多云转雷阵雨\"}]");
        View card = ((RecyclerView) shown(AIWeatherView.class).getChildAt(0)).getChildAt(0);
        // Without an air index, the card shows the date in its place and keeps the temperature
        // without a degree sign.
        assertEquals("苏州|10~18|12月15日|多云转雷阵雨", texts(card));
        // No air index means no leading drawable on the air-index text.
        assertNull(((TextView) card.findViewById(R.id.tv_weather_card_item_aqi)).getCompoundDrawables()[0]);
        // The compound weather text maps to the thundershower icon.
        assertEquals(R.drawable.icon_weather_thundershower_big, icon(card, R.id.iv_weather_card_item_weather));
    }

    @Test
    public void emptyListShowsNoResult() {
        push("ui.weather", "showWeather", "[]");
        AIWeatherView weather = shown(AIWeatherView.class);
        assertNotNull(weather);
        // An empty array still shows AIWeatherView, holding only the no-result message.
        assertEquals("没有找到相关结果", texts(weather));
        assertNotNull(shown(NoResultView.class));
    }
}
