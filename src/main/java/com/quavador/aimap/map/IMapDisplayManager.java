/*
 * Declares view and camera operations for a map. It covers zooming to a level or by an amount,
 * moving or animating the center, and converting a screen position to an AiLatLng.
 */
package com.quavador.aimap.map;

import com.quavador.aimap.bean.AiLatLng;

import java.util.List;

public interface IMapDisplayManager {

    public float zoom(int level);

    public void zoomBy(float amount);

    void moveCenter(double w, double f);

    void updateLocation(double w, double f, float bearing);

    void animUpdateLocation(double w, double f, float bearing, long duration);

    void setMapCenter(int x, int y);

    AiLatLng screenPostionToLatlng(int x, int y);

    void screenContainLatlngs(List<AiLatLng> latlngs);
}
