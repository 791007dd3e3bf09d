/*
 * Holds a trigger time in utc and a content string, can be sent across processes as a Parcelable,
 * and compares by value through equals and hashCode.
 */
package com.quavador.uiintegrate.uicontract.alarm.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Alarm implements Parcelable {
    //触发时间
    private long utc;
    private String content;

    public long getUtc() {
        return utc;
    }

    public void setUtc(long utc) {
        this.utc = utc;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order, utc then content, must match the reads in the Parcel constructor, or
        // the values land in the wrong fields.
        dest.writeLong(this.utc);
        dest.writeString(this.content);
    }

    public Alarm() {
    }

    protected Alarm(Parcel in) {
        this.utc = in.readLong();
        this.content = in.readString();
    }

    /**
     * The Parcelable mechanism looks up this static CREATOR to rebuild Alarm objects through the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<Alarm> CREATOR = new Parcelable.Creator<Alarm>() {
        @Override
        public Alarm createFromParcel(Parcel source) {
            return new Alarm(source);
        }

        @Override
        public Alarm[] newArray(int size) {
            return new Alarm[size];
        }
    };

    @Override
    public String toString() {
        return "Alarm{" +
                "utc=" + utc +
                ", content='" + content + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Because getClass is used rather than instanceof, an instance of a subclass never equals
        // a plain Alarm.
        if (o == null || getClass() != o.getClass()) return false;

        Alarm alarm = (Alarm) o;

        if (utc != alarm.utc) return false;
        return content != null ? content.equals(alarm.content) : alarm.content == null;

    }

    @Override
    public int hashCode() {
        // Folds the 64-bit utc into 32 bits by XORing its high and low halves; for example, utc
        // 0x100000001 gives 1 ^ 1 = 0.
        int result = (int) (utc ^ (utc >>> 32));
        result = 31 * result + (content != null ? content.hashCode() : 0);
        return result;
    }
}
