/*
 * Do-nothing AbsHomeRemoteView that AiHomeUiCallBackImpl installs until an app supplies its own
 * view. Each abstract method is implemented only as a debug log under the tag
 * EmptyHomeUiListenerImpl, so events stay visible in the logs while nothing is drawn.
 */
package com.quavador.uisdk.home.view;

import com.quavador.lyra.ailog.AILog;

/**
 * 空实现，供未设置remoteView实现类时调用
 */
public final class EmptyHomeRemoteView extends AbsHomeRemoteView {

    private final String TAG = "EmptyHomeUiListenerImpl";

    @Override
    public void addHomeOnly(String reason) {
        AILog.d(TAG, "[addHomeOnly] -> reason = " + reason);
    }

    @Override
    public void displayHome(String reason) {
        AILog.d(TAG, "[displayHome] -> reason = " + reason);
    }

    @Override
    public void hideHome() {
        AILog.d(TAG, "[hideHome] ");
    }

    @Override
    public void onVoiceWake() {
        AILog.d(TAG, "[onVoiceWake] ");
    }

    @Override
    public void onVoiceSleep() {
        AILog.d(TAG, "[onVoiceSleep] ");
    }

    @Override
    public void startListening() {
        AILog.d(TAG, "[startListening] ");
    }

    @Override
    public void stopListening() {
        AILog.d(TAG, "[stopListening] ");
    }

    @Override
    public void startRecognition() {
        AILog.d(TAG, "[startRecognition] ");
    }

    @Override
    public void stopRecognition() {
        AILog.d(TAG, "[stopRecognition] ");
    }

    @Override
    public void startLoading() {
        AILog.d(TAG, "[startLoading] ");
    }

    @Override
    public void stopLoading() {
        AILog.d(TAG, "[stopLoading] ");
    }

    /**
     * The deprecated one-argument forms are not overridden here, so one showInputContextJson event
     * logs twice. It logs first under AbsHomeRemoteView with the text alone, then here with the
     * flag, e.g. "text = hi" followed by "text = hi, isReplace=true".
     */
    @Override
    public void showInputContext(String input, boolean isReplace) {
        AILog.d(TAG, "[showInputContext] -> text = " + input + ", isReplace=" + isReplace);

    }

    @Override
    public void showInputContextRealTime(String input, boolean isReplace) {
        AILog.d(TAG, "[showInputContextRealTime] -> text = " + input + ", isReplace=" + isReplace);

    }

    @Override
    public void showOutputContext(String output, boolean isReplace) {
        AILog.d(TAG, "[showOutputContext] -> text = " + output + ", isReplace=" + isReplace);

    }
}
