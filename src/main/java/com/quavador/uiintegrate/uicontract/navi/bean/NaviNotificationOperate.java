package com.quavador.uiintegrate.uicontract.navi.bean;

/**
 * Values for the operation field of NaviNotificationSelection.
 */
public class NaviNotificationOperate {
    /**
     * operate 为 cancel 表示取消该操作，不改变当前路线，
     * operate 为 confirm 表示确定该操作，需要改变当前路线
     */
    public static final String CANCEL = "cancel";
    public static final String CONFIRM = "confirm";
}
