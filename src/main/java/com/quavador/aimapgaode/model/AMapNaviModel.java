/*
 * Keeps one process-wide model that owns the shared AMapNavi engine, registers a single
 * AMapNaviListener on it, and exposes cruise (aimless) mode and emulator navigation through
 * INaviModel. Most engine callbacks only log, and the detailed ones log only when IS_DEBUG_LOG is
 * true. Location updates are the main data path: they are converted to AiLocationBean and handed
 * to the NaviListener. Two flags hold the shared state: mIsAimlessStart keeps start and pause from
 * reaching the engine twice, and mAimLessNaviStarted makes the first location update, and the
 * first after stopAimlessMode, raise onAimLessStart. Callbacks that find a null listener skip it.
 */
package com.quavador.aimapgaode.model;

import android.content.Context;

import com.quavador.aimap.bean.AiLocationBean;
import com.quavador.aimap.model.INaviModel;
import com.quavador.lyra.ailog.AILog;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.model.AMapCongestionLink;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviInfo;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.autonavi.tbt.TrafficFacilityInfo;

import java.util.ArrayList;
import java.util.List;

public class AMapNaviModel implements INaviModel {

    public static final String TAG = AMapNaviModel.class.getSimpleName();
    public static final int AIMLESS_RUNNING = 1;
    public static final int AIMLESS_PAUSE = 0;
    public static final int AIMLESS_IDLE = -1;
    public static final boolean IS_AIMLISS_TOAST = false;
    /**
     * Created lazily by getInstance and never cleared afterwards.
     */
    private static AMapNaviModel mInstance = null;
    private NaviListener mNaviListener;
    private AMapNaviListener mAMapNaviListener;
    /**
     * The context from the first getInstance call; contexts passed on later calls are ignored.
     */
    private Context mContext;
    private NaviAimlessListener mAimlessListener;
    private final AMapNavi mAMapNavi;
    /**
     * Set by the first location callback and reset only by stopAimlessMode; it decides whether
     * onAimLessStart is raised.
     */
    private boolean mAimLessNaviStarted = false;
    /**
     * Cruise time from the last statistics update after division by 60; -1 until the first update
     * arrives.
     */
    private int mLastAimlessTime = -1;
    /**
     * True between startAimlessMode and the next pauseAimlessMode or stopAimlessMode, so repeated
     * starts or pauses never reach the engine.
     */
    private boolean mIsAimlessStart = false;
    /**
     * Gates the per-callback debug logs; while it is false, most callbacks do nothing at all.
     */
    private boolean IS_DEBUG_LOG = false;
    protected NaviLatLng mEndLatlng = new NaviLatLng(39.925846, 116.432765);
    protected NaviLatLng mStartLatlng = new NaviLatLng(39.925041, 116.437901);

    protected final List<NaviLatLng> sList = new ArrayList<NaviLatLng>();
    // 途径点坐标集合
    protected List<NaviLatLng> mWayPointList;
    protected final List<NaviLatLng> eList = new ArrayList<NaviLatLng>();

    /**
     * Private, so the single instance can only come from getInstance.
     */
    private AMapNaviModel(Context context) {
        mContext = context;
        mAMapNavi = AMapNavi.getInstance(mContext);

        // Must follow the assignment above, because initNavi registers its listener on mAMapNavi.
        initNavi(context);
    }

