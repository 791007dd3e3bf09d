/*
 * Collects the settings for one polyline: width, color, point list, int z-index and dotted flag.
 * width, color and zIndex return this for chaining, while setLatLngs, setDottedLine and add return
 * nothing.
 */
package com.quavador.aimap.map.draw;

import com.quavador.aimap.bean.AiLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * 用来保存PolyLine的所有信息
 */
public class AiPolylineOptions {

    private float width = 2;
    private int color = 0xff00ff00;
    /**
     * Starts as an empty list so add can append at once. setLatLngs swaps in the caller's list
     * reference, so later add calls write into that same list.
     */
    private List<AiLatLng> latLngs = new ArrayList<>();
    private int zIndex = 0;
    private boolean isDottedLine = false;

    public float getWidth() {
        return width;
    }

    public AiPolylineOptions width(float width) {
        this.width = width;
        return this;
    }

    public int getColor() {
        return color;
    }

    public AiPolylineOptions color(int color) {
        this.color = color;
        return this;
    }

    public List<AiLatLng> getLatLngs() {
        return latLngs;
    }

    public void setLatLngs(List<AiLatLng> lastlong) {
        this.latLngs = lastlong;
    }

    public boolean isDottedLine() {
        return isDottedLine;
    }

    /**
     * 设置虚线
     *
     * @param i
     */
    public void setDottedLine(boolean i) {
        isDottedLine = i;
    }

    public int getzIndex() {
        return zIndex;
    }

    public AiPolylineOptions zIndex(int z) {
        zIndex = z;
        return this;
    }

    /**
     * add the begin and end
     * locations
     */
    public void add(AiLatLng aiLatLng, AiLatLng aiLatLng1) {
        // Appends both points in order and keeps any already present. On a fresh object, add(a, b)
        // gives [a, b], and a further add(c, d) gives [a, b, c, d].
        latLngs.add(aiLatLng);
        latLngs.add(aiLatLng1);
    }

}
