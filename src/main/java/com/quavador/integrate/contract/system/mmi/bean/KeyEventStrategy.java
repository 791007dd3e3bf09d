/*
 * Carries three key-event reception settings (an enabled flag, a background-key flag and a
 * priority) and moves them across process boundaries as a Parcelable. The Parcel constructor,
 * readFromParcel and writeToParcel all share one layout: a byte for each flag, then an int for the
 * priority. Any new field must take the same position in all three, or values read back shift into
 * the wrong fields.
 */
package com.quavador.integrate.contract.system.mmi.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyEventStrategy implements Parcelable {

    /**
     * keyevent是否需要接收
     */
    private boolean isEnable = true;

    /**
     * 是否相应后台按键，默认是拒绝的
     */
    private boolean isBackgroundEnable = false;

    /**
     * keyevent 接收优先级
     */
    private int priority = 1000;

    public KeyEventStrategy() {
    }

    protected KeyEventStrategy(Parcel in) {
        // A flag reads back as true for any nonzero byte, which matches the 1 or 0 written by
        // writeToParcel.
        isEnable = in.readByte() != 0;
        isBackgroundEnable = in.readByte() != 0;
        priority = in.readInt();
    }

    public boolean isEnable() {
        return isEnable;
    }

    public void setEnable(boolean enable) {
        isEnable = enable;
    }

    public boolean isBackgroundEnable() {
        return isBackgroundEnable;
    }

    public void setBackgroundEnable(boolean backgroundEnable) {
        isBackgroundEnable = backgroundEnable;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "KeyEventStrategy{" +
                "isEnable=" + isEnable +
                ", isBackgroundEnable=" + isBackgroundEnable +
                ", priority=" + priority +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(isEnable ? (byte) 1 : (byte) 0);
        dest.writeByte(isBackgroundEnable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.priority);
    }

    /**
     * Fills an existing instance in place instead of creating a new one, reading in exactly the
     * same order as the Parcel constructor.
     */
    public void readFromParcel(Parcel in) {
        this.isEnable = in.readByte() != 0;
        this.isBackgroundEnable = in.readByte() != 0;
        this.priority = in.readInt();
    }

    /**
     * Required by Parcelable so that unparceling builds instances through the Parcel constructor;
     * newArray only allocates an array of null slots.
     */
    public static final Creator<KeyEventStrategy> CREATOR = new Creator<KeyEventStrategy>() {
        @Override
        public KeyEventStrategy createFromParcel(Parcel source) {
            return new KeyEventStrategy(source);
        }

        @Override
        public KeyEventStrategy[] newArray(int size) {
            return new KeyEventStrategy[size];
        }
    };
}
