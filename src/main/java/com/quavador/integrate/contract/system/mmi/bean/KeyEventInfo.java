package com.quavador.integrate.contract.system.mmi.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.KeyEvent;

/**
 * 跨进程传递按键事件：KeyEvent.CREATOR 只能还原普通 KeyEvent，这里还原为 {@link MmiKeyEvent}。
 */
public class KeyEventInfo implements Parcelable {

    private final MmiKeyEvent keyEvent;

    public KeyEventInfo(MmiKeyEvent keyEvent) {
        this.keyEvent = keyEvent;
    }

    public MmiKeyEvent toMmiKeyEvent() {
        return keyEvent;
    }

    public static final Creator<KeyEventInfo> CREATOR = new Creator<KeyEventInfo>() {
        @Override
        public KeyEventInfo createFromParcel(Parcel in) {
            return new KeyEventInfo(new MmiKeyEvent(KeyEvent.CREATOR.createFromParcel(in)));
        }

        @Override
        public KeyEventInfo[] newArray(int size) {
            return new KeyEventInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        keyEvent.writeToParcel(dest, flags);
    }

    @Override
    public String toString() {
        return "KeyEventInfo{" + keyEvent + '}';
    }
}
