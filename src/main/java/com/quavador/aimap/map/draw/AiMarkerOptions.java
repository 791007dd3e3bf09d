/*
 * Holds the settings for one map marker: icon bitmap, position, anchor, title, z-index, draggable
 * flag and info-window flag. Most setters return this, so calls can be chained, for example new
 * AiMarkerOptions().position(p).icon(b).zIndex(2).
 */
package com.quavador.aimap.map.draw;

import android.graphics.Bitmap;

import com.quavador.aimap.bean.AiLatLng;

/**
 * @Description: 获取或者设置AiMapMArker的 属性
 */
public class AiMarkerOptions {
    /**
     * These fields are package-private, so code in the same package can read or change them
     * directly without going through the methods below.
     */
    Bitmap icon;
    AiLatLng position;
    boolean draggable = true;
    boolean infoWindowEnable = false;
    /**
     * The default anchor is (0.5, 1). anchor(u, v) always overwrites both values together.
     */
    float anchorU = 0.5f;
    float anchorV = 1f;
    String title = "";
    float zIndex = 0;

    public float getAnchorU() {
        return anchorU;
    }

    public float getAnchorV() {
        return anchorV;
    }

    public AiMarkerOptions anchor(float u, float v) {
        anchorU = u;
        anchorV = v;
        return this;
    }

    // 获取经纬度
    public AiLatLng getPosition() {
        return position;
    }

    // 设置Marker覆盖物位置坐标。
    public AiMarkerOptions position(AiLatLng position) {
        this.position = position;
        return this;
    }

    // 获取标题
    public String getTitle() {
        return title;
    }

    // 设置Marker覆盖物的标题。
    public void setTitle(String title) {
        // Returns nothing, so unlike position, icon, draggable, anchor and zIndex, this setter
        // cannot be chained; setInfoWindowEnable below behaves the same way.
        this.title = title;
    }

    // 获取Marker覆盖物的 icon
    public Bitmap getIcon() {
        return icon;
    }

    // 设置Marker覆盖物的图标。
    public AiMarkerOptions icon(Bitmap icon) {
        this.icon = icon;
        return this;
    }

    // 判断marker覆盖物是否可拖拽。
    public boolean isDraggable() {
        return draggable;
    }

    // 设置Marker覆盖物是否可拖拽
    public AiMarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    public boolean isInfoWindowEnable() {
        return infoWindowEnable;
    }

    public void setInfoWindowEnable(boolean infoWindowEnable) {
        this.infoWindowEnable = infoWindowEnable;
    }

    public float getZindex() {
        return zIndex;
    }

    public AiMarkerOptions zIndex(float index) {
        this.zIndex = index;
        return this;

    }

}
