/*
 * Mutable holder for one marker to be drawn; every setter stores its value without checks, and
 * sourceObj carries any object alongside the marker unchanged.
 */
package com.quavador.aimap.bean;

import android.graphics.Bitmap;

/**
 * 绘制在地图上的地点标注: 位置、图标、锚点、层级, tag 为其在地图标注列表中的序号
 */
public class AiDrawMarker {

    private AiLatLng position;
    private Bitmap icon;
    /**
     * The default anchor is the horizontal centre (0.5) and the bottom edge (1.0) of the icon, so
     * the icon's bottom-centre sits on position unless a setter changes it.
     */
    private float anchorX = 0.5f;
    private float anchorY = 1.0f;
    private float zIndex;
    private String tag;
    private Object sourceObj;

    public AiLatLng getPosition() {
        return position;
    }

    public void setPosition(AiLatLng position) {
        this.position = position;
    }

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public void setAnchorX(float anchorX) {
        this.anchorX = anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }

    public void setAnchorY(float anchorY) {
        this.anchorY = anchorY;
    }

    public float getZIndex() {
        return zIndex;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public Object getSourceObj() {
        return sourceObj;
    }

    public void setSourceObj(Object sourceObj) {
        this.sourceObj = sourceObj;
    }
}
