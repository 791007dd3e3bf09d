// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.navi.model;

/** Cruise totals: time in seconds, distance in metres. */
public class AimLessModeStat {

    private final int aimlessModeTime;
    private final int aimlessModeDistance;

    public AimLessModeStat(int aimlessModeTime, int aimlessModeDistance) {
        this.aimlessModeTime = aimlessModeTime;
        this.aimlessModeDistance = aimlessModeDistance;
    }

    public int getAimlessModeTime() {
        return aimlessModeTime;
    }

    public int getAimlessModeDistance() {
        return aimlessModeDistance;
    }
}
