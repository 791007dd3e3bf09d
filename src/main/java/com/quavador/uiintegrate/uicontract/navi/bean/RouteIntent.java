/*
 * Int codes for what a route operation will do. -1 is the unset default, and the other codes are
 * spaced 0, 100 and 200.
 */
package com.quavador.uiintegrate.uicontract.navi.bean;

public final class RouteIntent {

    public static final  int DEFAULT_STATE = -1;

    /**
     * TO_NAVI         表示当前操作将进入导航状态
     * TO_CHANGE_STATEGY         表示当前操作将改变路线策略
     * TO_DISPLAY_TRAFFIC         表示当前操作将不是改变策略，也非启动导航
     */
    public static final  int TO_NAVI = 0;
    public static final  int TO_DISPLAY_TRAFFIC = 100;
    public static final  int TO_CHANGE_STATEGY = 200;


}
