/*
 * String names of the driving route-planning strategies, matched as exact text.
 * NaviNotificationSelection.strategy holds one of these or is left empty, and case and spelling
 * must match exactly.
 */
package com.quavador.uiintegrate.uicontract.navi.bean;

public class NaviRoutePlanStrategy {

    /**
     * 定义的驾车策略常量
     */
    public static final String DRIVING_HIGHWAY = "DrivingHighWay";
    public static final String DRIVING_NO_HIGHWAY = "DrivingNoHighWay";
    public static final String DRIVING_SAVE_MONEY = "DrivingSaveMoney";
    public static final String DRIVING_AVOID_CONGESTION = "DrivingAvoidCongestion";
    public static final String DRIVING_AVOID_CONGESTION_SAVE_MONEY = "DrivingAvoidCongestionSaveMoney";
    public static final String DRIVING_RECOMMEND = "DrivingRecommend";
}
