// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.navi.model;

import java.util.Collections;
import java.util.List;

/** Never sent by the stand-in navi engine; the getters give the empty values. */
public class AMapCongestionLink {

    public int getCongestionStatus() {
        return 0;
    }

    public List<NaviLatLng> getCoords() {
        return Collections.emptyList();
    }
}
