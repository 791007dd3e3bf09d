/*
 * Declares map-wide display settings. These are the base map type, the text, building, indoor and
 * traffic layers, and the location marker and its style. They also include the zoom-level limits
 * and a custom style file with its enable switch. The map type is a plain int chosen from the
 * constants below.
 */
package com.quavador.aimap.map;

import com.quavador.aimap.map.style.AiLocationStyle;
import com.quavador.aimap.map.style.AiTrafficStyle;

public interface IMapSettings {

    /**
     * These seven codes, 1 through 7, are the named values for setMapType and getMapType. Since
     * the parameter is a bare int, nothing in the interface itself restricts callers to them.
     */
    int MAP_TYPE_NORMAL = 1;
    int MAP_TYPE_SATELLITE = 2;
    int MAP_TYPE_NIGHT = 3;
    int MAP_TYPE_NAVI = 4;
    int MAP_TYPE_BUS = 5;
    int MAP_TYPE_CUSTOM_NORMAL = 6;
    int MAP_TYPE_CUSTOM_NIGHT = 7;


    void setMapType(int type);

    int getMapType();

    /**
     * 设置是否显示地图文字标注
     *
     * @param isShow
     */
    void showMapText(boolean isShow);

    /**
     * 设置是否显示3D建筑物
     *
     * @param enabled
     */
    void showBuildings(boolean enabled);

    /**
     * 显示室内地图
     *
     * @param isShow
     */
    void showIndoorMap(boolean isShow);

    /**
     * 设置定位图标和精度圈样式
     *
     * @param style
     */
    void setMyLocationStyle(AiLocationStyle style);

    /**
     * 显示我的位置
     *
     * @param enabled
     */
    void setMyLocationEnabled(boolean enabled);

    /**
     * 是否显示实时路况图层
     *
     * @param enabled
     */
    void setTrafficEnabled(boolean enabled);

    /**
     * Getter paired with setTrafficEnabled above.
     */
    boolean isTrafficEnabled();

    /**
     * 设置实时交通图显示的样式
     *
     * @param trafficstyle
     */
    void setMyTrafficStyle(AiTrafficStyle trafficstyle);


    /**
     * 设置最小缩放级别
     *
     * @param minZoomLevel
     */
    void setMinZoomLevel(float minZoomLevel);

    /**
     * Pairs with setMinZoomLevel. The interface itself enforces no ordering between the minimum
     * and maximum levels.
     */
    void setMaxZoomLevel(float maxZoomLevel);

    void setMapTextZIndex(int textZIndex);

    /**
     * 设置自定义样式文件的路径
     *
     * @param customMapStylePath
     */
    void setCustomMapStylePath(String customMapStylePath);

    /**
     * 起用或禁用自定义样式功能
     *
     * @param enable
     */
    void setMapCustomEnable(boolean enable);
}
