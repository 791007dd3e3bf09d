/*
 * Parcelable news data that reuses its parent's parcel reading and adds its own CREATOR, so a
 * parcel is rebuilt as a NewsBean.
 */
package com.quavador.uiintegrate.uicontract.media.bean;

import android.os.Parcel;

import com.quavador.integrate.contract.business.news.TobNewsBean;

/**
 * 新闻播放信息: 字段及 Parcel 顺序与 {@link TobNewsBean} 相同.
 */
public class NewsBean extends TobNewsBean {

    public NewsBean() {
    }

    public NewsBean(Parcel in) {
        super(in);
    }

    /**
     * AiMediaUIClientInterface.Stub calls this when the presence flag is nonzero.
     */
    public static final Creator<NewsBean> CREATOR = new Creator<NewsBean>() {
        @Override
        public NewsBean createFromParcel(Parcel source) {
            return new NewsBean(source);
        }

        @Override
        public NewsBean[] newArray(int size) {
            return new NewsBean[size];
        }
    };
}
