/*
 * Contract an app implements so remote events can drive its home screen. AiHomeUiCallBackImpl
 * calls these methods from inside tasks given to MainThreadPool.execUiTask. The abstract methods
 * must be implemented. The three deprecated one-argument text methods have log-only defaults and
 * are still called, each one just before its two-argument form.
 */
package com.quavador.uisdk.home.view;

import com.quavador.lyra.ailog.AILog;

/**
 * UI界面控制相关接口
 */
public abstract class AbsHomeRemoteView {
    public abstract void addHomeOnly(String reason);

    /**
     * 显示主页
     */
    public abstract void displayHome(String reason);


    public abstract void hideHome();

    public abstract void onVoiceWake();

    public abstract void onVoiceSleep();

    public abstract void startListening();

    public abstract void stopListening();

    public abstract void startRecognition();

    public abstract void stopRecognition();

    public abstract void startLoading();

    public abstract void stopLoading();

    public abstract void showInputContext(String input, boolean isReplace);

    public abstract void showInputContextRealTime(String input, boolean isReplace);

    public abstract void showOutputContext(String output, boolean isReplace);

    /**
     * Override only when the text alone is wanted; the default logs under the tag
     * AbsHomeRemoteView, not under a subclass tag.
     */
    @Deprecated
    public void showInputContext(String input) {
        AILog.d("AbsHomeRemoteView", "[showInputContext] -> text = " + input);
    }

    @Deprecated
    public void showInputContextRealTime(String input) {
        AILog.d("AbsHomeRemoteView", "[showInputContextRealTime] -> text = " + input);
    }

    @Deprecated
    public void showOutputContext(String output) {
        AILog.d("AbsHomeRemoteView", "[showOutputContext] -> text = " + output);
    }
}
