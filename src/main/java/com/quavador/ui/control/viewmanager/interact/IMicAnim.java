package com.quavador.ui.control.viewmanager.interact;

/**
 * <p/>
 * 悬浮球的动画接口
 */

public interface IMicAnim {

    /**
     * 开启正在聆听的动画
     */
    void startListening();

    /**
     * 停止正在聆听的动画
     */
    void stopListening();

    /**
     * 开启正在识别的动画
     */
    void startRecognition();

    /**
     * 停止正在识别的动画
     */
    void stopRecognition();
}
