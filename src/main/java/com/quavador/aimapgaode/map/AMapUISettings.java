/*
 * Exposes the AMap UiSettings through the neutral IUISettings interface by forwarding each setter
 * and getter one to one to the wrapped object. It keeps no state of its own, so every getter
 * reports what the SDK currently holds, including changes made directly on the same UiSettings
 * elsewhere.
 */
package com.quavador.aimapgaode.map;

import com.quavador.aimap.map.IUISettings;
import com.amap.api.maps.UiSettings;

public class AMapUISettings implements IUISettings {

    /**
     * Set once by the constructor and used by every method; if it is null, every call throws a
     * NullPointerException.
     */
    private UiSettings mUISettings;

    /**
     * Nothing is copied at construction; the SDK object itself is held, so each change takes
     * effect on that map immediately.
     */
    public AMapUISettings(UiSettings uiSettings) {
        mUISettings = uiSettings;
    }
    @Override
    public void setScaleControlsEnabled(boolean isScale) {
        mUISettings.setScaleControlsEnabled(isScale);
    }

    @Override
    public void setZoomControlsEnabled(boolean isZoomControl) {
        mUISettings.setZoomControlsEnabled(isZoomControl);
    }

    @Override
    public void setCompassEnabled(boolean isCompass) {
        mUISettings.setCompassEnabled(isCompass);
    }

    @Override
    public void setMyLocationButtonEnabled(boolean isMyLocation) {
        mUISettings.setMyLocationButtonEnabled(isMyLocation);
    }

    @Override
    public void setScrollGesturesEnabled(boolean isScroll) {
        mUISettings.setScrollGesturesEnabled(isScroll);
    }

    @Override
    public void setZoomGesturesEnabled(boolean isZoom) {
        mUISettings.setZoomGesturesEnabled(isZoom);
    }

    @Override
    public void setTiltGesturesEnabled(boolean isTiltGesturesEnabled) {
        mUISettings.setTiltGesturesEnabled(isTiltGesturesEnabled);
    }

    @Override
    public void setRotateGesturesEnabled(boolean isRotate) {
        mUISettings.setRotateGesturesEnabled(isRotate);
    }

    @Override
    public void setAllGesturesEnabled(boolean isAllGistures) {
        // Switches every map gesture in one SDK call rather than through the four single-gesture
        // setters above.
        mUISettings.setAllGesturesEnabled(isAllGistures);
    }

    @Override
    public boolean isScaleControlsEnabled() {
        return mUISettings.isScaleControlsEnabled();
    }

    @Override
    public boolean isZoomControlsEnabled() {
        return mUISettings.isZoomControlsEnabled();
    }

    @Override
    public boolean isCompassEnabled() {
        return mUISettings.isCompassEnabled();
    }

    @Override
    public boolean isMyLocationButtonEnabled() {
        return mUISettings.isMyLocationButtonEnabled();
    }

    @Override
    public boolean isScrollGesturesEnabled() {
        return mUISettings.isScrollGesturesEnabled();
    }

    @Override
    public boolean isZoomGesturesEnabled() {
        return mUISettings.isZoomGesturesEnabled();
    }

    @Override
    public boolean isTiltGesturesEnabled() {
        return mUISettings.isTiltGesturesEnabled();
    }

    @Override
    public boolean isRotateGesturesEnabled() {
        return mUISettings.isRotateGesturesEnabled();
    }

    @Override
    public boolean isIndoorSwitchEnabled() {
        return mUISettings.isIndoorSwitchEnabled();
    }

    @Override
    public void setIndoorSwitchEnabled(boolean isEnbaled) {
        mUISettings.setIndoorSwitchEnabled(isEnbaled);
    }

    /**
     * Logo margins are passed through unchanged; no range check is made here.
     */
    @Override
    public void setLogoLeftMargin(int value) {
        mUISettings.setLogoLeftMargin(value);
    }

    @Override
    public void setLogoBottomMargin(int value) {
        mUISettings.setLogoBottomMargin(value);
    }

    /**
     * When this is true, pinch zoom scales around the map centre instead of around the point
     * between the fingers.
     */
    @Override
    public void setGestureScaleByMapCenter(boolean mGestureScaleByMapCenter) {
        mUISettings.setGestureScaleByMapCenter(mGestureScaleByMapCenter);
    }

    @Override
    public boolean isGestureScaleByMapCenter() {
        return mUISettings.isGestureScaleByMapCenter();
    }
}
