/*
 * Holds one latitude/longitude pair and makes it Parcelable so it can cross a process boundary.
 * writeToParcel and the Parcel constructor must handle the two doubles in the same order, and
 * CREATOR is what Parcel calls to rebuild an instance on the receiving side.
 */
package com.quavador.uiintegrate.uicontract.navi.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 经纬度坐标点, 随路况信息跨进程传递.
 */
public class LatLng implements Parcelable {
    private double latitude;
    private double longitude;

    public LatLng() {
    }

    protected LatLng(Parcel in) {
        // Same order as writeToParcel: latitude, then longitude.
        this.latitude = in.readDouble();
        this.longitude = in.readDouble();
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

    /**
     * Returns 0 because the object carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(this.latitude);
        dest.writeDouble(this.longitude);
    }

    public static final Parcelable.Creator<LatLng> CREATOR = new Parcelable.Creator<LatLng>() {
        @Override
        public LatLng createFromParcel(Parcel source) {
            return new LatLng(source);
        }

        @Override
        public LatLng[] newArray(int size) {
            return new LatLng[size];
        }
    };

    /**
     * Compares with Double.compare, so two NaN coordinates count as equal while 0.0 and -0.0 do
     * not; hashCode below uses Double hashing, which agrees with that rule.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        LatLng that = (LatLng) o;
        return Double.compare(that.latitude, latitude) == 0 && Double.compare(that.longitude, longitude) == 0;
    }

    @Override
    public int hashCode() {
        // Combines the two hashes as 31*h(lat)+h(lon), so swapping latitude and longitude usually
        // gives a different hash.
        return 31 * Double.valueOf(latitude).hashCode() + Double.valueOf(longitude).hashCode();
    }

    @Override
    public String toString() {
        return "LatLng{latitude=" + latitude + ", longitude=" + longitude + "}";
    }
}
