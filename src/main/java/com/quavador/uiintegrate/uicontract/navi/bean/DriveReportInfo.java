/*
 * Holds one drive report, a driving-behavior string plus four long measures, and moves it between
 * processes as an Android Parcelable. Fields are filled through setters after the no-argument
 * constructor. The Parcel constructor restores them in exactly the order writeToParcel wrote them.
 */
package com.quavador.uiintegrate.uicontract.navi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DriveReportInfo implements Parcelable{

    /**
     * driveBehaviorJson是String类型
     * driveTime,avgSpeed,maxSpeed,totalMileage是long类型
     */
    private String driveBehaviorJson;

    private long driveTime;

    private long avgSpeed;

    private long maxSpeed;

    private long totalMileage;

    public DriveReportInfo(){

    }

    public String getDriveBehaviorJson() {
        return driveBehaviorJson;
    }

    public void setDriveBehaviorJson(String driveBehaviorJson) {
        this.driveBehaviorJson = driveBehaviorJson;
    }

    public long getDriveTime() {
        return driveTime;
    }

    public void setDriveTime(long driveTime) {
        this.driveTime = driveTime;
    }

    public long getAvgSpeed() {
        return avgSpeed;
    }

    public void setAvgSpeed(long avgSpeed) {
        this.avgSpeed = avgSpeed;
    }

    public long getMaxSpeed() {
        return maxSpeed;
    }

    public void setMaxSpeed(long maxSpeed) {
        this.maxSpeed = maxSpeed;
    }

    public long getTotalMileage() {
        return totalMileage;
    }

    public void setTotalMileage(long totalMileage) {
        this.totalMileage = totalMileage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor must read in this same order, field for field, so a new field has
        // to be added at the same position in both methods.
        dest.writeString(this.driveBehaviorJson);
        dest.writeLong(this.driveTime);
        dest.writeLong(this.avgSpeed);
        dest.writeLong(this.maxSpeed);
        dest.writeLong(this.totalMileage);
    }

    /**
     * A null driveBehaviorJson survives the trip, since readString returns null for a string that
     * was written as null.
     */
    protected DriveReportInfo(Parcel in) {
        this.driveBehaviorJson = in.readString();
        this.driveTime = in.readLong();
        this.avgSpeed = in.readLong();
        this.maxSpeed = in.readLong();
        this.totalMileage = in.readLong();
    }

    /**
     * Android finds this static field by name to rebuild instances from a Parcel, and newArray
     * supplies typed arrays of the class.
     */
    public static final Parcelable.Creator<DriveReportInfo> CREATOR = new Parcelable.Creator<DriveReportInfo>() {
        @Override
        public DriveReportInfo createFromParcel(Parcel source) {
            return new DriveReportInfo(source);
        }

        @Override
        public DriveReportInfo[] newArray(int size) {
            return new DriveReportInfo[size];
        }
    };

    @Override
    public String toString(){

        // Every value, the numbers included, is wrapped in single quotes, so this output is not
        // JSON and should not be parsed.
        return "{driveBehaviorJson='"+driveBehaviorJson+"' , driveTime='"+driveTime+"' , avgSpeed='"+avgSpeed+"' , maxSpeed='"+maxSpeed+"' , totalMileage='"+totalMileage+"' }" ;
    }
}
