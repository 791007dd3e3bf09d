// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.services.route;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

/** A driving path: its distance is the sum of its steps; duration in seconds. */
public class DrivePath {

    private final String strategy;
    private final long duration;
    private final List<DriveStep> steps;

    public DrivePath(String strategy, long duration, List<DriveStep> steps) {
        this.strategy = strategy;
        this.duration = duration;
        this.steps = steps;
    }

    public String getStrategy() {
        return strategy;
    }

    public long getDuration() {
        return duration;
    }

    public float getDistance() {
        // Summed from the steps on each call, where AMap's DrivePath returns the distance the
        // service reported.
        float sum = 0;
        for (DriveStep s : steps) {
            sum += s.getDistance();
        }
        return sum;
    }

    public List<DriveStep> getSteps() {
        return steps;
    }

    /** All step points in order, a point shared by two steps only once. */
    public List<LatLonPoint> getPolyline() {
        List<LatLonPoint> points = new ArrayList<>();
        for (DriveStep s : steps) {
            for (LatLonPoint p : s.getPolyline()) {
                if (points.isEmpty() || points.get(points.size() - 1) != p) {
                    points.add(p);
                }
            }
        }
        return points;
    }
}
