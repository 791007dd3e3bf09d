// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.maps.model;

/** Stored only: the stand-in has no traffic layer to colour. */
public final class MyTrafficStyle {

    private float ratio;
    private int seriousCongestedColor, congestedColor, slowColor, smoothColor;

    public void setRatio(float ratio) {
        this.ratio = ratio;
    }

    public void setSeriousCongestedColor(int color) {
        seriousCongestedColor = color;
    }

    public void setCongestedColor(int color) {
        congestedColor = color;
    }

    public void setSlowColor(int color) {
        slowColor = color;
    }

    public void setSmoothColor(int color) {
        smoothColor = color;
    }
}
