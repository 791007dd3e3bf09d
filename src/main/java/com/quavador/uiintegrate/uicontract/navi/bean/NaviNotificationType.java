/*
 * Int codes for the kinds of navigation notification the user answers, stored in
 * NaviNotificationSelection.type, with values 1 to 4.
 */
package com.quavador.uiintegrate.uicontract.navi.bean;

public class NaviNotificationType {
    /**
     * 导航 Notification 的类型
     */
    public static final int EXIT_NAVI = 1; //用户选择选项“是否退出导航”
    public static final int CHANGE_STRAGY = 2; // 用户选择选项“是否需要更换路线策略”
    public static final int CONTINUE_NAVI = 3; // 用户选择选项“是否继续导航”
    public static final int AVOID_JAM_ROUTE = 4; // 用户选择选项“是否需要更换路线避免堵车”
}
