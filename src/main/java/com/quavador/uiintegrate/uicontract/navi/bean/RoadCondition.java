/*
 * Describes one road condition: a type string, a description, a position, and a list of
 * RoadConditionInfo segments, each with its own status and points. It travels between processes as
 * a Parcelable, with position and segments written as nested Parcelables. RoadConditionAdapter
 * converts it to JSON, and equals and hashCode cover all four fields.
 */
package com.quavador.uiintegrate.uicontract.navi.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class RoadCondition implements Parcelable {
    /**
     * 路况类型，与 RoadConditionType 对应
     */
    private String type;
    private String desc;
    private LatLng position;
    /**
     * 各段路况信息
     */
    private List<RoadConditionInfo> lstOfRcInfos = new ArrayList<>();

    public RoadCondition() {
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public LatLng getPosition() {
        return position;
    }

    public void setPosition(LatLng position) {
        this.position = position;
    }

    public List<RoadConditionInfo> getLstOfRcInfos() {
        return lstOfRcInfos;
    }

    /**
     * Stores the list as given, null included, so callers of the getter cannot assume the initial
     * empty list is still in place.
     */
    public void setLstOfRcInfos(List<RoadConditionInfo> lstOfRcInfos) {
        this.lstOfRcInfos = lstOfRcInfos;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.type);
        dest.writeString(this.desc);
        // writeParcelable records the class name with the value, so a null position comes back as
        // null; readParcelable below uses LatLng's class loader to find that class.
        dest.writeParcelable(this.position, flags);
        // writeTypedList stores a count and then each element; a null list is written as -1, which
        // createTypedArrayList turns back into null.
        dest.writeTypedList(this.lstOfRcInfos);
    }

    /**
     * Must read in the order writeToParcel wrote: type, desc, position, then the segment list.
     */
    protected RoadCondition(Parcel in) {
        this.type = in.readString();
        this.desc = in.readString();
        this.position = in.readParcelable(LatLng.class.getClassLoader());
        this.lstOfRcInfos = in.createTypedArrayList(RoadConditionInfo.CREATOR);
    }

    public static final Creator<RoadCondition> CREATOR = new Creator<RoadCondition>() {
        @Override
        public RoadCondition createFromParcel(Parcel source) {
            return new RoadCondition(source);
        }

        @Override
        public RoadCondition[] newArray(int size) {
            return new RoadCondition[size];
        }
    };

    @Override
    public String toString() {
        return "RoadCondition{" +
                "type='" + type + '\'' +
                ", desc='" + desc + '\'' +
                ", position=" + position +
                ", lstOfRcInfos=" + lstOfRcInfos +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        RoadCondition that = (RoadCondition) o;

        if (type != null ? !type.equals(that.type) : that.type != null) return false;
        if (desc != null ? !desc.equals(that.desc) : that.desc != null) return false;
        if (position != null ? !position.equals(that.position) : that.position != null)
            return false;
        // List.equals compares segments pairwise in order, so the same segments in a different
        // order are not equal.
        return lstOfRcInfos != null ? lstOfRcInfos.equals(that.lstOfRcInfos) : that.lstOfRcInfos == null;

    }

    @Override
    public int hashCode() {
        int result = type != null ? type.hashCode() : 0;
        result = 31 * result + (desc != null ? desc.hashCode() : 0);
        result = 31 * result + (position != null ? position.hashCode() : 0);
        result = 31 * result + (lstOfRcInfos != null ? lstOfRcInfos.hashCode() : 0);
        return result;
    }
}
