/*
 * Drives the navigation UI through pushes on its "ui.navi" channel and checks what ends up on the
 * map. A search result puts markers down, a road-condition view replaces them with coloured
 * polylines, and a position view replaces those with one marker. Each push is followed by an idle
 * before the map is read. lines() turns every polyline into one string, so a whole drawing is
 * compared in a single assertion.
 */
package com.quavador.lyra.view.navi;

import static com.quavador.lyra.daemon.standin.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInViewApplication;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The road conditions the daemon sends, drawn on the traffic view's map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class, qualifiers = "w1280dp-h720dp-land-mdpi")
public class NaviTrafficTest {

    @Before
    public void setUp() {
        StandIn.awaitReady();
    }

    /**
     * Builds the JSON point list a road segment carries from flat latitude, longitude pairs. The
     * argument count must be even: with an odd count the last step reads past the end of the
     * array.
     */
    private static JSONArray line(double... latLng) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < latLng.length; i += 2) {
            out.put(new JSONObject().put("latitude", latLng[i]).put("longitude", latLng[i + 1]));
        }
        return out;
    }

    /**
     * Describes each polyline as its hex colour, its width cut to an int and its point count,
     * ended by ';', in the order getPolylines returns them. A map with no lines gives an empty
     * string.
     */
    private static String lines() {
        StringBuilder out = new StringBuilder();
        for (Polyline p : map().getPolylines()) {
            out.append(Integer.toHexString(p.getColor())).append(' ').append((int) p.getWidth()).append(' ').append(p.getPoints().size()).append(';');
        }
        return out.toString();
    }

    @Test
    public void roadConditionsAreDrawnInTheirColoursOverTheListsMap() throws Exception {
        // A search result with two markers is drawn first, so the road view can be seen to clear
        // them.
        StandIn.ui("ui.navi").push("showSearchResultView", searchResult(0, 0, 2, "店"));
        idle(1000);
        assertEquals(2, markers().size());

        // road: one line per segment, green/yellow/red by status (blue otherwise), the camera fitted around them
        JSONArray infos = new JSONArray()
                .put(new JSONObject().put("status", 1).put("lstOfLatLng", line(31.20, 121.40, 31.21, 121.41)))
                .put(new JSONObject().put("status", 2).put("lstOfLatLng", line(31.21, 121.41, 31.22, 121.43)))
                .put(new JSONObject().put("status", 3).put("lstOfLatLng", line(31.22, 121.43, 31.24, 121.44, 31.26, 121.44)))
                .put(new JSONObject().put("status", 0).put("lstOfLatLng", line(31.26, 121.44, 31.27, 121.45)));
        StandIn.ui("ui.navi").push("showTrafficView", new JSONObject().put("type", "road").put("lstOfRcInfos", infos).toString());
        idle(1000);
        // Four segments give four lines; the third has three points because its list carries three
        // pairs.
        assertEquals("ff00a209 12 2;ffffb300 12 2;ffea0312 12 3;ff3a7bff 12 2;", lines());
        assertTrue(markers().isEmpty());
        assertFalse(map().isTrafficEnabled());
        // The camera is fitted to all the points. Latitudes run 31.20 to 31.27 and longitudes
        // 121.40 to 121.45, so the centre lies near 31.235, 121.425, within the 0.01 tolerance.
        LatLng target = map().getCameraPosition().target;
        assertEquals(31.235, target.latitude, 0.01);
        assertEquals(121.425, target.longitude, 0.01);

        // position: the lines give way to one marker there, live traffic on, zoom 16 around it
        StandIn.ui("ui.navi").push("showTrafficView", new JSONObject().put("type", "position")
                .put("position", new JSONObject().put("latitude", 31.3).put("longitude", 121.5)).toString());
        idle(1000);
        assertEquals("", lines());
        // Markers read back as "latitude,longitude" text, so the single entry is the pushed
        // position.
        assertEquals(Arrays.asList("31.3,121.5"), markers());
        assertTrue(map().isTrafficEnabled());
        assertEquals(16f, map().getCameraPosition().zoom, 0f);
    }
}
