/*
 * String values for RoadCondition.type: a condition along a road, or one at a position.
 */
package com.quavador.uiintegrate.uicontract.navi.bean;

public class RoadConditionType {
    public static final String ROAD = "road";
    public static final String POSITION = "position";
}
