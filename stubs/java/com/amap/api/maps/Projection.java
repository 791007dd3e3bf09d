// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.maps;

import android.graphics.Point;

import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Web Mercator with 256 px tiles: the camera target sits at the anchor point (the view centre, or
 * the point set by setPointToCenter). A snapshot of the camera when it was taken; bearing is ignored.
 */
public final class Projection {

    private final double targetX, targetY, scale;
    private final float anchorX, anchorY;

    /**
     * Tilt is dropped as well as bearing, so points land where an untilted, north-up camera would
     * put them, unlike AMap's projection, which follows the rotated and tilted camera.
     */
    Projection(CameraPosition camera, float anchorX, float anchorY) {
        this.targetX = mercatorX(camera.target.longitude);
        this.targetY = mercatorY(camera.target.latitude);
        this.scale = worldSize(camera.zoom);
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public LatLng fromScreenLocation(Point point) {
        return fromMercator(targetX + (point.x - anchorX) / scale, targetY + (point.y - anchorY) / scale);
    }

    public Point toScreenLocation(LatLng latLng) {
        return new Point((int) Math.round(anchorX + (mercatorX(latLng.longitude) - targetX) * scale),
                (int) Math.round(anchorY + (mercatorY(latLng.latitude) - targetY) * scale));
    }

    static double worldSize(float zoom) {
        return 256d * Math.pow(2, zoom);
    }

    static double mercatorX(double lng) {
        return (lng + 180d) / 360d;
    }

    static double mercatorY(double lat) {
        double phi = Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, lat)));
        return 0.5d - Math.log(Math.tan(Math.PI / 4 + phi / 2)) / (2 * Math.PI);
    }

    static LatLng fromMercator(double x, double y) {
        double lat = Math.toDegrees(2 * Math.atan(Math.exp((0.5d - y) * 2 * Math.PI)) - Math.PI / 2);
        return new LatLng(lat, x * 360d - 180d);
    }
}
