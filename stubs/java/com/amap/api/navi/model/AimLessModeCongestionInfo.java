// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.navi.model;

/** Never sent by the stand-in navi engine; the getters give the empty values. */
public class AimLessModeCongestionInfo {

    public String getRoadName() {
        return "";
    }

    public int getCongestionStatus() {
        return 0;
    }

    public double getEventLon() {
        return 0;
    }

    public double getEventLat() {
        return 0;
    }

    public int getLength() {
        return 0;
    }

    public int getTime() {
        return 0;
    }

    public int getEventType() {
        return 0;
    }

    public AMapCongestionLink[] getAmapCongestionLinks() {
        return new AMapCongestionLink[0];
    }
}
