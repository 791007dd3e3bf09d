// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.maps.model;

public interface AMapGestureListener {
    void onDoubleTap(float x, float y);

    void onSingleTap(float x, float y);

    void onFling(float velocityX, float velocityY);

    void onScroll(float distanceX, float distanceY);

    void onLongPress(float x, float y);

    void onDown(float x, float y);

    void onUp(float x, float y);

    void onMapStable();
}
