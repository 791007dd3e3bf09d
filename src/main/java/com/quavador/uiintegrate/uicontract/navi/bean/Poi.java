/*
 * Mutable holder for one point of interest (id, name, address, city, coordinates and distance)
 * with value equality. equals checks every field, while hashCode uses only poiId, name and the
 * coordinates; the two stay consistent because equal objects always share those four values.
 */
package com.quavador.uiintegrate.uicontract.navi.bean;

import android.text.TextUtils;

/**
 * 导航 POI; JSON 中城市的 key 为 "city".
 */
public class Poi {
    private String poiId;
    private String name;
    private String address;
    private String cityName;
    private double latitude;
    private double longitude;
    private long distance;//距离, 米

    public String getPoiId() {
        return poiId;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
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

    public long getDistance() {
        return distance;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    /**
     * Strings are compared with TextUtils.equals, so two null fields count as equal and a null
     * never throws; doubles use Double.compare, so NaN equals NaN.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        Poi poi = (Poi) o;
        return Double.compare(poi.latitude, latitude) == 0
                && Double.compare(poi.longitude, longitude) == 0
                && distance == poi.distance
                && TextUtils.equals(poiId, poi.poiId)
                && TextUtils.equals(name, poi.name)
                && TextUtils.equals(address, poi.address)
                && TextUtils.equals(cityName, poi.cityName);
    }

    @Override
    public int hashCode() {
        // Example: with poiId and name both null, result stays 0 through the second step, becomes
        // h(lat), then ends as 31*h(lat)+h(lon); address, cityName and distance never affect the
        // hash, so POIs that differ only there collide but still compare unequal.
        int result = poiId != null ? poiId.hashCode() : 0;
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + Double.valueOf(latitude).hashCode();
        result = 31 * result + Double.valueOf(longitude).hashCode();
        return result;
    }

    @Override
    public String toString() {
        // Null fields print as the text null because string concatenation converts them.
        return "Poi{" + "poiId=" + poiId + ", " + "name=" + name + ", " + "address=" + address + ", " + "cityName=" + cityName + ", " + "latitude=" + latitude + ", " + "longitude=" + longitude + ", " + "distance=" + distance + "}";
    }
}
