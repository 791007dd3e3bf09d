/*
 * Static facade over the SDK singletons. initialize hands the app context and its trimmed package
 * name to IntegrateContext, passing null for the last two arguments. The other methods read from
 * their own singletons and do not check that initialize ran.
 */
package com.quavador.integrate.api;

import android.content.Context;

import com.quavador.integrate.api.speech.AiSpeechManager;
import com.quavador.integrate.contract.internal.binder.BinderPoolHolder;
import com.quavador.integrate.contract.internal.context.IntegrateContext;

/**
 * SDK 入口：初始化并绑定语音服务，提供语音能力。
 */
public class AiLitContext {

    /**
     * 初始化 SDK 并开始绑定远程语音服务。
     */
    public static void initialize(Context context) {
        // 与 UISDKInitialManager 使用相同的包名
        IntegrateContext.getInstance().initialize(context, context.getPackageName().trim(), null, null);
    }

    public static Context getContext() {
        return IntegrateContext.getInstance().getContext();
    }

    /**
     * @return 远程语音服务是否已就绪
     */
    public static boolean isSpeechReady() {
        return BinderPoolHolder.getInstance().isRemoteReady();
    }

    public static AiSpeechManager getSpeechManager() {
        return AiSpeechManager.getInstance();
    }
}
