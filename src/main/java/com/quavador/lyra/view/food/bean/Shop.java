/*
 * Plain data holder for one list row. Display fields are filled through setters after
 * construction, and a row built with true is padding whose fields stay null or zero.
 */
package com.quavador.lyra.view.food.bean;

/**
 * 列表中的一行(餐厅或酒店); isEmpty 为 true 时是补满一页的空行.
 */
public class Shop {
    /**
     * Fixed at construction, so a row cannot switch between padding and real content.
     */
    private final boolean isEmpty;
    private String imageUrl;
    private String title;
    private String address;
    /**
     * Distance, rating and cost are kept as display strings, not numbers, so no arithmetic is done
     * on them here.
     */
    private String distance;//距离
    private String rating;//评分
    private String cost;//价格
    /**
     * Coordinates are floats and stay 0 when never set, as on padding rows.
     */
    private float lat;//纬度
    private float lng;//经度

    public Shop(boolean isEmpty) {
        this.isEmpty = isEmpty;
    }

    public boolean isEmpty() {
        return isEmpty;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getCost() {
        return cost;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public float getlat() {
        return lat;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public float getlng() {
        return lng;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }
}
