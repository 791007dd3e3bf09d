/*
 * Gathers the speech layer's string identifiers. These are command scheme parts, instructions for
 * dialog management, recording input, server intents, TTS and wake-up, and device command, native
 * API, parameter and feedback names. Most Identify values are built by appending words to a dotted
 * prefix, so each group shares one stem. Every field is a compile-time constant and is copied into
 * the classes that read it.
 */
package com.quavador.library.protocol.speech;

public class SpeechProtocol {

    public static class Scheme {
        /**
         * COMMAND ends in "://". CMD_TEMPLATE joins two values with a slash through String.format,
         * so formatting "a" and "b" gives "a/b".
         */
        public static final String COMMAND = "command://";
        public static final String CMD_TEMPLATE = "%s/%s";
        /**
         * The scanner paths end in a slash, while WORD_INTERNAL and WORD_INTEGRATE end in a dot.
         * WORD_INTERNAL_WRCHAT is WORD_INTERNAL with one word appended.
         */
        public static final String CMD_SCANNER_OPEN = "cmdWord/app.scanner.open/";
        public static final String CMD_SCANNER_CLOSE = "cmdWord/app.scanner.close/";
        public static final String WORD_INTERNAL = "cmdWakeUp/internal.";
        public static final String WORD_INTERNAL_WRCHAT = WORD_INTERNAL + "wechat";
        public static final String WORD_INTEGRATE = "cmdWakeUp/integrate.";
    }

    public static class Identify {

        /**
         * DM相关指令
         */
        public static final String DM_PREFIX = "speech.dm.";
        /**
         * DM_FREEZE resolves to "speech.dm.freeze", and DM_KEY_UPLOAD appends two words to give
         * "speech.dm.keys.upload".
         */
        public static final String DM_FREEZE = DM_PREFIX + "freeze"; // 冻结
        public static final String DM_RESUME = DM_PREFIX + "resume"; // 恢复
        public static final String DM_ASYNC = DM_PREFIX + "async"; // 异步执行
        public static final String DM_KEY_UPLOAD = DM_PREFIX + "keys.upload";

        /**
         * 录音输入映射相关指令
         */
        public static final String INPUTER_PREFIX = "speech.inputer.";
        public static final String INPUTER_WAKEUP = INPUTER_PREFIX + "wakeup"; // 唤醒
        public static final String INPUTER_SLEEP = INPUTER_PREFIX + "sleep"; // 休眠
        public static final String INPUTER_TOGGLE = INPUTER_PREFIX + "toggle"; // 状态切换
        public static final String INPUTER_VOCAB_UPDATING = INPUTER_PREFIX + "vocab.updating"; //  词表更新中
        public static final String INPUTER_VOCAB_UPDATED = INPUTER_PREFIX + "vocab.updated"; //  词表更新完毕
        public static final String INPUTER_FEEDBACK = INPUTER_PREFIX + "feedback"; // 上传点击coudmatch的反馈结果到三方技能

        /**
         * 服务端意图相关
         */
        public static final String INPUTER_INTENT_TRIGGER = INPUTER_PREFIX + "intent.trigger"; // 触发
        /**
         * The server intent values reuse INPUTER_PREFIX, so INPUTER_INTENT_FINISH is
         * "speech.inputer.intent.finish" and shares its namespace with the recording input
         * instructions.
         */
        public static final String INPUTER_INTENT_FINISH = INPUTER_PREFIX + "intent.finish"; // 完成

        /**
         * TTS映射相关指令
         */
        public static final String TTS_PREFIX = "speech.tts.";
        /**
         * TTS_SPEAK and TTS_SHUT_UP add one word after the prefix. The four state values add a
         * "state." segment, as in "speech.tts.state.end".
         */
        public static final String TTS_SPEAK = TTS_PREFIX + "speak"; // 说
        public static final String TTS_SHUT_UP = TTS_PREFIX + "shutUp"; // 闭嘴
        public static final String TTS_STATE_BEGINNING = TTS_PREFIX + "state.beginning"; // 开始播放
        public static final String TTS_STATE_END = TTS_PREFIX + "state.end"; // 结束播放
        public static final String TTS_STATE_ERROR = TTS_PREFIX + "state.error"; // 播报失败
        public static final String TTS_STATE_LISTENING = TTS_PREFIX + "state.listening";

        /**
         * Wakeup相关指令
         */
        public static final String WAKEUP_PREFIX = "speech.wakeup.";
        /**
         * The command and shortcut word lists each have add, remove and clear instructions, which
         * differ only in the command or shortcut segment after the prefix.
         */
        public static final String WAKEUP_COMMAND_ADD = WAKEUP_PREFIX + "command.add"; // 唤醒词添加
        public static final String WAKEUP_COMMAND_REMOVE = WAKEUP_PREFIX + "command.remove"; // 唤醒词删除
        public static final String WAKEUP_SHORTCUT_ADD = WAKEUP_PREFIX + "shortcut.add"; // 唤醒词添加
        public static final String WAKEUP_SHORTCUT_REMOVE = WAKEUP_PREFIX + "shortcut.remove"; // 唤醒词删除
        public static final String WAKEUP_COMMAND_CLEAR = WAKEUP_PREFIX + "command.clear"; // 清空所有唤醒词
        public static final String WAKEUP_SHORTCUT_CLEAR = WAKEUP_PREFIX + "shortcut.clear"; // 清空所有唤醒词
        public static final String WAKEUP_ENABLE = WAKEUP_PREFIX + "enable";    //开启唤醒
        public static final String WAKEUP_DISABLE = WAKEUP_PREFIX + "disable";    //关闭唤醒
    }

    /**
     * 设备控制相关指令
     */
    public static final class Command {
        /**
         * These three values use the "speech." stem directly rather than any Identify prefix.
         */
        public static final String CMD_ALIAS_CLEAR = "speech.alias.clear"; // 清除别名列表
        public static final String CMD_ALIAS_SET = "speech.alias.set"; // 设置别名列表列表
        public static final String CMD_TRIGGERED = "speech.command.customize"; // 本地命令词指定事件
    }

    /**
     * NativeApi
     */
    public static class NativeApi {
        /**
         * WORD_QUERY reuses Identify.WAKEUP_PREFIX to give "speech.wakeup.word.query", so renaming
         * that prefix renames this API too. TONES_CHANGE is a plain literal.
         */
        public static final String WORD_QUERY = Identify.WAKEUP_PREFIX + "word.query";
        public static final String TONES_CHANGE = "speech.tones.change"; //切换提示音
    }

    /**
     * 数据结构 source
     */
    public static class ParameterSet {
        /**
         * ParameterSet and FeedbackTypeSet hold plain strings, each equal to its field name in
         * lowercase.
         */
        public static final String SOURCE = "source";
        public static final String IDENTIFY = "identify";
        public static final String DATA = "data";
    }

    public static class FeedbackTypeSet {
        public static final String TEXT = "text";
        public static final String COLLECTIONS = "collections";
    }

    /**
     * A Chinese vocabulary name, not a dotted identifier.
     */
    public static final String VOCAB_COMMAND = "自定义指令集";

}
