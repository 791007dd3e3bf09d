/*
 * Describes one text-to-speech request: an id, the text, an int priority, an audio focus type and
 * a playback listener. Instances come from the Builder or from a Parcel. The builder path fills an
 * empty id with a random UUID and resets an out-of-range priority to normal. Parceling carries the
 * id, text, priority and focus type, but not the listener.
 */
package com.quavador.integrate.contract.speech;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quavador.integrate.contract.speech.listener.OnTtsPlayListener;

import java.util.UUID;

/**
 * Class desc: speak and tts 对象
 */
public class SpeakInfo implements Parcelable {


    /**
     * 音色：男声。
     */
    public static final String SPEAKER_MAN_GDG = "gdgm";

    /**
     * 音色：女声。
     */
    public static final String SPEAKER_FEMALE_LZL = "zhilingf";

    public static final String SPEAKER_RANDOM_CHANGE = null;

    private static final String SPEAKER_MAN_GEYOU = "geyou";
    private static final String SPEAKER_MAN_XIJUN = "xijunm";

    private static final String SPEAKER_FEMALE_LUCY = "lucyf";
    private static final String SPEAKER_FEMALE_LUCY2 = "lucy2f";
    private static final String SPEAKER_FEMALE_HYANI = "hyanif";
    private static final String SPEAKER_FEMALE_QIANRAN = "qianranf";

    /**
     * 0为预留的最小等级
     */
    public static final int PRIORITY_RESERVED = 0;
    /**
     * 1为普通优先级（缺省选项）。
     */
    public static final int PRIORITY_NORMAL = 1;
    /**
     * 2为高优先级。
     */
    public static final int PRIORITY_HIGH = 2;
    /**
     * 3为紧急优先级。
     */
    public static final int PRIORITY_EMERGENCY = 3;

    /**
     * The unique id of speak process
     * If id is empty, a UUID string is used for it.
     */
    private String id;

    /**
     * The text which you want to speak
     */
    private String text;

    /**
     * Play priority。
     */
    private int priority;

    /**
     * Audio focus type.
     */
    private int audioFocusType;

    private OnTtsPlayListener listener;


    /**
     * The only non-parcel constructor, reached through Builder.build and its priority variants.
     */
    private SpeakInfo(Builder buidler) {
        this.id = buidler.id;
        this.text = buidler.text;
        this.priority = buidler.priority;
        this.audioFocusType = buidler.audioFocusType;
        this.listener = buidler.listener;

        if (TextUtils.isEmpty(id)) {
            id = String.valueOf(UUID.randomUUID());
        }

        // Priorities outside 0..3 become normal, so 7 or -1 become 1, while 0 is kept.
        if (priority < PRIORITY_RESERVED || priority > PRIORITY_EMERGENCY) {
            priority = PRIORITY_NORMAL;
        }
    }

    /**
     * Reads the fields in the exact order writeToParcel writes them. The listener is not in the
     * parcel, so it is null here, and the id and priority fallbacks are not applied again.
     */
    protected SpeakInfo(Parcel in) {
        id = in.readString();
        text = in.readString();
        priority = in.readInt();
        audioFocusType = in.readInt();
    }

    /**
     * Parcelable factory that rebuilds instances through the parcel constructor.
     */
    public static final Creator<SpeakInfo> CREATOR = new Creator<SpeakInfo>() {
        @Override
        public SpeakInfo createFromParcel(Parcel in) {
            return new SpeakInfo(in);
        }

        @Override
        public SpeakInfo[] newArray(int size) {
            return new SpeakInfo[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }

    public int getPriority() {
        return priority;
    }

    public int getAudioFocusType() {
        return audioFocusType;
    }

    public OnTtsPlayListener getListener() {
        return listener;
    }


    @Override
    public String toString() {
        return "SpeakInfo{" +
                "id='" + id + '\'' +
                ", text='" + text + '\'' +
                ", priority=" + priority +
                ", audioFocusType=" + audioFocusType +
                ", listener=" + listener +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the parcel constructor's read order: id, text, priority, audio
        // focus type.
        dest.writeString(id);
        dest.writeString(text);
        dest.writeInt(priority);
        dest.writeInt(audioFocusType);
    }


    /*================================================================================
     * Builder
     */

    public static class Builder {


        private String id;
        private String text;
        private int priority;
        private int audioFocusType;
        private OnTtsPlayListener listener;


        /**
         * Uses the normal priority and audio focus type 3.
         *
         * @param text speak text
         */
        public Builder(String text) {
            // Passes an empty id, which build replaces with a UUID, and audio focus type 3
            // unchanged.
            this("", text, PRIORITY_NORMAL, 3, null);
        }

        public Builder(String text, int priority) {
            this("", text, priority, 3, null);
        }

        public Builder(String id, String text, int priority, int audioFocusType) {
            this(id, text, priority, audioFocusType, null);
        }

        /**
         * Stores values as given. The id and priority are normalized only when SpeakInfo is
         * constructed.
         */
        public Builder(String id, String text, int priority, int audioFocusType, OnTtsPlayListener listener) {
            this.id = id;
            this.text = text;
            this.priority = priority;
            this.audioFocusType = audioFocusType;
            this.listener = listener;
        }


        public Builder setListener(OnTtsPlayListener listener) {
            this.listener = listener;
            return this;
        }



        public SpeakInfo build() {
            return new SpeakInfo(this);
        }

        public SpeakInfo buildNormal() {
            // Overwrites the builder's own priority, so a later plain build on the same builder
            // also uses normal.
            this.priority = PRIORITY_NORMAL;

            return build();
        }

        public SpeakInfo buildHigh() {
            // Same as buildNormal but with priority 2, which also stays on the builder.
            this.priority = PRIORITY_HIGH;

            return build();
        }

        public SpeakInfo buildEmergency() {
            this.priority = PRIORITY_EMERGENCY;
            return build();
        }

    }

}
