/*
 * Forwards navigation-view queries and commands to an AMapNaviView. It returns the view's own
 * camera anchor, lock tilt, lock zoom and navigation mode without conversion.
 */
package com.quavador.aimapgaode.map;

import com.quavador.aimap.map.INaviMapUISettings;
import com.quavador.lyra.ailog.AILog;
import com.amap.api.navi.AMapNaviView;

/**
 * Desc: 导航视图的设置接口
 */

public class ANaviMapUISettings implements INaviMapUISettings {
    private static final String TAG = ANaviMapUISettings.class.getSimpleName();

    /**
     * Package-private and set only by the constructor; every method calls through it.
     */
    AMapNaviView mANaviMapView;

    public ANaviMapUISettings(AMapNaviView aMapNaviView) {
        mANaviMapView = aMapNaviView;
    }

    @Override
    public void displayOverview() {
        mANaviMapView.displayOverview();
    }

    @Override
    public double getAnchorX() {
        return mANaviMapView.getAnchorX();
    }

    @Override
    public double getAnchorY() {
        return mANaviMapView.getAnchorY();
    }

    @Override
    public double getLockTilt() {
        return mANaviMapView.getLockTilt();
    }

    @Override
    public int getLockZoom() {
        return mANaviMapView.getLockZoom();
    }

    @Override
    public int getNaviMode() {
        return mANaviMapView.getNaviMode();
    }

    @Override
    public boolean isAutoChangeZoom() {
        return mANaviMapView.isAutoChangeZoom();
    }

    @Override
    public void recoverLockMode() {
        // This is the only method that logs, giving a debug trace each time lock mode is restored,
        // before the view handles it.
        AILog.d(TAG,"recoverLockMode: ");
        mANaviMapView.recoverLockMode();
    }



}
