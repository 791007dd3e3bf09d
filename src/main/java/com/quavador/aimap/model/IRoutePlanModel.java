/*
 * Declares route planning from an origin to a destination with a strategy code. The result reaches
 * the RoutePlanListener as a plain Object with a result code and the origin. getFastPathIndex
 * picks out the fastest path.
 */
package com.quavador.aimap.model;

import com.quavador.aimap.bean.AiLatLng;

/**
 * @职责 路线规划的接口
 */
public interface IRoutePlanModel{

	interface RoutePlanListener {
		/**
		 * 根据传入的startPoint到endPoint的驾车路线，path==null说明路径规划失败
		 */
		void onDriveRouteSearched(Object obj, int resultCodeint, AiLatLng originPos);
	}
	
	/**
	 * 获取速度最快路径的索引
	 */
	int getFastPathIndex();

	/**
	 * 规划
	 */
	void searchRoute(AiLatLng originPos, AiLatLng destPos, int strategy);

	/**
	 * 设置规划回调监听
	 */
	void setRoutePlanListener(RoutePlanListener listener);
}
