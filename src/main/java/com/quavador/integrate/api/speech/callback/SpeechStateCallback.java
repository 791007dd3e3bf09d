package com.quavador.integrate.api.speech.callback;

/**
 * 语音对话状态回调。
 */
public abstract class SpeechStateCallback {

    /**
     * 对话开始
     */
    public void onInteractionStart(String msg) {
    }

    /**
     * 对话结束
     */
    public void onInteractionEnd(String msg) {
    }
}
