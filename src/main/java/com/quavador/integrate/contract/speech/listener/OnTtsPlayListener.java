/*
 * TTS playback callbacks keyed by an id. onPlayEnd reports its reason using the two codes declared
 * here.
 */
package com.quavador.integrate.contract.speech.listener;

public interface OnTtsPlayListener {
    int REASON_FINISH = 0;
    int REASON_INTERRUPTED = 1;

    /**
     * 播放开始回调
     */
    void onPlayBeginning(String id);

    /**
     * 播放结束回调
     */
    void onPlayEnd(String id, int reason);

    /**
     * 播放错误回调
     */
    void onPlayError(String id, String error);
}
