/*
 * Public facade for the news media UI. A holder-idiom singleton forwards init, view installation
 * and the five playback controls (exit, pause, play, next, previous) to AiMediaRemoteManager.
 * Controls reach the remote server only after the manager has bound and the connection is alive;
 * before that, each control is logged as an error and dropped.
 */
package com.quavador.uisdk.media;

import android.content.Context;

public final class AiMedia {

    public final static AiMedia getInstance() {
        return Hold.instance;
    }

    private AiMedia() {
    }

    public final void init(Context context) {
        AiMediaRemoteManager.getInstance().init(context);
    }

    public final void setMediaRemoteViewImpl(AbsMediaRemoteView remoteViewImpl) {
        AiMediaRemoteManager.getInstance().setRemoteViewImpl(remoteViewImpl);
    }

    /**
     * 关闭新闻播放模块
     */
    public void newsExit() {
        AiMediaRemoteManager.getInstance().newsExit();
    }

    /**
     * 暂停新闻播放
     */
    public void newsPause() {
        AiMediaRemoteManager.getInstance().newsPause();
    }

    /**
     * 继续播放新闻
     */
    public void newsPlay() {
        AiMediaRemoteManager.getInstance().newsPlay();
    }

    /**
     * 切换到下一个
     */
    public void newsNext() {
        AiMediaRemoteManager.getInstance().newsNext();
    }

    /**
     * 切换到上一个
     */
    public void newsPrevious() {
        AiMediaRemoteManager.getInstance().newsPrevious();
    }

    /**
     * Class initialization of Hold creates the instance lazily and thread-safely on the first
     * getInstance call.
     */
    static final class Hold {
        static final AiMedia instance = new AiMedia();
    }
}
