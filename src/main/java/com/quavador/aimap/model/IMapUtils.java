/*
 * Declares map helper operations: a coordinate validity check, straight-line distance,
 * screen-to-map conversion, and turning a planning result, passed as a plain Object with a
 * strategy, into an AiRpRecommendInfo.
 */
package com.quavador.aimap.model;

import com.quavador.aimap.bean.AiLatLng;
import com.quavador.aimap.bean.AiRpRecommendInfo;

public interface IMapUtils {
	/**
	 * 判断是否是有效的经纬度
	 */
	boolean checkLatlngInvalid(double lat, double lng);

	/**
	 * 计算两点间的直线距离
	 */
	double distance(double lat1, double lng1, double lat2, double lng2);

	/**
	 * 屏幕坐标转换成经纬度
	 * @return 返回的经纬度类型为GCJ02
	 */
	AiLatLng fromScreenLocation(int x, int y);
	
	/**
	 * 将规划完的Path转成AiMap的路径类
	 */
	AiRpRecommendInfo handleDrivePath(Object obj, int strategy);
}
