package com.quavador.lyra.view.navi;

import static com.quavador.lyra.view.navi.NaviScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** Job 6: the road conditions the daemon sends, drawn on the traffic view's map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class, qualifiers = "w1280dp-h720dp-land-mdpi")
public class NaviTrafficTest {

    @Before
    public void setUp() {
        StandIn.awaitReady();
    }

    private static JSONArray line(double... latLng) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < latLng.length; i += 2) {
            out.put(new JSONObject().put("latitude", latLng[i]).put("longitude", latLng[i + 1]));
        }
        return out;
    }

    @Test
    public void roadConditionsAreDrawnInTheirColours() throws Exception {
        JSONArray infos = new JSONArray()
                .put(new JSONObject().put("status", 1).put("lstOfLatLng", line(31.20, 121.40, 31.21, 121.41)))
                .put(new JSONObject().put("status", 2).put("lstOfLatLng", line(31.21, 121.41, 31.22, 121.43)))
                .put(new JSONObject().put("status", 3).put("lstOfLatLng", line(31.22, 121.43, 31.24, 121.44)));
        StandIn.ui("ui.navi").push("showTrafficView", new JSONObject().put("type", "road").put("desc", "前方拥堵").put("lstOfRcInfos", infos).toString());
        idle(1000);
        System.out.println("DBG windows " + windows() + " map=" + map());
        if (map() != null) {
            for (Polyline p : map().getPolylines()) System.out.println("DBG line " + Integer.toHexString(p.getColor()) + " w=" + p.getWidth() + " " + p.getPoints());
            System.out.println("DBG camera " + map().getCameraPosition());
        }
        StandIn.ui("ui.navi").push("showTrafficView", new JSONObject().put("type", "position").put("position", new JSONObject().put("latitude", 31.3).put("longitude", 121.5)).toString());
        idle(1000);
        if (map() != null) {
            System.out.println("DBG markers " + markers() + " lines " + map().getPolylines().size() + " traffic " + map().isTrafficEnabled());
            System.out.println("DBG camera " + map().getCameraPosition());
        }
        infos.put(new JSONObject().put("status", 2));
        StandIn.ui("ui.navi").push("showTrafficView", new JSONObject().put("type", "road").put("desc", "前方拥堵").put("lstOfRcInfos", infos).toString());
        idle(1000);
        System.out.println("DBG lines " + map().getPolylines().size());
    }
}
