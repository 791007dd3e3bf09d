/*
 * Declares the drawing operations a map view offers on top of the base map. These cover the
 * location marker and its anchor line, route paths tagged with a route id, and batches of markers
 * and lines. It also holds marker-click listeners. Each of the drawMarkerLst and drawLine forms
 * has a second form that takes the same arguments plus an AiDrawBounds.
 */
package com.quavador.aimap.map;

import com.quavador.aimap.bean.AiDrawBounds;
import com.quavador.aimap.bean.AiDrawLine;
import com.quavador.aimap.bean.AiDrawMarker;
import com.quavador.aimap.bean.AiLatLng;

import java.util.List;

public interface IMapDrawManager {

    /**
     * 用来设置坐标锚点线的可见性状态
     *
     * @param visible
     */
    void setAnchorLineVisible(boolean visible);

    /**
     * @param path    绘制线路，类型为List或者AiPath
     * @param routeId 路线规划得到的id
     */
    void drawMapPath(Object path, int routeId);

    /**
     * 初始化显示定位点
     */
    void initLocationMarker();

    /**
     * 显示定位标记
     *
     * @param fromGps
     */
    void onMarkerLocation(boolean fromGps);

    /**
     * 更新锚点线
     */
    void updateAnchorLine();

    /**
     * 当定位信息发生更新时
     *
     * @param latlng 经纬度
     */
    void setCurrentLocation(AiLatLng latlng);


    void drawMarkerLst(List<AiDrawMarker> markers, boolean append);

    void drawLine(List<AiDrawLine> lines);

    void modifMarker(List<AiDrawMarker> aiDrawMarkerlist);

    void removeMarkers();

    /**
     * 清空所有的绘制线路
     */
    public void clearMapPath();

    void drawMarkerLst(List<AiDrawMarker> markers, boolean append,
                       AiDrawBounds bounds);

    void drawLine(List<AiDrawLine> lines, AiDrawBounds bounds);

    boolean registerOnMarkClickListener(OnMarkClickListener listener);

    boolean unregisterOnMarkClickListener(OnMarkClickListener listener);

    /**
     * Implementations receive the tapped AiDrawMarker and return a boolean to the code that
     * dispatched the tap.
     */
    interface OnMarkClickListener {
        boolean onMarkClick(AiDrawMarker mark);
    }

    void previewMapPath();

	/**
	 * 隐藏图标下边的垂线
	 */
	void hideAnchorLine();
}
