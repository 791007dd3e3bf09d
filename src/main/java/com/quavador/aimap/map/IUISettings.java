/*
 * Declares switches for on-map gestures and controls: the compass, zoom and scale controls,
 * location button, indoor floor switch and logo margins. Most switches are boolean setters matched
 * by an is-getter at the end of the interface. setAllGesturesEnabled and the two logo margin
 * setters have no getter.
 */
package com.quavador.aimap.map;

public interface IUISettings {
    /**
     * 设置所有手势是否可用
     *
     * @param enable
     */
    void setAllGesturesEnabled(boolean enable);

    /**
     * 地图的放大级别按照放大地图的中心点进行放大
     *
     * @param enabled
     */
    void setGestureScaleByMapCenter(boolean enabled);

    /**
     * 设置是否启动缩放手势
     *
     * @param enabled
     */
    void setZoomGesturesEnabled(boolean enabled);

    /**
     * 设置地图是否可以平移
     *
     * @param enabled
     */
    void setScrollGesturesEnabled(boolean enabled);

    void setRotateGesturesEnabled(boolean enabled);

    void setTiltGesturesEnabled(boolean enabled);

    /**
     * 设置是否在地图上显示指南针
     *
     * @param enabled
     */
    void setCompassEnabled(boolean enabled);

    /**
     * 是否显示缩放按钮
     *
     * @param enabled
     */
    void setZoomControlsEnabled(boolean enabled);

    void setScaleControlsEnabled(boolean enable);

    /**
     * 设置是否显示定位按钮
     *
     * @param enabled
     */
    void setMyLocationButtonEnabled(boolean enabled);

    /**
     * 设置logo距View底部的边距
     *
     * @param margin
     */
    void setLogoBottomMargin(int margin);

    /**
     * Companion to setLogoBottomMargin. Both take an int margin, and the interface does not state
     * its unit.
     */
    void setLogoLeftMargin(int margin);

    /**
     * 设置是否显示楼层控件
     *
     * @param enabled
     */
    void setIndoorSwitchEnabled(boolean enabled);

    /**
     * Each is-getter from here down corresponds to the same-named setter above, for example
     * isCompassEnabled to setCompassEnabled.
     */
    boolean isGestureScaleByMapCenter();

    boolean isCompassEnabled();

    boolean isIndoorSwitchEnabled();

    boolean isMyLocationButtonEnabled();

    boolean isRotateGesturesEnabled();

    boolean isScaleControlsEnabled();

    boolean isScrollGesturesEnabled();

    boolean isTiltGesturesEnabled();

    boolean isZoomControlsEnabled();

    boolean isZoomGesturesEnabled();
}
