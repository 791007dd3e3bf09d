/*
 * Holds one road segment's traffic status and the ordered points that trace it. It is a Parcelable
 * with value-based equals and hashCode, and RoadConditionInfoAdapter converts it to JSON.
 */
package com.quavador.uiintegrate.uicontract.navi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RoadConditionInfo  implements Parcelable {
    /**
     * 道路 路况对应的状态信息
     */
    private int status;
    /**
     * 路况对应的路径坐标点
     */
    private List<LatLng> lstOfLatLng;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Unlike RoadCondition's list, this one starts null, so the getter returns null until a setter
     * or the Parcel constructor fills it.
     */
    public List<LatLng> getLstOfLatLng() {
        return lstOfLatLng;
    }

    public void setLstOfLatLng(List<LatLng> lstOfLatLng) {
        this.lstOfLatLng = lstOfLatLng;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.status);
        // A null list is written as -1 and read back as null by createTypedArrayList, so null
        // survives the round trip.
        dest.writeTypedList(this.lstOfLatLng);
    }

    public RoadConditionInfo() {
    }

    /**
     * Reads status and then points, the order in which writeToParcel wrote them.
     */
    protected RoadConditionInfo(Parcel in) {
        this.status = in.readInt();
        this.lstOfLatLng = in.createTypedArrayList(LatLng.CREATOR);
    }

    public static final Parcelable.Creator<RoadConditionInfo> CREATOR = new Parcelable.Creator<RoadConditionInfo>() {
        @Override
        public RoadConditionInfo createFromParcel(Parcel source) {
            return new RoadConditionInfo(source);
        }

        @Override
        public RoadConditionInfo[] newArray(int size) {
            return new RoadConditionInfo[size];
        }
    };

    @Override
    public String toString() {
        return "RoadConditionInfo{" +
                "status=" + status +
                ", lstOfLatLng=" + lstOfLatLng +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RoadConditionInfo that = (RoadConditionInfo) o;

        if (status != that.status) return false;
        // Points are compared in order with LatLng.equals, so a reversed path counts as a
        // different segment.
        return lstOfLatLng != null ? lstOfLatLng.equals(that.lstOfLatLng) : that.lstOfLatLng == null;

    }

    @Override
    public int hashCode() {
        int result = status;
        // With status 2 and a null list the hash is 31 * 2 + 0 = 62.
        result = 31 * result + (lstOfLatLng != null ? lstOfLatLng.hashCode() : 0);
        return result;
    }
}
