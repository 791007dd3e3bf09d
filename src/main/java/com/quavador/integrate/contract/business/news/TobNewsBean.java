/*
 * Carries the state of one audio item between processes as an Android Parcelable: its names, cover
 * URL, type, length and two state strings. The Parcel constructor and writeToParcel read and write
 * the eight fields in the same fixed order. CREATOR lets the framework rebuild instances through
 * that constructor. toString renders the fields as JSON-like text.
 */
package com.quavador.integrate.contract.business.news;

import android.os.Parcel;
import android.os.Parcelable;

public class TobNewsBean implements Parcelable {
    /**
     * 书名
     */
    private String song;
    /**
     * 作者
     */
    private String singer;
    /**
     * 专辑名
     */
    private String album;
    /**
     * 封面url
     */
    private String imageUrl;
    /**
     * 音频类型
     */
    private String audioType;
    /**
     * 音频长度
     */
    private int duration;

    /**
     * 是否在播放
     */
    private String playState;

    /**
     * 是否在运行
     */
    private String runningState;

    /**
     * Leaves every field at its Java default: null strings and a duration of 0.
     */
    public TobNewsBean() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them, with duration as an int in
     * sixth place. Adding, removing or reordering a field on one side without the other shifts
     * every later read.
     */
    public TobNewsBean(Parcel in) {
        song = in.readString();
        singer = in.readString();
        album = in.readString();
        imageUrl = in.readString();
        audioType = in.readString();
        duration = in.readInt();
        playState = in.readString();
        runningState = in.readString();
    }

    public String getSong() {
        return song;
    }

    public void setSong(String song) {
        this.song = song;
    }

    public String getSinger() {
        return singer;
    }

    public void setSinger(String singer) {
        this.singer = singer;
    }

    public String getAlbum() {
        return album;
    }

    public void setAlbum(String album) {
        this.album = album;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getAudioType() {
        return audioType;
    }

    public void setAudioType(String audioType) {
        this.audioType = audioType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getPlayState() {
        return playState;
    }

    public void setPlayState(String isPlaying) {
        this.playState = isPlaying;
    }

    public String getRunningState() {
        return runningState;
    }

    public void setRunningState(String isRunning) {
        this.runningState = isRunning;
    }

    @Override
    public String toString() {
        // Builds the text by concatenation. The two state fields appear under the keys isPlaying
        // and isRunning rather than their field names, duration is quoted like the strings, and a
        // null field prints as null inside quotes.
        return "{" +
                "\"song\":\"" + song + '\"' +
                ", \"singer\":\"" + singer + '\"' +
                ", \"album\":\"" + album + '\"' +
                ", \"imageUrl\":\"" + imageUrl + '\"' +
                ", \"audioType\":\"" + audioType + '\"' +
                ", \"duration\":\"" + duration + '\"' +
                ", \"isPlaying\":\"" + playState + '\"' +
                ", \"isRunning\":\"" + runningState + '\"' +
                ", " + '}';
    }

    @Override
    public int describeContents() {
        // 0 signals that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must stay in step with the Parcel constructor, which reads the same eight
        // values back positionally.
        dest.writeString(song);
        dest.writeString(singer);
        dest.writeString(album);
        dest.writeString(imageUrl);
        dest.writeString(audioType);
        dest.writeInt(duration);
        dest.writeString(playState);
        dest.writeString(runningState);
    }

    /**
     * Required by Parcelable: createFromParcel delegates to the Parcel constructor, and newArray
     * returns an array of the requested size whose entries are all null.
     */
    public static final Creator<TobNewsBean> CREATOR = new Creator<TobNewsBean>() {
        @Override
        public TobNewsBean createFromParcel(Parcel source) {
            return new TobNewsBean(source);
        }

        @Override
        public TobNewsBean[] newArray(int size) {
            return new TobNewsBean[size];
        }
    };

}