    /**
     * The first call builds the model with its context; later calls return that same object
     * whatever context they pass.
     */
    public static AMapNaviModel getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new AMapNaviModel(context);
        }
        return mInstance;
    }


    @Override
    public void setAimlessListener(NaviAimlessListener aimlessListener) {
        this.mAimlessListener = aimlessListener;
    }


    @Override
    public void setNaviListener(NaviListener naviListener) {
        // Replaces any previous listener; passing null stops location forwarding.
        this.mNaviListener = naviListener;
    }

    /**
     * Never null after construction, since initNavi creates the listener before getInstance
     * returns.
     */
    public AMapNaviListener getAMapNaviListener() {
        return mAMapNaviListener;
    }

    public void startNavi() {
    }

    @Override
    public boolean isAimLessNaviStarted() {
        return this.mAimLessNaviStarted;
    }

    private void initNavi(Context context) {

        // One listener handles all engine events. Most methods only log; the location and
        // statistics callbacks are the ones that update state or notify others.
        mAMapNaviListener = new AMapNaviListener() {
            @Override
            public void onInitNaviFailure() {
                AILog.e(TAG, "onInitNaviFailure");
            }

            @Override
            public void onInitNaviSuccess() {
                AILog.d(TAG, "onInitNaviSuccess");
            }

            @Override
            public void onStartNavi(int i) {
                AILog.d(TAG, "onStartNavi");
            }

            @Override
            public void onTrafficStatusUpdate() {
                if(IS_DEBUG_LOG){
                AILog.d(TAG, "onTrafficStatusUpdate");}
            }

            @Override
            public void onLocationChange(AMapNaviLocation naviLocation) {
                if(IS_DEBUG_LOG){
                AILog.d(TAG, "onLocationChange");
                }
                // Only the first location callback since construction, or since the last
                // stopAimlessMode, gets inside. The flag flips even when no aimless listener is
                // set, so a listener set afterwards misses onAimLessStart.
                if (!mAimLessNaviStarted) {
                    mAimLessNaviStarted = true;
                    if (mAimlessListener != null) {
                        mAimlessListener.onAimLessStart();
                        AILog.d(TAG, "onAimLessStart");
                    }
                }
                // Copies the coordinate, time, accuracy, speed and bearing into an AiLocationBean;
                // naviLocation and its coordinate are used without null checks.
                if (mNaviListener != null) {

                    AiLocationBean aiLocationBean = new AiLocationBean(naviLocation.getCoord().getLatitude(), naviLocation.getCoord().getLongitude(), naviLocation.getTime());
                    aiLocationBean.setAccuracy(naviLocation.getAccuracy());
                    aiLocationBean.setSpeed(naviLocation.getSpeed());
                    aiLocationBean.setBearing(naviLocation.getBearing());
                    mNaviListener.onNaviLocationChange(aiLocationBean);
                }
            }

            @Override
            public void onGetNavigationText(String s) {

            }

            @Override
            public void onGetNavigationText(int i, String s) {
                if(IS_DEBUG_LOG) {
                    AILog.d(TAG, "onGetNavigationText");
                }
            }

            @Override
            public void onEndEmulatorNavi() {
                AILog.d(TAG, "onEndEmulatorNavi");
            }

            @Override
            public void onArriveDestination() {
                AILog.d(TAG, "onArriveDestination");
            }

            @Override
            public void onCalculateRouteSuccess(int[] ints) {
                AILog.d(TAG, "onCalculateRouteSuccess");
            }

            @Override
            public void onCalculateRouteFailure(int i) {
                AILog.d(TAG, "onCalculateRouteFailure");
            }

            @Override
            public void onReCalculateRouteForYaw() {
                AILog.d(TAG, "onReCalculateRouteForYaw");
            }

            @Override
            public void onReCalculateRouteForTrafficJam() {
                AILog.d(TAG, "onReCalculateRouteForTrafficJam");
            }

            @Override
            public void onArrivedWayPoint(int i) {
                AILog.d(TAG, "onArrivedWayPoint");
            }

            @Override
            public void onGpsOpenStatus(boolean isOpen) {
                if(IS_DEBUG_LOG) {
                    AILog.d(TAG, "onGpsOpenStatus,isOpen:" + isOpen);
                }
            }

            @Override
            public void onNaviInfoUpdate(NaviInfo naviInfo) {
                if(IS_DEBUG_LOG) {
                    AILog.d(TAG, "onNaviInfoUpdate");
                }
            }

            @Override
            public void onNaviInfoUpdated(AMapNaviInfo aMapNaviInfo) {
                if(IS_DEBUG_LOG) {
                    AILog.d(TAG, "onNaviInfoUpdated");
                }
            }


            @Override
            public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {
                if(IS_DEBUG_LOG) {
                    AILog.d(TAG, "updateCameraInfo");
                }
            }

            @Override
            public void onServiceAreaUpdate(AMapServiceAreaInfo[] amapServiceAreaInfos) {
                if(IS_DEBUG_LOG) {
                    AILog.d(TAG, "onServiceAreaUpdate");
                }
            }

            @Override
            public void showCross(AMapNaviCross aMapNaviCross) {
                if(IS_DEBUG_LOG) {
                    AILog.d(TAG, "showCross");
                }

            }

            @Override
            public void hideCross() {
                if(IS_DEBUG_LOG) {
                    AILog.d(TAG, "hideCross");
                }
            }

            @Override
            public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {
                if(IS_DEBUG_LOG) {
                    AILog.d(TAG, "showLaneInfo");
                }
            }

            @Override
            public void hideLaneInfo() {
                if(IS_DEBUG_LOG) {
                    AILog.d(TAG, "hideLaneInfo");
                }
            }

            @Override
            public void notifyParallelRoad(int i) {
                if(IS_DEBUG_LOG) {
                    AILog.d(TAG, "notifyParallelRoad");
                }
            }

            @Override
            public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
                if(IS_DEBUG_LOG) {
                    AILog.d(TAG, "OnUpdateTrafficFacility");
                }
            }

            @Override
            public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
                for (AMapNaviTrafficFacilityInfo info : aMapNaviTrafficFacilityInfos) {
                    if(IS_DEBUG_LOG) {
                        AILog.d(TAG, String.format("巡航提示，类型：%s，距离：%s ,限速：%s,位置：x=%s,y=%s", info.getBroadcastType(), info.getDistance(), info.getLimitSpeed(), info.getCoorX(), info.getCoorY()));
                    }
                }
            }

            @Override
            public void OnUpdateTrafficFacility(TrafficFacilityInfo trafficFacilityInfo) {
                if(IS_DEBUG_LOG) {
                    AILog.d(TAG, "OnUpdateTrafficFacility");
                }
            }

            @Override
            public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {

                if (aimLessModeStat != null) {
                    // Integer division truncates: 150 becomes 2, 179 is also 2, and 180 becomes 3.
                    int aimlessModeTime = aimLessModeStat.getAimlessModeTime() / 60;
                    if (aimlessModeTime != mLastAimlessTime) {
                        mLastAimlessTime = aimlessModeTime;
                    }
                    // Logged at verbose on every update, unlike the callbacks gated by
                    // IS_DEBUG_LOG.
                    AILog.v(TAG, String.format("巡航总行程数据：距离 %s,时间%s", aimLessModeStat.getAimlessModeDistance(), aimlessModeTime));
                }
            }

            @Override
            public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
                if(IS_DEBUG_LOG) {
                    AILog.d(TAG, "巡航路况提示：" + "updateAimlessModeCongestionInfo");
                    AILog.d(TAG, "巡航路况提示：" + " roadName=" + aimLessModeCongestionInfo.getRoadName());
                    AILog.d(TAG, "巡航路况提示：" + " CongestionStatus=" + aimLessModeCongestionInfo.getCongestionStatus());
                    AILog.d(TAG, "巡航路况提示：" + "eventLonLat=" + aimLessModeCongestionInfo.getEventLon() + "," + aimLessModeCongestionInfo.getEventLat());
                    AILog.d(TAG, "巡航路况提示：" + "length=" + aimLessModeCongestionInfo.getLength());
                    AILog.d(TAG, "巡航路况提示：" + "time=" + aimLessModeCongestionInfo.getTime());
                    AILog.d(TAG, "巡航路况提示：" + "eventType=" + aimLessModeCongestionInfo.getEventType());
                    // Prints each congestion link's status, followed by every coordinate on that
                    // link.
                    for (AMapCongestionLink link : aimLessModeCongestionInfo.getAmapCongestionLinks()) {
                        AILog.d(TAG, "巡航路况提示：" + " link status=" + link.getCongestionStatus());
                        for (NaviLatLng coord : link.getCoords()) {
                            AILog.d(TAG, coord.toString());
                        }
                    }
                }
            }

            @Override
            public void showModeCross(AMapModelCross aMapModelCross) {

            }

            @Override
            public void hideModeCross() {

            }

            @Override
            public void onPlayRing(int i) {
                AILog.d(TAG, "onPlayRing");
            }

        };
        mAMapNavi.addAMapNaviListener(mAMapNaviListener);
    }

    /**
     * Starts emulator navigation without touching either cruise flag.
     */
    @Override
    public void startSimuNavi() {
        AILog.d(TAG, "startSimuNavi");
        // 2: emulator navigation
        mAMapNavi.startNavi(2);
    }

    @Override
    public void startAimlessMode() {

        // A second start while cruise mode runs only logs; the flag is set after the engine call
        // returns.
        if (!mIsAimlessStart) {
            mAMapNavi.startAimlessMode(3);
            mIsAimlessStart = true;
            AILog.d(TAG, "startAimlessMode");
        } else {
            AILog.d(TAG, "startAimlessMode: 已经开始，无需再启动");
        }


    }

    @Override
    public void pauseAimlessMode() {

        // Stops the engine's cruise mode but keeps mAimLessNaviStarted, so resuming through
        // startAimlessMode does not raise onAimLessStart again; stopAimlessMode is the full reset.
        if (mIsAimlessStart) {
            mAMapNavi.stopAimlessMode();
            mIsAimlessStart = false;
            AILog.e(TAG, "pauseAimlessMode");
        } else {
            AILog.e(TAG, "pauseAimlessMode: 已经暂停，无需再暂停");
        }
    }

    /**
     * Forwards to the engine and changes neither cruise flag.
     */
    public void pauseNavi() {
        mAMapNavi.pauseNavi();
    }

    /**
     * Unlike pauseAimlessMode this does not check mIsAimlessStart but clears it, so a later
     * startAimlessMode starts the engine again. It also resets the started
     * flag so the next location fix raises onAimLessStart again.
     */
    public void stopAimlessMode() {
        mAMapNavi.stopAimlessMode();
        mIsAimlessStart = false;
        mAimLessNaviStarted = false;
        AILog.e(TAG, "stopAimlessMode");
    }
}
