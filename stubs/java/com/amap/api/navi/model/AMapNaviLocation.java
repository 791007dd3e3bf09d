// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.navi.model;

public class AMapNaviLocation {

    private final NaviLatLng coord;
    private final long time;
    private final float accuracy;
    private final float speed;
    private final float bearing;

    public AMapNaviLocation(NaviLatLng coord, long time, float accuracy, float speed, float bearing) {
        this.coord = coord;
        this.time = time;
        this.accuracy = accuracy;
        this.speed = speed;
        this.bearing = bearing;
    }

    public NaviLatLng getCoord() {
        return coord;
    }

    public long getTime() {
        return time;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public float getSpeed() {
        return speed;
    }

    public float getBearing() {
        return bearing;
    }
}
