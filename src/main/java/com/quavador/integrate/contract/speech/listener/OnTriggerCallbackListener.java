/*
 * Callbacks that follow the playback of a triggered wake-up word, keyed by the wake-up id: start,
 * failure, completion and interruption.
 */
package com.quavador.integrate.contract.speech.listener;

public interface OnTriggerCallbackListener {

    /**
     * 唤醒词播报开始
     */
    void onStarted(String id);

    /**
     * 唤醒词播报失败
     */
    void onFailed(String id, int what, String word);

    /**
     * 唤醒词播报完毕
     */
    void onFinished(String id);

    /**
     * 唤醒词触发但播报未完成情况下被打断
     */
    void onInterrupted(String id, int what, String word);
}
