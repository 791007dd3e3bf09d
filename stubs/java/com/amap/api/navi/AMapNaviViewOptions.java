// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.navi;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Map;

/** Stored values; the stand-in navi view reads the tilt, auto zoom and the car's anchor. */
public class AMapNaviViewOptions {

    private final Map<String, Boolean> flags = new HashMap<>();
    private int tilt = 35;
    private long lockMapDelayed = 5000L;
    private double anchorX = 0.5, anchorY = 0.5;
    private Bitmap carBitmap, fourCornersBitmap;

    public void setAutoChangeZoom(boolean b) {
        flags.put("autoChangeZoom", b);
    }

    boolean isAutoChangeZoom() {
        return Boolean.TRUE.equals(flags.get("autoChangeZoom"));
    }

    public void setAutoDrawRoute(boolean b) {
        flags.put("autoDrawRoute", b);
    }

    public void setLayoutVisible(boolean b) {
        flags.put("layoutVisible", b);
    }

    public void setLaneInfoShow(boolean b) {
        flags.put("laneInfoShow", b);
    }

    public void setCompassEnabled(boolean b) {
        flags.put("compassEnabled", b);
    }

    public void setSettingMenuEnabled(boolean b) {
        flags.put("settingMenuEnabled", b);
    }

    public void setCrossDisplayShow(boolean b) {
        flags.put("crossDisplayShow", b);
    }

    public void setTrafficBarEnabled(boolean b) {
        flags.put("trafficBarEnabled", b);
    }

    public void setTrafficLayerEnabled(boolean b) {
        flags.put("trafficLayerEnabled", b);
    }

    public void setCameraBubbleShow(boolean b) {
        flags.put("cameraBubbleShow", b);
    }

    public void setCameraInfoUpdateEnabled(boolean b) {
        flags.put("cameraInfoUpdateEnabled", b);
    }

    public void setRealCrossDisplayShow(boolean b) {
        flags.put("realCrossDisplayShow", b);
    }

    public void setReCalculateRouteForTrafficJam(boolean b) {
        flags.put("reCalculateRouteForTrafficJam", b);
    }

    public void setReCalculateRouteForYaw(boolean b) {
        flags.put("reCalculateRouteForYaw", b);
    }

    public void setTrafficInfoUpdateEnabled(boolean b) {
        flags.put("trafficInfoUpdateEnabled", b);
    }

    /**
     * Stored only: the screen is not kept on, unlike AMap, where this keeps the screen bright
     * during navigation.
     */
    public void setScreenAlwaysBright(boolean b) {
        flags.put("screenAlwaysBright", b);
    }

    public void setAutoLockCar(boolean b) {
        flags.put("autoLockCar", b);
    }

    public void setSensorEnable(boolean b) {
        flags.put("sensorEnable", b);
    }

    public void setTilt(int tilt) {
        this.tilt = tilt;
    }

    int getTilt() {
        return tilt;
    }

    public void setCarBitmap(Bitmap bitmap) {
        carBitmap = bitmap;
    }

    public void setFourCornersBitmap(Bitmap bitmap) {
        fourCornersBitmap = bitmap;
    }

    public void setLockMapDelayed(long delayed) {
        lockMapDelayed = delayed;
    }

    public long getLockMapDelayed() {
        return lockMapDelayed;
    }

    /** The car's place on the view, as fractions of width and height. */
    public void setPointToCenter(double x, double y) {
        anchorX = x;
        anchorY = y;
    }

    double getAnchorX() {
        return anchorX;
    }

    double getAnchorY() {
        return anchorY;
    }

    /**
     * Always 18, because no zoom can be set here, unlike AMap's options, where setZoom sets the
     * zoom of the locked view.
     */
    public int getZoom() {
        return 18;
    }
}
