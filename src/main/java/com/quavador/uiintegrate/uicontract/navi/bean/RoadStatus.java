/*
 * Int traffic-status codes for RoadConditionInfo.status: free-flowing, slow or congested.
 */
package com.quavador.uiintegrate.uicontract.navi.bean;

public class RoadStatus {
    /**
     * 道路路况状态：畅通、缓慢、拥堵
     */
    public static final int GOOD = 1;
    public static final int SLOW = 2;
    public static final int BAD = 3;
}
