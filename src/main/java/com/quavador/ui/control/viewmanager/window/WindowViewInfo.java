/*
 * Carries a dialog's type, priority, state and package name across process boundaries as an
 * Android Parcelable. writeToParcel and the Parcel constructor must handle the fields in the same
 * order, and CREATOR is what the platform calls to rebuild single instances and arrays.
 */
package com.quavador.ui.control.viewmanager.window;

import android.os.Parcel;
import android.os.Parcelable;

public class WindowViewInfo implements Parcelable {
    private String mDialogType;
    private int mPriority;
    private String mState;
    private String mPkgName;

    public String getDialogType() {
        return mDialogType;
    }

    public void setDialogType(String dialogType) {
        this.mDialogType = dialogType;
    }

    public int getPriority() {
        return mPriority;
    }

    public void setPriority(int priority) {
        this.mPriority = priority;
    }

    public String getState() {
        return mState;
    }

    public void setState(String state) {
        this.mState = state;
    }

    public String getPkgName() {
        return mPkgName;
    }

    public void setPkgName(String pkgName) {
        this.mPkgName = pkgName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
            // The write order is type, priority, state, package name; the Parcel constructor reads
            // in exactly this order, so reordering or adding a field here needs the same change
            // there.
            parcel.writeString(mDialogType);
            parcel.writeInt(mPriority);
            parcel.writeString(mState);
            parcel.writeString(mPkgName);
    }


    /**
     * Creates an instance whose strings are null and whose priority is 0 until the setters run.
     */
    public WindowViewInfo(){

    }

    protected WindowViewInfo(Parcel in) {
        mDialogType = in.readString();
        mPriority = in.readInt();
        mState = in.readString();
        mPkgName = in.readString();
    }

    public static final Creator<WindowViewInfo> CREATOR = new Creator<WindowViewInfo>() {
        @Override
        public WindowViewInfo createFromParcel(Parcel in) {
            return new WindowViewInfo(in);
        }

        @Override
        public WindowViewInfo[] newArray(int size) {
            return new WindowViewInfo[size];
        }
    };

    @Override
    public String toString() {
        return "WindowViewInfo{" +
                "mDialogType='" + mDialogType + '\'' +
                ", mPriority=" + mPriority +
                ", mState='" + mState + '\'' +
                ", mPkgName='" + mPkgName + '\'' +
                '}';
    }
}
