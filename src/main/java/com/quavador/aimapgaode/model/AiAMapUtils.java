/*
 * Provides AMap-backed map helpers: straight-line distance, screen-to-map conversion through the
 * map's projection, a coordinate range check and a route summary. handleDrivePath turns a
 * DriveRouteResult into per-path lists of road segments, merging consecutive steps on the same
 * road. It then orders each list by distance and picks a road name for the path at the fast index
 * that sets it apart from the other paths. The fast index must be a valid path index, such as the
 * one getFastPathIndex picks, and the returned info carries the chosen road and that path's
 * duration.
 */
package com.quavador.aimapgaode.model;

import android.graphics.Point;

import com.quavador.aimap.bean.AiLatLng;
import com.quavador.aimap.bean.AiMapDriveStep;
import com.quavador.aimap.bean.AiRpRecommendInfo;
import com.quavador.aimap.model.IMapUtils;
import com.quavador.lyra.ailog.AILog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.DriveStep;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class AiAMapUtils implements IMapUtils {

    private final String TAG = AiAMapUtils.class.getSimpleName();
    /**
     * Used only by fromScreenLocation; the other helpers don't need the map.
     */
    private AMap mAmap;
    public AiAMapUtils(AMap amap){
        this.mAmap = amap;
    }

    @Override
    public double distance(double lan1, double lon1, double lan2, double lon2) {
        // Arguments are latitude then longitude for each point; the result is the straight-line
        // distance in meters, not a road distance.
        return AMapUtils.calculateLineDistance(new LatLng(lan1,lon1), new LatLng(lan2,lon2));
    }

    @Override
    public AiLatLng fromScreenLocation(int x, int y) {
        // Depends on the map's current camera, so the same pixel gives different coordinates after
        // a pan or zoom.
        LatLng latLng = mAmap.getProjection().fromScreenLocation(new Point(x, y));
        return new AiLatLng(latLng.latitude, latLng.longitude);
    }

    @Override
    public boolean checkLatlngInvalid(double lat, double lng) {
        // 纬度：3 - 54，经度：73 - 136
        if (lat < 3 || lat > 54 || lng < 73 || lng > 136) {
            AILog.e(TAG, "invalid latlng:" + lng + "," + lat);
            // false means outside the range; the bounds themselves, such as latitude 54, still
            // pass and give true.
            return false;
        }
        return true;
    }

    @Override
    public AiRpRecommendInfo handleDrivePath(Object driveRoute, int fast) {
        // Anything that is not a DriveRouteResult, including null, yields null.
        if(driveRoute==null|| !(driveRoute instanceof DriveRouteResult)){
            return null;
        }
        DriveRouteResult result = (DriveRouteResult) driveRoute;
        if(result.getPaths().size()>0){
            AILog.d(TAG, "handleDrivePath ");
            // fast must index an existing path; its duration becomes the reported time whichever
            // road is chosen.
            long fastTime= result.getPaths().get(fast).getDuration();

            List<List<AiMapDriveStep>> driveRoutes = new ArrayList<List<AiMapDriveStep>>();
            for (int i = 0; i < result.getPaths().size(); i++) {
                DrivePath path = result.getPaths().get(i);//获取第i条路
                AILog.d(TAG,"**** 路径："+i+"  ,耗时："+path.getDuration()/60
                        +"  ,step "+path.getSteps().size()+"策略："+path.getStrategy());
                List<AiMapDriveStep> driveStepList = new ArrayList<AiMapDriveStep>();
                AiMapDriveStep lastStep = null;
                String lastRoad = "";
                // Consecutive steps on the same trimmed road name merge by adding distances, and a
                // null-road step adds to the previous segment; e.g. A 100, A 50, B 30, null 20
                // gives A 150, B 50. A blank first road name matches the initial empty lastRoad
                // and is dropped because no segment exists yet.
                for (DriveStep step : path.getSteps()) {//合并road相同的step
                    String road = step.getRoad();//此路段所在的道路名称
                    float distance = step.getDistance();//行驶的距离，单位：米
                    if(road!=null && !lastRoad.equals(road.trim())){
                        lastStep = new AiMapDriveStep(road,distance);
                        driveStepList.add(lastStep);
                    } else if(lastStep != null){
                        lastStep.distance+=distance;
                    }

                    // Null roads leave lastRoad as is, so in A, null, A all three steps end up in
                    // one segment.
                    if (road != null) {
                        lastRoad = road.trim();
                    }

                    AILog.d(TAG, String.format("handleDrivePath ,路名：%s ,距离： %s", road, distance));
                }
                driveRoutes.add(driveStepList);
            }

            AILog.d(TAG, "合并路径后：");
            for (List<AiMapDriveStep> steps : driveRoutes) {
                AILog.d(TAG, "**** 路径：" + " " + " ,step " + steps.size());
                for (AiMapDriveStep step : steps) {
                    AILog.d(TAG, String.format("handleDrivePath ,路名：%s ,距离： %s", step.road, step.distance));
                }
            }

            //按距离排序
            AILog.d(TAG,"排序路径后：");
            // After sorting, index 0 of each list is its longest road, which the selection below
            // uses as its fallback.
            for (List<AiMapDriveStep> steps : driveRoutes) {
                Collections.sort(steps , new Comparator<AiMapDriveStep>() {
                    @Override
                    public int compare(AiMapDriveStep lhs, AiMapDriveStep rhs) {
                        // Sorts longest first; equal distances keep their original order.
                        return Double.compare(rhs.distance, lhs.distance);
                    }
                });
            }
            for (List<AiMapDriveStep> steps : driveRoutes) {
                AILog.d(TAG, "**** 路径：");
                for (AiMapDriveStep step : steps) {
                    AILog.d(TAG, String.format("handleDrivePath ,路名：%s ,距离： %s", step.road, step.distance));
                }
            }

            //判断哪条路最长，并且其他路径不能有这条路名，有继续找下一长的，都没有，找最长的，返回
            List<AiMapDriveStep> recommendSteps = driveRoutes.get(fast);
            // Stays null when the fast path has no segments.
            String recommendRoad = null;
            // Walks the fast path's roads longest first and stops at the first one found on no
            // other path; e.g. fast path Ring 3000, Main 1200 with Ring also on another path
            // yields Main. If every road is shared, the fallback from the else branch remains,
            // giving the longest road, Ring.
            for (int i = 0; i < recommendSteps.size(); i++) {
                AiMapDriveStep step = recommendSteps.get(i);
                recommendRoad = step.road;
                boolean addrEquals = false;
                // Stops scanning further paths once a match is found; the break below only leaves
                // the scan of the current path.
                for (int j = 0; j < driveRoutes.size() && !addrEquals; j++) {
                    if (j != fast) {
                        List<AiMapDriveStep> steps = driveRoutes.get(j);
                        for (int k = 0; k < steps.size(); k++) {
                            AiMapDriveStep step2 = steps.get(k);
                            // Names are compared exactly, untrimmed and case-sensitive.
                            addrEquals = step2.road != null && step2.road.equals(recommendRoad);
                            if (addrEquals) {
                                break;
                            }
                        }
                    }
                }
                if (!addrEquals) {
                    break;
                } else {
                    // The next iteration overwrites this, so it only sticks when the last road
                    // also matches.
                    recommendRoad = recommendSteps.get(0).road;
                    AILog.d(TAG, "推荐最长的路名：" + recommendRoad);
                }
            }
            AiRpRecommendInfo recommendInfo = new AiRpRecommendInfo();
            recommendInfo.recommendRoad = recommendRoad;
            recommendInfo.time = fastTime;
            return recommendInfo;
        }else{
            return null;
        }
    }
}
