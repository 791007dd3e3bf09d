package com.quavador.aimap.map.draw;

import com.quavador.aimap.bean.AiLatLng;

import java.util.List;

/**
 * 表示在地图上画的一条线的实体
 */
public interface AiPolyline {

    /**
     * 移除这条线.
     */
    void remove();

    /**
     * 返回id
     *
     * @return 线的id.
     */
    String getId();

    /**
     * 重新设置线所经过的点的集合.
     *
     * @param latLngLst 线所经过点的集合.
     */
    void setPoints(List<AiLatLng> latLngLst);

    /**
     * 设置这条线的可见性.<br>
     * true:可视 <br>
     * false:不可视.
     *
     * @param visible 该值必须是true或false.
     */
    void setVisible(boolean visible);

    /**
     * 这条线是可见的吗
     *
     * @return 该线可见返回true，否则返回false.
     */
    boolean isVisible();

    /**
     * 返回这条线的z轴坐标.
     *
     * @return 这条线的z坐标.
     */
    float getZIndex();

    /**
     * 设置这条线是否要为虚线
     *
     * @param isDottedLine true：虚线 false：实线.
     */
    void setDottedLine(boolean isDottedLine);

}
