// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.MapView;

/**
 * The navi map view: the stand-in MapView plus the navi options, the navi mode and the lock/overview
 * switch, which it reports through AMapNaviViewListener.onLockMap.
 */
public class AMapNaviView extends MapView {

    private AMapNaviViewOptions options;
    private AMapNaviViewListener listener;
    private int naviMode;

    public AMapNaviView(Context context, AMapNaviViewOptions options) {
        super(context);
        this.options = options;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onNaviViewLoaded();
            }
        });
    }

    public void setAMapNaviViewListener(AMapNaviViewListener listener) {
        this.listener = listener;
    }

    public void setViewOptions(AMapNaviViewOptions options) {
        this.options = options;
    }

    /**
     * Stored only: the map does not turn between car-up and north-up, as it does in AMap.
     */
    public void setNaviMode(int mode) {
        naviMode = mode;
    }

    public int getNaviMode() {
        return naviMode;
    }

    /**
     * Only reports onLockMap(false), and the camera does not move, unlike AMap, which zooms out to
     * show the whole route.
     */
    public void displayOverview() {
        if (listener != null) {
            listener.onLockMap(false);
        }
    }

    public void recoverLockMode() {
        if (listener != null) {
            listener.onLockMap(true);
        }
    }

    public double getAnchorX() {
        return options.getAnchorX();
    }

    public double getAnchorY() {
        return options.getAnchorY();
    }

    public int getLockTilt() {
        return options.getTilt();
    }

    public int getLockZoom() {
        return options.getZoom();
    }

    public boolean isAutoChangeZoom() {
        return options.isAutoChangeZoom();
    }
}
