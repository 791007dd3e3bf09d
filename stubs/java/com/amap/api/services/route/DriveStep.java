// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.List;

public class DriveStep {

    private final String road;
    private final float distance;
    private final List<LatLonPoint> polyline;
    private final List<TMC> tmcs;

    public DriveStep(String road, float distance, List<LatLonPoint> polyline, List<TMC> tmcs) {
        this.road = road;
        this.distance = distance;
        this.polyline = polyline;
        this.tmcs = tmcs;
    }

    public String getRoad() {
        return road;
    }

    public float getDistance() {
        return distance;
    }

    public List<LatLonPoint> getPolyline() {
        return polyline;
    }

    public List<TMC> getTMCs() {
        return tmcs;
    }
}
