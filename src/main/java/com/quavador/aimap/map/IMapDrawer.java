package com.quavador.aimap.map;

import com.quavador.aimap.map.draw.AiMapMarker;
import com.quavador.aimap.map.draw.AiMarkerOptions;
import com.quavador.aimap.map.draw.AiPathOverlay;
import com.quavador.aimap.map.draw.AiPolyline;
import com.quavador.aimap.map.draw.AiPolylineOptions;

/**
 * 地图绘制接口，包括点、线、路径、覆盖物等的绘制，如用于添加覆盖物，以及相关接口的定义
 */
public interface IMapDrawer {

    /**
     * 在地图上添加标记（Marker），并返回添加的标记对象
     *
     * @param markerOptions
     * @return
     */
    AiMapMarker addMarker(AiMarkerOptions markerOptions);

    /**
     * 在地图上添加线
     *
     * @param options
     * @return
     */
    AiPolyline addPolyline(AiPolylineOptions options);

    /**
     * 在地图上添加路径
     *
     * @param options
     * @return
     */
    AiPathOverlay drawPath(AiPolylineOptions options);


    /**
     * 绘制路线规划后的路径。其中传入的路线结果不同，用于与之适配的list列表也不相同
     *
     * @param result
     * @param routeType
     * @param strategy
     */
    AiPathOverlay drawRecommandRouteResult(
            Object result, int routeType, int strategy);


}
