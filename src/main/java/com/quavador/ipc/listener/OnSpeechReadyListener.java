/*
 * Callback pair a listener implements to hear that speech is ready or rebooted.
 */
package com.quavador.ipc.listener;

public interface OnSpeechReadyListener {
    void onSpeechReady();//可用
    void onSpeechRebooted();
}
