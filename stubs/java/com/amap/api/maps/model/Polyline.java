// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.maps.model;

import com.amap.api.maps.AMap;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {

    private static int sCount;

    private final AMap owner;
    private final String id;
    private List<LatLng> points;
    private final float width;
    private final int color;
    private final float zIndex;
    private boolean dotted;
    private boolean visible = true;

    public Polyline(AMap owner, PolylineOptions options) {
        this.owner = owner;
        this.id = "Polyline" + (++sCount);
        this.points = new ArrayList<>(options.points);
        this.width = options.width;
        this.color = options.color;
        this.zIndex = options.zIndex;
        this.dotted = options.dotted;
    }

    public String getId() {
        return id;
    }

    public float getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        owner.redraw();
    }

    public void remove() {
        owner.removeOverlay(this);
    }

    public List<LatLng> getPoints() {
        return points;
    }

    public void setPoints(List<LatLng> points) {
        this.points = new ArrayList<>(points);
        owner.redraw();
    }

    public boolean isDottedLine() {
        return dotted;
    }

    public void setDottedLine(boolean dotted) {
        this.dotted = dotted;
        owner.redraw();
    }

    public int getColor() {
        return color;
    }

    public float getWidth() {
        return width;
    }
}
