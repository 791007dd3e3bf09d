/*
 * Plain mutable coordinate pair with public fields and matching accessors; the no-argument
 * constructor leaves both values at 0.0.
 */
package com.quavador.aimap.bean;

/**
 * 经纬度点(与地图引擎无关)
 */
public class AiLatLng {

    public double latitude;
    public double longitude;

    public AiLatLng() {
    }

    public AiLatLng(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    @Override
    public String toString() {
        // Prints as AiLatLng{lat,lng}, for example AiLatLng{39.9,116.4}, using Java's default
        // double formatting.
        return "AiLatLng{" + latitude + "," + longitude + "}";
    }
}
