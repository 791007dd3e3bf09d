/*
 * Holds one hotel entry and converts it to and from JSON. Both parsing constructors pass a
 * JSONObject to init, which copies each field by key and keeps the input text in jsonStr.
 * getJsonObject rebuilds JSON from the current fields, so setters change its output. getJsonStr
 * still returns the text captured at parse time unless setJsonStr replaces it.
 */
package com.quavador.uiintegrate.uicontract.hotel.bean;

import android.text.TextUtils;

import org.json.JSONObject;

public class Hotel {

    private String imageUrl;
    private String title;
    private String address;
    private String distance;//距离
    private String rating;//评分
    private String cost;//价格
    private float lat;//纬度
    private float lng;//经度
    /**
     * Raw text of the JSONObject handed to init; stays null if init never finishes.
     */
    private String jsonStr;

    public Hotel() {
    }


    /**
     * A null or empty string leaves every field at its default. Malformed JSON or a non-numeric
     * lat or lng is caught and printed, so the object can come back partly filled.
     */
    public Hotel(String duiData) {
        if (!TextUtils.isEmpty(duiData)) {
            try {
                JSONObject jo = new JSONObject(duiData);
                init(jo);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public Hotel(JSONObject jo) {
        if (null != jo) {
            init(jo);
        }
    }




    private void init(JSONObject jo) {
        imageUrl = jo.optString("imageUrl");
        title = jo.optString("title");
        address = jo.optString("address");
        distance = jo.optString("distance");
        rating = jo.optString("rating");
        cost = jo.optString("cost");
        // optString gives "" for a missing key, and Float.valueOf("") throws
        // NumberFormatException, so lat and lng must be present and numeric; "31.2" parses to
        // 31.2f.
        lat = Float.valueOf(jo.optString("lat"));
        lng = Float.valueOf(jo.optString("lng"));
        // Assigned last, so it is non-null only when both float parses above succeeded.
        jsonStr = jo.toString();
    }

    public String getJsonStr() {
        return jsonStr;
    }

    public void setJsonStr(String jsonStr) {
        this.jsonStr = jsonStr;
    }

    /**
     * Builds a fresh object on each call. A null field is left out because put with a null value
     * removes the key, and lat 31.2f goes out as the string "31.2", the form init reads back.
     */
    public JSONObject getJsonObject() {
        JSONObject ret = new JSONObject();
        try {
            ret.put("imageUrl", imageUrl);
            ret.put("title", title);
            ret.put("address", address);
            ret.put("distance", distance);
            ret.put("rating", rating);
            ret.put("cost", cost);
            ret.put("lat", "" + lat);
            ret.put("lng", "" + lng);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }


    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddress() {
        return address;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDistance() {
        return distance;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getRating() {
        return rating;
    }

    public void setCost(String cost) {
        this.cost = cost;
    }

    public String getCost() {
        return cost;
    }

    public void setLng(float lng) {
        this.lng = lng;
    }

    public float getLng() {
        return lng;
    }

    public void setLat(float lat) {
        this.lat = lat;
    }

    public float getLat() {
        return lat;
    }

    @Override
    public String toString() {
        return "{" +
                "\"imageUrl\":" + "\"" + imageUrl + "\"" + ", " +
                "\"title\":" + "\"" + title + "\"" + ", " +
                "\"address\":" + "\"" + address + "\"" + ", " +
                "\"distance\":" + "\"" + distance + "\"" + ", " +
                "\"rating\":" + "\"" + rating + "\"" + ", " +
                "\"cost\":" + "\"" + cost + "\"" + ", " +
                "\"lat\":" + lat + ", " +
                "\"lng\":" + lng + ", " +
                '}';
    }
}
