/*
 * Defines a location source that a caller starts, stops and finally destroys. Each fix reaches the
 * listener set through setLocationListener as an AiLocationBean.
 */
package com.quavador.aimap.model;

import com.quavador.aimap.bean.AiLocationBean;

/**
 * @description 通用定位接口
 */
public interface ILocationModel {

	/**
	 * 开始定位
	 */
	void start();
	
	/**
	 * 关闭定位
	 */
	void stop();
	
	/**
	 * 销毁定位
	 */
	void onDestory();
	
	/**
	 * 设置定位回调
	 * @param listener
	 */
	void setLocationListener(LocationListener listener);
	
	public interface LocationListener{
		void onLocationChanged(AiLocationBean locationBean);
	}
	
}
