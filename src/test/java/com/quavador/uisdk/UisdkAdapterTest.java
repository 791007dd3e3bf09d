/*
 * Checks the JSON adapters behind the weather, oil, home-text and restaurant cards. It covers
 * field mapping, round trips through serialize and deserialize, and what each adapter returns for
 * empty, malformed or partial input: some give an empty list, others null.
 */
package com.quavador.uisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quavador.uiintegrate.uicontract.food.bean.Restaurant;
import com.quavador.uiintegrate.uicontract.food.bean.adapter.RestaurantAdapter;
import com.quavador.uiintegrate.uicontract.home.adapter.HomeAdapter;
import com.quavador.uiintegrate.uicontract.home.bean.ContentBean;
import com.quavador.uiintegrate.uicontract.oils.adapter.OilAdapter;
import com.quavador.uiintegrate.uicontract.oils.bean.OilBean;
import com.quavador.uiintegrate.uicontract.weather.adapter.WeatherAdapter;
import com.quavador.uiintegrate.uicontract.weather.bean.Weather;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * The rules of the weather, oil, home-text and restaurant adapters that the views rely on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UisdkAdapterTest {

    @Test
    public void weatherKeysAndEmptyOrBadInput() throws Exception {
        WeatherAdapter adapter = new WeatherAdapter();
        // Each JSON field maps to the getter of the same name; joining them with | checks all five
        // in one assertion.
        Weather weather = adapter.fromJsonArray("[{\"city\":\"杭州\",\"temperature\":\"8~15\",\"airIndex\":\"优\",\"date\":\"周一\",\"weather\":\"多云\"}]").get(0);
        assertEquals("杭州|8~15|优|周一|多云", weather.getCity() + "|" + weather.getTemperature() + "|" + weather.getAirIndex()
                + "|" + weather.getDate() + "|" + weather.getWeather());
        assertEquals("多云", adapter.serialize(weather).getString("weather"));
        // the view shows its no-result page for an empty list
        assertTrue(adapter.fromJsonArray("").isEmpty());
        assertTrue(adapter.fromJsonArray("{\"city\":1}").isEmpty());
    }

    @Test
    public void oilsNestedListIsMutableAndMissingOilsIsEmpty() {
        OilAdapter adapter = new OilAdapter();
        OilBean bean = adapter.fromJson("{\"city\":\"上海\",\"type\":\"oil92\",\"price\":\"7.45\",\"oils\":[{\"type\":\"oil92\",\"price\":\"7.45\"}]}");
        assertEquals("oil92", bean.getType());
        assertEquals("7.45", bean.getOils().get(0).getPrice());
        List<OilBean> oils = bean.getOils();
        // Moving the first element to the end would throw UnsupportedOperationException on an
        // unmodifiable list, so this line is the mutability check.
        oils.add(oils.remove(0));

        // A bean without oils gets an empty list. Text that is not JSON, and an empty string, give
        // null instead of a bean.
        assertTrue(adapter.fromJson("{\"city\":\"上海\"}").getOils().isEmpty());
        assertNull(adapter.fromJson("oils"));
        assertNull(adapter.fromJson(""));
    }

    @Test
    public void homeTextReplacesOnlyWhenTold() throws Exception {
        HomeAdapter adapter = new HomeAdapter();
        // isReplace is read from the JSON and is false when the field is absent; serialize writes
        // it back as a boolean.
        ContentBean told = adapter.deserialize(new JSONObject("{\"text\":\"你好\",\"isReplace\":true}"));
        ContentBean untold = adapter.deserialize(new JSONObject("{\"text\":\"你好\"}"));
        assertEquals("你好", told.getText());
        assertTrue(told.isReplace());
        assertFalse(untold.isReplace());
        assertTrue(adapter.serialize(told).getBoolean("isReplace"));
    }

    @Test
    public void restaurantNeedsNumericPositionAndRoundTrips() throws Exception {
        RestaurantAdapter adapter = new RestaurantAdapter();
        // Of three entries only A survives: its lat is a numeric string and its lng a number. B's
        // lat "north" does not parse and C has no position at all, so the size is 1.
        List<Restaurant> list = adapter.fromJsonArray("[{\"title\":\"A\",\"lat\":\"31.5\",\"lng\":120.1,\"distance\":\"300\"},"
                + "{\"title\":\"B\",\"lat\":\"north\",\"lng\":\"1\"},{\"title\":\"C\"}]");
        assertEquals(1, list.size());
        Restaurant a = list.get(0);
        assertEquals(120.1f, a.getLng(), 1e-4f);
        // sent to the daemon for navigation: lat/lng as text, read back the same
        Restaurant back = adapter.deserialize(adapter.serialize(a));
        assertFalse(adapter.isEmpty(back));
        assertEquals("A", back.getTitle());
        assertEquals(31.5f, back.getLat(), 1e-4f);
        // A Restaurant built with no fields counts as empty for the adapter.
        assertTrue(adapter.isEmpty(new Restaurant()));
    }
}
