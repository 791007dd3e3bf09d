/*
 * Bundles the inputs for one ASR run over an audio file: an id, the file path, a VAD pause time
 * and a callback listener. Instances come from the Builder, which takes the path and pause time up
 * front, an id optionally, and the listener through a chained setter. When no id is given, the
 * constructor fills one in from a random UUID, so each intent can be told apart. Only id, path and
 * pause time cross a Parcel; the listener is not written, so an unparceled intent carries a null
 * listener.
 */
package com.quavador.integrate.contract.professional.speech;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quavador.integrate.contract.professional.speech.listener.OnAsrTriggerListener;

import java.util.UUID;

/**
 * 触发ASR的参数包
 */
public class TriggerAsrIntent implements Parcelable {

    /**
     * VAD超时
     */
    private static final String ERROR_VAD_TIMEOUT = "072101";
    /**
     * ASR无结果
     */
    private static final String ERROR_ASR_NORESULT = "072102";
    /**
     * 服务端超时
     */
    private static final String ERROR_SERVICE_TIMEOUT = "072103";
    /**
     * 服务端错误
     */
    private static final String ERROR_SERVICE_ERROR = "072104";
    /**
     * 本条触发意图对应的ID，如果需要区分，请设置内容有意义的唯一值,否则系统会自己生成
     */
    private String id;
    /**
     * 待处理音频文件的存储路径
     */
    private String path;
    /**
     * VAD 停顿时间
     */
    private long vadPauseTime;
    /**
     * asr 触发返回监听器
     */
    private OnAsrTriggerListener listener;

    public TriggerAsrIntent(Builder builder) {
        this.id = builder.id;
        this.path = builder.path;
        this.vadPauseTime = builder.vadPauseTime;
        this.listener = builder.listener;

        // TextUtils.isEmpty covers both null and "", so the two-argument Builder and an explicitly
        // empty id both end up with a generated id.
        if(TextUtils.isEmpty(this.id)) {
            this.id = String.valueOf(UUID.randomUUID());
        }
    }

    /**
     * Field order must match writeToParcel: id, then path, then pause time.
     */
    protected TriggerAsrIntent(Parcel in) {
        id = in.readString();
        path = in.readString();
        vadPauseTime = in.readLong();
    }

    /**
     * The platform uses this to rebuild intents from a Parcel and to size typed arrays.
     */
    public static final Creator<TriggerAsrIntent> CREATOR = new Creator<TriggerAsrIntent>() {
        @Override
        public TriggerAsrIntent createFromParcel(Parcel in) {
            return new TriggerAsrIntent(in);
        }

        @Override
        public TriggerAsrIntent[] newArray(int size) {
            return new TriggerAsrIntent[size];
        }
    };

    public String getId() {
        return id;
    }

    public String getPath() {
        return path;
    }

    public long getVadPauseTime() {
        return vadPauseTime;
    }

    public OnAsrTriggerListener getListener() {
        return listener;
    }

    @Override
    public String toString() {
        return "TriggerAsrIntent{" +
                "id='" + id + '\'' +
                ", path='" + path + '\'' +
                ", vadPauseTime=" + vadPauseTime +
                ", listener=" + listener +
                '}';
    }

    /**
     * The Builder's fields mirror the outer class, and build hands the Builder itself to the outer
     * constructor, which copies them.
     */
    public static class Builder{
        private String id;
        private String path;
        private long vadPauseTime;
        private OnAsrTriggerListener listener;

        public Builder(String path, long vadPauseTime){
            this.path = path;
            this.vadPauseTime = vadPauseTime;
        }

        public Builder(String id, String path, long vadPauseTime){
            this.id = id;
            this.path = path;
            this.vadPauseTime = vadPauseTime;
        }

        /**
         * Returns this so the call can chain straight into build.
         */
        public Builder setListener(OnAsrTriggerListener listener) {
            this.listener = listener;
            return this;
        }

        public TriggerAsrIntent build(){
            TriggerAsrIntent url =  new TriggerAsrIntent(this);
            return url;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These three writes and the three reads in the Parcel constructor must keep the same
        // order and types.
        dest.writeString(id);
        dest.writeString(path);
        dest.writeLong(vadPauseTime);
    }
}
