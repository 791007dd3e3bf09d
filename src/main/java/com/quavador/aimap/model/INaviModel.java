/*
 * Declares the map's navigation client. It has an aimless (cruise) mode that can be started,
 * paused and queried, and a simulated navigation start. Results come back through two listeners:
 * one for aimless-mode start and events, and one for location changes during navigation.
 */
package com.quavador.aimap.model;

import com.quavador.aimap.bean.AiLocationBean;

/**
 * @职责 地图内部的导航功能包括无概念,巡航,模拟导航
 */
public interface INaviModel{


	interface NaviAimlessListener {

		void onAimLessStart();

		void onAimLessEvent();

	}

	/**
	 * 判断当前是否已经开启巡航模式
	 */
	boolean isAimLessNaviStarted();


	interface NaviListener {
		void onNaviLocationChange(AiLocationBean bean);
	}

	/**
	 * 设置导航客户端的监听器
	 * 
	 */
	void setNaviListener(NaviListener listener);

	/**
	 * 设置巡航监听器
	 * @param naviAimlessListener
	 */
	void setAimlessListener(NaviAimlessListener naviAimlessListener);

	/**
	 * 开启巡航模式
	 */
	void startAimlessMode();

	/**
	 * 关闭巡航模式
	 */
	void pauseAimlessMode();

	/**
	 * 模拟导航
	 */
	void startSimuNavi();
}
