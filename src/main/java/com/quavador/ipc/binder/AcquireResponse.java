package com.quavador.ipc.binder;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * 从 Binder 池按模块名获取 Binder 的结果。
 */
public class AcquireResponse implements Parcelable {

    private IBinder binder;
    private String moduleName;
    private int responseCode;

    public AcquireResponse(IBinder binder, String moduleName, int responseCode) {
        this.binder = binder;
        this.moduleName = moduleName;
        this.responseCode = responseCode;
    }

    protected AcquireResponse(Parcel in) {
        binder = in.readStrongBinder();
        moduleName = in.readString();
        responseCode = in.readInt();
    }

    public static final Creator<AcquireResponse> CREATOR = new Creator<AcquireResponse>() {
        @Override
        public AcquireResponse createFromParcel(Parcel in) {
            return new AcquireResponse(in);
        }

        @Override
        public AcquireResponse[] newArray(int size) {
            return new AcquireResponse[size];
        }
    };

    public IBinder getBinder() {
        return binder;
    }

    public String getModuleName() {
        return moduleName;
    }

    public int getResponseCode() {
        return responseCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStrongBinder(binder);
        dest.writeString(moduleName);
        dest.writeInt(responseCode);
    }

    @Override
    public String toString() {
        return "AcquireResponse{binder=" + binder + ", moduleName='" + moduleName + '\'' + ", responseCode=" + responseCode + '}';
    }
}
