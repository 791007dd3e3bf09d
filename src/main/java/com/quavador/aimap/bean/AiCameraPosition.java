/*
 * Immutable view state of the map: all four values are fixed at construction and read through
 * public final fields, and target is stored exactly as given.
 */
package com.quavador.aimap.bean;

/**
 * 地图视角: 旋转角、中心点、倾斜角、缩放级别
 */
public class AiCameraPosition {

    public final float bearing;
    public final AiLatLng target;
    public final float tilt;
    public final float zoom;

    public AiCameraPosition(float bearing, AiLatLng target, float tilt, float zoom) {
        this.bearing = bearing;
        this.target = target;
        this.tilt = tilt;
        this.zoom = zoom;
    }
}
