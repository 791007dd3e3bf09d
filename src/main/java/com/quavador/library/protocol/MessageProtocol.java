/*
 * Defines the topic strings that modules publish and listen for when exchanging messages: system
 * readiness, built-in recognition and synthesis events, dialog stages, wake-up, vehicle and
 * network status, widget content, input and output text, and avatar states. Each topic is a plain
 * string constant, so the literal is written once.
 */
package com.quavador.library.protocol;

/**
 * 读写用于模块交互的通用消息（Message）
 */

public class MessageProtocol {

    // 系统状态信息
    public static final String KERNEL_READY = "sys.kernel.ready";
    public static final String RESOURCE_UPDATED = "sys.resource.updated";
    public static final String TTS_READY = "sys.tts.ready";
    public static final String INVOKE_READY = "sys.invoke.ready";

    // 内置语音识别信息
    public static final String MESSAGE_ASR_START = "message.asr.start";
    /**
     * The recognition topics share the "message.asr." prefix and differ only in the last segment:
     * start, pcm, rms, presult, fresult or err.
     */
    public static final String MESSAGE_ASR_PCM = "message.asr.pcm";
    public static final String MESSAGE_ASR_RMS = "message.asr.rms";
    public static final String MESSAGE_ASR_PR = "message.asr.presult";
    public static final String MESSAGE_ASR_FR = "message.asr.fresult";
    public static final String MESSAGE_ASR_ERR = "message.asr.err";

    // 内置语音合成信息
    public static final String MESSAGE_TTS_RESULT = "message.tts.callback";

    // 上传结果
    public static final String UPLOAD_RESULT = "sys.upload.result";

    // 语义理解事件
    public static final String DM_OUTPUT = "dm.output";

    // VAD 事件
    public static final String VAD_BEGIN = "sys.vad.begin";
    public static final String VAD_END = "sys.vad.end";

    // 唤醒事件
    public static final String WAKEUP_RESULT = "sys.wakeup.result";

    // 车辆 ACC 状态
    public static final String MESSAGE_ACC_ON = "acc.status.on";
    /**
     * ACC on and off are separate topics rather than one topic carrying a status value.
     */
    public static final String MESSAGE_ACC_OFF = "acc.status.off";

    /**
     * Network changes likewise use one topic per state, both under the "network.change." prefix.
     */
    public static final String MESSAGE_NETWORK_LOST = "network.change.lost";
    public static final String MESSAGE_NETWORK_AVAILABLE = "network.change.available";


    /**
     * 对话消息
     */
    public static final String DIALOG = "sys.dialog.";
    /**
     * Each dialog topic appends a stage to the DIALOG prefix. For example, DIALOG_START becomes
     * "sys.dialog.start", so all four share that prefix.
     */
    public static final String DIALOG_START = DIALOG + "start";
    public static final String DIALOG_CONTINUE = DIALOG + "continue";
    public static final String DIALOG_END = DIALOG + "end";
    public static final String DIALOG_ERROR = DIALOG + "error";

    //微件消息
    public static final String WIDGET_LIST="context.widget.list";
    public static final String WIDGET_TEXT="context.widget.text";
    public static final String WIDGET_CUSTOM="context.widget.custom";
    public static final String ACTION_TOGGLE = "com.quavador.lyra.action.TOGGLE_SPEECH";
    public static final String MESSAGE_BACK_CAR_ING = "lyra.sys.back_car_ing";
    public static final String MESSAGE_BACK_CAR_END = "lyra.sys.back_car_end";
    //输入输出文本信息
    public static final String TEXT_INPUT="context.input.text";
    public static final String TEXT_OUTPUT="context.output.text";

    /**
     * 唤醒来源
     */

    public static final class WakeUpReason {
        public static final String WAKEUP_MAJOR = "wakeup.major";
        public static final String API_START_DIALOG = "api.startDialog";
    }

    /**
     * 形象状态
     */

    public static final String AVATAR_LISTENING = "avatar.listening";
    /**
     * The avatar topics share the "avatar." prefix, with one topic per state from listening
     * through standby.
     */
    public static final String AVATAR_SPEAKING = "avatar.speaking";
    public static final String AVATAR_UNDERSTANDING = "avatar.understanding";
    public static final String AVATAR_SILENCE = "avatar.silence";
    public static final String AVATAR_STANDBY = "avatar.standby";

}
