/*
 * Declares three listener types for the map. One receives touch and gesture callbacks, one
 * receives camera-state changes carrying an AiCameraPosition, and one is told when the map has
 * loaded. Each type has a register method and an unregister method, and every one of them reports
 * its result as a boolean.
 */
package com.quavador.aimap.map;

import com.quavador.aimap.bean.AiCameraPosition;

public interface IMapEventManager {
    interface MapEventLister {

        /**
         * 触摸地图
         */
        void onDown(float x, float y);

        /**
         * 触摸屏幕上下滑动
         */
        void onTouchMoveOver();

        /**
         * Takes no coordinates, unlike onDown, onUp, onLongPress and onDoubleTap, which all pass
         * screen x and y.
         */
        void onScroll();

        /**
         * 触摸地图并抬起
         */
        void onUp(float x, float y);

        /**
         * 地图稳定的时候
         */
        void onMapStable();

        /**
         * 长按地图
         */
        void onLongPress(float x, float y);

        /**
         * 滑动地图
         */
        void onFling();

        /**
         * 点击地图
         */
        void onClick();

        /**
         * @param x 屏幕X坐标
         * @param y 屏幕Y坐标
         */
        void onDoubleTap(float x, float y);
    }

    interface OnCameraChangeListener {
        /**
         * 返回地图状态变化时的地图状态。 在地图状态改变时触发此回调。
         */
        void onCameraChange(AiCameraPosition position);

        /**
         * 返回地图状态改变完成后的地图状态。 在地图状态改变完成后触发此回调。
         */
        void onCameraChangeFinish(AiCameraPosition position);
    }

    interface OnMapLoadedListener {
        /**
         * 在地图加载完成后执行的回调方法。
         */
        void onMapLoaded();
    }

    /**
     * Registration comes in pairs per listener type, so a listener added through one register
     * method should be removed through its matching unregister method.
     */
    public boolean registerMapEventLister(MapEventLister mapEventLister);

    public boolean unregisterMapEventLister(MapEventLister mapEventLister);

    public boolean registerCameraChangeListener(
            OnCameraChangeListener mOnCameraChangeListener);

    public boolean unregisterCameraChangeListener(
            OnCameraChangeListener mOnCameraChangeListener);


    public boolean registerOnMapLoadedListener(OnMapLoadedListener mOnMapLoadedListener);

    public boolean unregisterOnMapLoadedListener(OnMapLoadedListener mOnMapLoadedListener);

}
