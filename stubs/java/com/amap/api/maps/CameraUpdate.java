// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.maps;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;

/** One camera change, applied by AMap.moveCamera / animateCamera. */
public final class CameraUpdate {

    final LatLng target;
    final float zoom;
    final LatLngBounds bounds;
    final int left, right, top, bottom;

    CameraUpdate(LatLng target, float zoom, LatLngBounds bounds, int left, int right, int top, int bottom) {
        this.target = target;
        this.zoom = zoom;
        this.bounds = bounds;
        this.left = left;
        this.right = right;
        this.top = top;
        this.bottom = bottom;
    }
}
