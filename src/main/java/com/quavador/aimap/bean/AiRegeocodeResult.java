/*
 * Mutable holder for the three strings of a reverse-geocoding result; every field starts null, and
 * each setter stores whatever it is given without validation.
 */
package com.quavador.aimap.bean;

/**
 * 逆地理编码结果: 城市、城市编码、格式化地址
 */
public class AiRegeocodeResult {

    private String city;
    private String cityCode;
    private String formatAddress;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getFormatAddress() {
        return formatAddress;
    }

    public void setFormatAddress(String formatAddress) {
        this.formatAddress = formatAddress;
    }
}
