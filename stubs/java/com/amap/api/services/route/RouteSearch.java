// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Driving routes computed from the query's two points, in place of AMap's route service: one path,
 * or three for a multi-route mode (>= 10). Path k runs from -> to with a sideways bulge of k*10 %
 * of the way, sampled at 11 points and cut into 4 + k steps. Every path starts on one shared road
 * and ends with two steps on its own road; paths 0 and 1 also share a highway, and path 2 has a
 * nameless stretch (null road, as the service gives for unnamed roads); step distances are real great-circle lengths, path
 * durations come from 40 / 36 / 30 km/h. Posted on the main looper with code 1000.
 */
public class RouteSearch {

    private static final String SHARED_ROAD = "中关村大街";
    private static final String[][] ROADS = {
            {"北四环西路", "京承高速", "京承高速"},
            {"学院路", "京承高速", "机场高速", "机场高速"},
            {"成府路", null, "京密路", "来广营西路", "来广营西路"},
    };
    private static final String[] STRATEGIES = {"速度最快", "躲避拥堵", "距离最短"};
    private static final String[] TRAFFIC = {"畅通", "缓行", "拥堵"};
    private static final float[] SPEED_KMH = {40f, 36f, 30f};
    private static final int SAMPLES = 11;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnRouteSearchListener listener;

    public RouteSearch(Context context) {
    }

    public void setRouteSearchListener(OnRouteSearchListener listener) {
        this.listener = listener;
    }

    public void calculateDriveRouteAsyn(DriveRouteQuery query) {
        LatLonPoint from = query.fromAndTo.from, to = query.fromAndTo.to;
        List<DrivePath> paths = new ArrayList<>();
        // Three paths for any mode of 10 or more, where AMap's service returns at most three and
        // may return fewer.
        int count = query.mode >= 10 ? 3 : 1;
        for (int k = 0; k < count; k++) {
            paths.add(path(from, to, k));
        }
        final DriveRouteResult result = new DriveRouteResult(from, to, paths);
        handler.post(() -> {
            if (listener != null) {
                listener.onDriveRouteSearched(result, 1000);
            }
        });
    }

    private static DrivePath path(LatLonPoint from, LatLonPoint to, int k) {
        double dLat = to.getLatitude() - from.getLatitude(), dLng = to.getLongitude() - from.getLongitude();
        List<LatLonPoint> points = new ArrayList<>();
        for (int i = 0; i < SAMPLES; i++) {
            double t = i / (double) (SAMPLES - 1), bulge = Math.sin(Math.PI * t) * k * 0.1;
            points.add(new LatLonPoint(from.getLatitude() + t * dLat - bulge * dLng,
                    from.getLongitude() + t * dLng + bulge * dLat));
        }
        int stepCount = ROADS[k].length + 1;
        List<DriveStep> steps = new ArrayList<>();
        float pathDistance = 0;
        for (int s = 0; s < stepCount; s++) {
            int a = s * (SAMPLES - 1) / stepCount, b = (s + 1) * (SAMPLES - 1) / stepCount;
            List<LatLonPoint> line = new ArrayList<>(points.subList(a, b + 1));
            float distance = 0;
            for (int i = 1; i < line.size(); i++) {
                distance += AMapUtils.calculateLineDistance(new LatLng(line.get(i - 1).getLatitude(), line.get(i - 1).getLongitude()),
                        new LatLng(line.get(i).getLatitude(), line.get(i).getLongitude()));
            }
            pathDistance += distance;
            // One TMC spans the whole step, with a status that cycles by step index; AMap's steps
            // may carry several, from live traffic.
            TMC tmc = new TMC(TRAFFIC[s % TRAFFIC.length], line, Math.round(distance));
            steps.add(new DriveStep(s == 0 ? SHARED_ROAD : ROADS[k][s - 1], distance, line, Arrays.asList(tmc)));
        }
        long duration = Math.round(pathDistance / (SPEED_KMH[k] / 3.6f));
        return new DrivePath(STRATEGIES[k], duration, steps);
    }

    public static class FromAndTo {
        final LatLonPoint from;
        final LatLonPoint to;

        public FromAndTo(LatLonPoint from, LatLonPoint to) {
            this.from = from;
            this.to = to;
        }
    }

    public static class DriveRouteQuery {
        final FromAndTo fromAndTo;
        final int mode;

        public DriveRouteQuery(FromAndTo fromAndTo, int mode, List<LatLonPoint> passedBy,
                               List<List<LatLonPoint>> avoidPolygons, String avoidRoad) {
            // Via points, avoid areas and the avoid road are dropped, so unlike an AMap request
            // they never change the route.
            this.fromAndTo = fromAndTo;
            this.mode = mode;
        }
    }

    public interface OnRouteSearchListener {
        void onBusRouteSearched(BusRouteResult result, int errorCode);

        void onDriveRouteSearched(DriveRouteResult result, int errorCode);

        void onWalkRouteSearched(WalkRouteResult result, int errorCode);

        void onRideRouteSearched(RideRouteResult result, int errorCode);
    }
}
