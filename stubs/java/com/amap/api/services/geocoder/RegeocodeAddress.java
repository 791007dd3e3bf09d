// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.services.geocoder;

public class RegeocodeAddress {

    private final String city;
    private final String cityCode;
    private final String formatAddress;

    public RegeocodeAddress(String city, String cityCode, String formatAddress) {
        this.city = city;
        this.cityCode = cityCode;
        this.formatAddress = formatAddress;
    }

    public String getCity() {
        return city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }
}
