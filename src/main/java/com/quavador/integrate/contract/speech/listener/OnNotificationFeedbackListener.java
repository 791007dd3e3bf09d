package com.quavador.integrate.contract.speech.listener;

/**
 * Feedback callbacks for one notification, keyed by the wake-up id.
 */
public interface OnNotificationFeedbackListener {

    /**
     * 初始化回调
     */
    void onInitialize(String id);

    /**
     * 选择回调
     *
     * @return 结果，如果返回空串，则代表不进行播放，用于使用TTS进行播放的时候使用。
     */
    String onSelect(String id, String action);

    /**
     * 播报失败或交互失败回调
     *
     * @param id   一次唤醒词的唯一标识
     * @param what 播报失败的原因
     * @param word 播报失败的文本
     * @return 播报的语音，如果返回空串，则代表不进行播放，用于使用TTS进行播放的时候使用。
     */
    String onFailed(String id, int what, String word);

    /**
     * 播报打断时的回调
     *
     * @param id   一次唤醒词的唯一标识
     * @param what 打断的原因
     * @param word 打断的文本
     */
    void onInterrupted(String id, int what, String word);
}
