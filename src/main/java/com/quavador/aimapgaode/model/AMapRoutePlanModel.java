/*
 * Plans driving routes through the AMap RouteSearch service and hands each outcome to one
 * registered RoutePlanListener. searchRoute copies the given endpoints into the shared start and
 * end points and starts an asynchronous drive query. The search listener set up in the constructor
 * receives the answer, keeps a successful result and reports it, or null, together with the
 * current end point. getFastPathIndex then reads the kept result to pick the path with the
 * shortest duration. Register the listener before searching, since a callback with no listener is
 * only logged.
 */
package com.quavador.aimapgaode.model;

import android.content.Context;

import com.quavador.aimap.bean.AiLatLng;
import com.quavador.aimap.model.IRoutePlanModel;
import com.quavador.lyra.ailog.AILog;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.RideRouteResult;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.WalkRouteResult;

public class AMapRoutePlanModel implements IRoutePlanModel {
    public static final String TAG = AMapRoutePlanModel.class.getSimpleName();

    /**
     * Created once per model; its search listener is the only way results come back.
     */
    private RouteSearch routeSearch;
    /**
     * Holds the last successful result only; a failed search leaves the previous one in place, so
     * getFastPathIndex can still answer for an older route.
     */
    private DriveRouteResult mDriveRouteResult;
    /**
     * Initial values only; searchRoute overwrites both points in place before every query.
     */
    private LatLonPoint mStartPoint = new LatLonPoint(39.942295, 116.335891);//起点，39.942295,116.335891
    private LatLonPoint mEndPoint = new LatLonPoint(39.995576, 116.481288);//终点，39.995576,116.481288

    private RoutePlanListener mRoutePlanListener;

    public AMapRoutePlanModel(Context context){
        routeSearch = new RouteSearch(context);
        routeSearch.setRouteSearchListener(new RouteSearch.OnRouteSearchListener() {
            @Override
            public void onBusRouteSearched(BusRouteResult busRouteResult, int i) {
            }

            @Override
            public void onDriveRouteSearched(DriveRouteResult driveRouteResult, int errorCode) {
                AILog.d(TAG, "driveRouteResult driveRouteResult " + driveRouteResult);
                // Only code 1000 with at least one path counts as success; otherwise the listener
                // gets a null result with the code.
                if (errorCode == 1000) {
                    if (driveRouteResult != null && driveRouteResult.getPaths() != null) {
                        if (driveRouteResult.getPaths().size() > 0) {
                            mDriveRouteResult = driveRouteResult;

                            if (mRoutePlanListener != null) {
                                AILog.d(TAG,"onDriveRouteSearched ："+"获取的规划路径条数为="+driveRouteResult.getPaths().size());
                                mRoutePlanListener.onDriveRouteSearched(driveRouteResult, errorCode,
                                        new AiLatLng(mEndPoint.getLatitude(),mEndPoint.getLongitude()));
                            }
                            return;
                        } else {
                            AILog.d(TAG,"对不起，未规划出路径");
                        }
                    } else {
                        AILog.d(TAG,"对不起，没有搜索到相关数据！");
                    }
                } else {
                    AILog.d(TAG,"搜索出现错误，错误码：" + errorCode);
                }
                // Every failure branch falls through to here, so a registered listener hears back
                // once per callback, with the end point as it is at callback time rather than at
                // query time.
                if (mRoutePlanListener != null) {
                    mRoutePlanListener.onDriveRouteSearched(null, errorCode,
                            new AiLatLng(mEndPoint.getLatitude(),mEndPoint.getLongitude()));
                }
            }

            @Override
            public void onWalkRouteSearched(WalkRouteResult walkRouteResult, int i) {
            }

            @Override
            public void onRideRouteSearched(RideRouteResult rideRouteResult, int i) {
            }
        });
    }

    @Override
    public int getFastPathIndex() {

        // Starts at 0, which is also the answer when no result has been kept yet.
        int fastIndex=0;
        if(mDriveRouteResult!=null){
            long time=Long.MAX_VALUE;
            for (int i = 0; i < mDriveRouteResult.getPaths().size(); i++) {
                DrivePath path=mDriveRouteResult.getPaths().get(i);
                // The strict comparison keeps the earliest of equal durations: for durations 600,
                // 540, 540 the answer is 1.
                if(time>path.getDuration()){//选最快捷的一条路
                    time=path.getDuration();
                    fastIndex=i;
                }
            }
        }
        return fastIndex;
    }

    @Override
    public void searchRoute(AiLatLng start, AiLatLng end, int timeLine) {//选择的绕行策略
        AILog.d(TAG, String.format("searchRoute ,start=%s ,end=%s", start ,end));
        // The points are changed rather than replaced, so a callback still pending for an earlier
        // query will report this new end point.
        mStartPoint.setLatitude(start.getLatitude());
        mStartPoint.setLongitude(start.getLongitude());
        mEndPoint.setLatitude(end.getLatitude());
        mEndPoint.setLongitude(end.getLongitude());
        RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
        // timeLine goes in as the drive mode; the remaining arguments are passed as null or empty.
        RouteSearch.DriveRouteQuery driveRouteQuery = new RouteSearch.DriveRouteQuery(fromAndTo, timeLine, null,
                null, "");// 第一个参数表示路径规划的起点和终点，第二个参数表示驾车模式;
        // Returns at once; the result arrives later in onDriveRouteSearched.
        routeSearch.calculateDriveRouteAsyn(driveRouteQuery);// 异步路径规划驾车模式查询
    }

    @Override
    public void setRoutePlanListener(RoutePlanListener routePlanLisenter) {
        // Replaces any earlier listener; with null, results are only logged.
        this.mRoutePlanListener = routePlanLisenter;
    }
}
