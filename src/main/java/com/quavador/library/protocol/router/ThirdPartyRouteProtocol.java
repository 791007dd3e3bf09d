/*
 * Names the routes shared with a third-party side. These are actions for shared values, TTS,
 * recording input, wake-up and the dialog manager, two provider names, a location key, and the set
 * and get commands for shared data.
 */
package com.quavador.library.protocol.router;

/**
 * The Protocol of Third Party
 */

public class ThirdPartyRouteProtocol {
    /** 用于获取/设置三方数据 */
    public static final String ACTION_VALUE = "sharedValue";

    /** 请求tts的action */
    public static final String ACTION_TTS = "tts";
    /**
     * Each callback action is its request action with "Callback" appended, so "tts" becomes
     * "ttsCallback".
     */
    public static final String ACTION_TTS_CALLBACK = "ttsCallback";

    /** 录音映射action */
    public static final String ACTION_INPUTER = "inputer";
    public static final String ACTION_INPUTER_CALLBACK = "inputerCallback";

    /** 唤醒映射action */
    public static final String ACTION_WAKEUP = "wakeUp";
    /** 请求dialogManager的action*/
    public static final String ACTION_DM = "dialogManager";

    /* 各服务provider */
    public static final String PROVIDER_SERVICE = "thirdParty";
    public static final String PROVIDER_CLIENT = "engineJar";
    /** 预定义的key */
    public static class KeyNameSet {
        /** 位置信息 */
        public static final String KEY_LOCATION = "location";
    }

    /** 预定义的command */
    public static class Identify {

        /** 设置共享数据 */
        public static final String VALUE_SET = "value.shared.set";
        /** 获取共享数据,包含结果,可调用 */
        public static final String VALUE_GET = "value.shared.get";
    }
}
