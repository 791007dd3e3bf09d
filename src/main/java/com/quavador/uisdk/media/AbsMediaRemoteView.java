package com.quavador.uisdk.media;

import com.quavador.uiintegrate.uicontract.media.bean.NewsBean;

/**
 * View implemented by the host app for news playback. init and the prompt hooks default to no-ops,
 * so only the three abstract methods must be overridden.
 */
public abstract class AbsMediaRemoteView {

    /**
     * 初始化调用
     */
    public void init() {
    }

    /**
     * 显示新闻播放View
     */
    public abstract void showNewsView();

    /**
     * 隐藏播放View
     */
    public abstract void hideNewsView();

    /**
     * 更新播放信息
     *
     * @param data NewsBean
     */
    public abstract void updateNewsInfo(NewsBean data);

    /**
     * 添加提示音
     *
     * @param flag
     */
    public void addPromptItem(String flag) {
    }

    /**
     * 取消提示音
     *
     * @param flag
     */
    public void removePromptItem(String flag) {
    }

}
