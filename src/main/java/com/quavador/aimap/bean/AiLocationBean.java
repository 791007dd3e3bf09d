package com.quavador.aimap.bean;

/**
 * Location snapshot. Latitude, longitude and time are set through constructors; the other fields
 * start at 0 or null until set.
 */
public class AiLocationBean {
    public double latitude;
    public double longitude;
    public long time;
    public float accuracy;
    public String adCode;
    public String address;
    public String city;
    public String cityCode;
    public long currentTime;
    public long elapsedRealtime;
    /**
     * Altitude, bearing and speed are private, while the other fields are public. These three can
     * only be read or written through their accessors.
     */
    private double mAltitude;
    private float mBearing;
    private float mSpeed;

    /**
     * 初始化，并有定位信息
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @param time      定位变化的时间
     */
    public AiLocationBean(double latitude, double longitude, long time) {
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * 初始化，并有定位信息
     *
     * @param latitude  纬度
     * @param longitude 经度
     */
    public AiLocationBean(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    @Override
    public String toString() {
        // Prints only the coordinates and leaves out the time, accuracy and address.
        return String.format("latitude=%s , longitude=%s",
                latitude, longitude);
    }

    public float getBearing() {
        return mBearing;
    }

    public double getAltitude() {
        return mAltitude;
    }

    public float getSpeed() {
        return mSpeed;
    }

    public void setAccuracy(float accuracy) {
        this.accuracy = accuracy;
    }

    public void setAdCode(String adCode) {
        this.adCode = adCode;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCurrentTime(long currentTime) {
        this.currentTime = currentTime;
    }

    public void setElapsedRealtime(long elapsedRealtime) {
        this.elapsedRealtime = elapsedRealtime;
    }

    public void setBearing(float bearing) {
        this.mBearing = bearing;
    }

    public void setAltitude(double altitude) {
        this.mAltitude = altitude;
    }

    public void setSpeed(float speed) {
        this.mSpeed = speed;
    }

    public float getAccuracy() {
        return accuracy;
    }

    public String getAdCode() {
        return adCode;
    }

    public String getAddress() {
        return address;
    }

    public long getCurrentTime() {
        return currentTime;
    }

    public long getElapsedRealtime() {
        return elapsedRealtime;
    }
}
