/*
 * Holds a single string constant naming the right-bottom screen position.
 */
package com.quavador.ui.control.viewmanager.activity;

public class ActivityViewType {

    /**
     * 坐标位置
     */
    public static final String RIGHTBOTTOM = "RIGHTBOTTOM";
}
