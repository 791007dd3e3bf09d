/*
 * Holds one day's weather as five text fields behind plain accessors; WeatherAdapter maps each
 * field to the JSON key of the same name.
 */
package com.quavador.uiintegrate.uicontract.weather.bean;

/**
 * 天气: 第一项为当天卡片(带空气质量), 其余为预报(airIndex 为空时显示日期).
 */
public class Weather {
    private String city;//城市
    private String temperature;//温度
    /**
     * Stored as given; nothing here checks it for empty or null.
     */
    private String airIndex;//空气质量
    private String date;//日期
    private String weather;//天气现象, 如"晴"

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getTemperature() {
        return temperature;
    }

    public void setTemperature(String temperature) {
        this.temperature = temperature;
    }

    public String getAirIndex() {
        return airIndex;
    }

    public void setAirIndex(String airIndex) {
        this.airIndex = airIndex;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getWeather() {
        return weather;
    }

    public void setWeather(String weather) {
        this.weather = weather;
    }
}
