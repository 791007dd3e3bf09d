/*
 * Controls the AMap camera: centring, zooming, animated moves to a location and fitting a set of
 * points on screen. It keeps the zoom level in currentZoom, which zoom() steps and clamps and the
 * location updates overwrite, and applies it through zoomBy. Construction starts the map at zoom
 * 14.
 */
package com.quavador.aimapgaode.map;

import android.content.Context;
import android.graphics.Point;

import com.quavador.aimap.bean.AiLatLng;
import com.quavador.aimap.map.IMapDisplayManager;
import com.quavador.lyra.ailog.AILog;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdate;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

import java.util.List;

public class MapDisplayManager implements IMapDisplayManager {
    public final static String TAG = MapDisplayManager.class.getSimpleName();

    /**
     * 地图缩放级别 Min
     */
    public final static int MIN_ZOOM = 3;

    /**
     * 地图缩放级别 Max
     */
    public final static int MAX_ZOOM = 20;
    /**
     * Shared by zoom(), animUpdateLocation and updateLocation. It is never read back from the map,
     * so zoom changes made by gestures leave it unchanged.
     */
    private float currentZoom;//当前放缩级别

    private Context mContext;
    private AMap aMap;
    private boolean isInit = false;
    private AMap.CancelableCallback mCancelableCallback;

    public MapDisplayManager(Context context, AMap map) {
        mContext = context;
        aMap = map;
        // isInit must be true before the zoomBy call below, because zoomBy does nothing otherwise.
        isInit = true;
        // Both handlers are empty, so finishing or cancelling an animation triggers no further
        // work.
        mCancelableCallback = new AMap.CancelableCallback() {
            @Override
            public void onFinish() {
            }

            @Override
            public void onCancel() {
            }
        };
        currentZoom = 14.0f;
        zoomBy(14f);
    }

    @Override
    public void setMapCenter(int x, int y) {
        AILog.d(TAG, "setMapCenter,x=" + x + ",y=" + y);
        aMap.setPointToCenter(x, y);
    }

    @Override
    public void moveCenter(double lat, double lng) {
        aMap.animateCamera(CameraUpdateFactory.changeLatLng(new LatLng(lat, lng)));
    }

    @Override
    public void zoomBy(float amount) {
        if (isInit) {
            // zoomTo sets an absolute level, so the argument is the target zoom, not a step.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(amount));
        }
    }

    @Override
    public float zoom(int amount) {
        // Subtracting means a positive amount zooms out. From 14, zoom(2) gives 12, and zoom(-10)
        // gives 24, which is clamped to 20.
        currentZoom -= amount;
        if (currentZoom < MIN_ZOOM)
            currentZoom = MIN_ZOOM;
        else if (currentZoom > MAX_ZOOM)
            currentZoom = MAX_ZOOM;
        zoomBy(currentZoom);
        return currentZoom;
    }

    /**
     * 动画moveCamera
     */
    @Override
    public void animUpdateLocation(double latitude, double longitude, float zoom, long duration) {
        AILog.v(TAG, String.format("animUpdateLocation: lat=%s,lng=%s,zoom=%s,duration=%s,currentZoom=%s",
                latitude, longitude, zoom, duration, currentZoom));
        currentZoom = zoom;
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                new LatLng(latitude, longitude), zoom);
        aMap.animateCamera(cameraUpdate, duration, mCancelableCallback);
    }

    @Override
    public void updateLocation(double latitude, double longitude, float zoom) {
        currentZoom = zoom;
        CameraUpdate cameraUpdate = CameraUpdateFactory.newLatLngZoom(
                new LatLng(latitude, longitude), zoom);
        // The 10 ms animation makes the move look nearly instant, yet it still goes through the
        // callback.
        aMap.animateCamera(cameraUpdate, 10, mCancelableCallback);
    }

    @Override
    public AiLatLng screenPostionToLatlng(int x, int y) {
        LatLng latLng = aMap.getProjection().fromScreenLocation(new Point(x, y));
        AiLatLng aiLatLng = new AiLatLng(latLng.latitude, latLng.longitude);
        return aiLatLng;
    }

    @Override
    public void screenContainLatlngs(List<AiLatLng> lstOfContainLatlngs) {
        // A null or empty list returns without moving the camera.
        if (lstOfContainLatlngs == null || lstOfContainLatlngs.size() <= 0) {
            return;
        }
        LatLngBounds.Builder b = LatLngBounds.builder();
        for (int i = 0; i < lstOfContainLatlngs.size(); i++) {
            b.include(new LatLng(lstOfContainLatlngs.get(i).latitude, lstOfContainLatlngs.get(i).longitude));
        }
        LatLngBounds bounds = b.build();
        // The bounds are fitted with 50 pixels of padding on each side.
        aMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
    }
}
