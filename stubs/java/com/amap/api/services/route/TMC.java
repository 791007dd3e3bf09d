// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

/** Traffic state of a stretch: 畅通 / 缓行 / 拥堵 / 严重拥堵. */
public class TMC {

    private final String status;
    private final List<LatLonPoint> polyline;
    private final int distance;

    public TMC(String status, List<LatLonPoint> polyline, int distance) {
        this.status = status;
        this.polyline = polyline;
        this.distance = distance;
    }

    public String getStatus() {
        return status;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public int getDistance() {
        return distance;
    }
}
