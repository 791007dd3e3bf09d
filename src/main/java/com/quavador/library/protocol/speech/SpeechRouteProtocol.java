/*
 * Holds route names for speech: four actions, a MODULE and PROVIDER that both equal "speech", and
 * a biz pair. In that pair MODULE_BIZ is all lowercase while PROVIDER_BIZ is camel case, so
 * case-sensitive comparisons treat them as different strings.
 */
package com.quavador.library.protocol.speech;

public class SpeechRouteProtocol {

    public static final String ACTION_WAKEUP = "wakeUpTrigger";
    public static final String ACTION_INPUTER = "inputerMsg";

    public static final String ACTION_TTS = "ttsCallback";
    public static final String ACTION_SPEECH = "speech";

    public static final String ACTION_SPEECH_BIZ = "speechBiz";

    public static final String MODULE = "speech";
    public static final String PROVIDER = "speech";

    public static final String MODULE_BIZ = "speechbiz";
    public static final String PROVIDER_BIZ = "speechBiz";
}
