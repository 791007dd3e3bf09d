/*
 * Carries a navigation notification, an int type and a route-strategy string, across processes as
 * a Parcelable. Its equals and hashCode are value-based over both fields.
 */
package com.quavador.uiintegrate.uicontract.navi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class NaviNotification implements Parcelable {
    private int type;
    private String routeStrategy;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getRouteStrategy() {
        return routeStrategy;
    }

    public void setRouteStrategy(String routeStrategy) {
        this.routeStrategy = routeStrategy;
    }

    @Override
    public String toString() {
        return "NaviNotification{" +
                "type=" + type +
                ", routeStrategy='" + routeStrategy + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor: the int first, then the string.
        dest.writeInt(this.type);
        dest.writeString(this.routeStrategy);
    }

    public NaviNotification() {
    }

    protected NaviNotification(Parcel in) {
        this.type = in.readInt();
        this.routeStrategy = in.readString();
    }

    /**
     * Android looks up this static field by name when it unmarshals a NaviNotification.
     */
    public static final Creator<NaviNotification> CREATOR = new Creator<NaviNotification>() {
        @Override
        public NaviNotification createFromParcel(Parcel source) {
            return new NaviNotification(source);
        }

        @Override
        public NaviNotification[] newArray(int size) {
            return new NaviNotification[size];
        }
    };

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NaviNotification that = (NaviNotification) o;

        if (type != that.type) return false;
        // Null-safe: two null strategies are equal, and a null strategy never equals one that is
        // set.
        return routeStrategy != null ? routeStrategy.equals(that.routeStrategy) : that.routeStrategy == null;

    }

    @Override
    public int hashCode() {
        // Uses the same fields as equals, so equal objects hash alike; with type 2 and a null
        // strategy the result is 31 * 2 + 0 = 62.
        int result = type;
        result = 31 * result + (routeStrategy != null ? routeStrategy.hashCode() : 0);
        return result;
    }
}
