/*
 * Shared constants for the chat voice skill, kept in an interface so implementers can use them
 * without qualification. They give the app package and a router service class name built from it.
 * They also cover topic and message names for recognition and playback events, task and vocabulary
 * names, and intent names with their slot keys. The nested TriggerOperation repeats four outer
 * names and adds a page intent.
 */
package com.quavador.library.protocol.wechat;

public interface WeChatProtocol {
    String SKILL_NAME_WECHAT = "天琴微信";

    String PROVIDER_NAME = "wechat";

    String APP_PACKAGE_NAME = "com.ileja.carrobot.wechat";

    /**
     * The process name is the package name, so changing APP_PACKAGE_NAME changes both.
     */
    String PROCESS_NAME = APP_PACKAGE_NAME;

    /**
     * Concatenation yields com.ileja.carrobot.wechat.input.router.WeChatRouterService. As
     * compile-time constants these values are inlined into code compiled against them, so a change
     * needs those modules rebuilt.
     */
    String ROUTER_SERVICE = APP_PACKAGE_NAME + ".input.router.WeChatRouterService";

    /**
     * 定义TOPIC名称
     */
    // 指令触发
    String TOPIC_TRIGGER_INTENT = "input.intent";

    // 上传词表
    String TOPIC_UPLOAD_VOCAB = "upload.vocab";

    /**
     * Recognition events share the message.asr. prefix: start, partial and final results, energy,
     * PCM data and error. The playback events below are bare words with no prefix.
     */
    String MESSAGE_ASR_START = "message.asr.start";
    /**
     * 中间结果
     */
    String MESSAGE_ASR_PR = "message.asr.presult";
    /**
     * Final结果
     */
    String MESSAGE_ASR_FR = "message.asr.fresult";
    /**
     * 传录音能量
     */
    String MESSAGE_ASR_RMS = "message.asr.rms";
    /**
     * 传PCM码流
     */
    String MESSAGE_ASR_PCM = "message.asr.pcm";
    /**
     * 错误
     */
    String MESSAGE_ASR_ERR = "message.asr.err";
    /**
     * 开始播放
     */
    String MESSAGE_TTS_BEGINNING = "beginning";
    /**
     * 播放完毕
     */
    String MESSAGE_TTS_END = "end";
    /**
     * 播放失败
     */
    String MESSAGE_TTS_ERR = "error";

    /**
     * 任务名称
     */
    String TASK_NAME_SELECT_CONTACTS = "选择联系人";
    /**
     * Holds the same text as TASK_NAME_WX_CHAT, so a string comparison cannot tell the two names
     * apart.
     */
    String TASK_NAME_CHAT = "微信聊天";
    String TASK_NAME_WX_CHAT = "微信聊天";
    // 联系人表
    String VOCAB_NAME = "微信联系人";

    /**
     * Same value as PROVIDER_NAME, the string wechat.
     */
    String ACTION_NAME = "wechat";

    /**
     * 意图名称定义
     */
    // 微信联系人列表端触发
    String INTENT_NAME_TIP_SELECT_CONTACTS = "提示请说联系人";
    // 微信语音端触发拉取新消息
    String INTENT_NAME_PULL_NEW_MESSAGE = "端触发获取新消息";
    // 微信语音端触发播读
    String INTENT_NAME_PLAY = "端触发朗读";
    // 微信语音端触发回复
    String INTENT_NAME_REPLY_OR_EXIT = "端触发是否回复";
    // 微信语音端触发是否播读
    String INTENT_NAME_PLAY_OR_EXIT = "端触发朗读还是取消";
    // 微信语音端触发是否发送内容
    String INTENT_NAME_SEND_OR_EXIT = "端触发是否发送内容";
    // 微信语音端触发导航
    String INTENT_NAME_NAVI_OR_EXIT = "端触发是否导航";


    /**
     * The default slot value is the text true, not a boolean.
     */
    String INTENT_SLOT_VALUE_DEFAULT = "true";

    /**
     * 语义键值定义
     */
    // 是否为群成员
    String INTENT_SLOT_IS_GROUP = "isgroup";
    // 联系人列表
    String INTENT_SLOT_CONTACTS = "enter";
    // 联系人
    String INTENT_SLOT_CONTACT = "contact";
    // 拉取消息时带上的联系人是谁
    String INTENT_SLOT_PULL_MESSAGE = "pullmessage";
    // 播放消息时带上的联系人是谁
    String INTENT_SLOT_PLAY_CONTACT = "playcontact";
    // 消息类型
    String INTENT_SLOT_PLAY_MESSAGE_TYPE = "playmessagetype";
    // 播放时是否播放或挂断
    String INTENT_SLOT_PLAY_OR_EXIt = "playorexit";
    // 回复或者挂断
    String INTENT_SLOT_CONTINUE_ASR = "continuetasr";
    // 发送或者挂断
    String INTENT_SLOT_ASREND = "asrend";
    // 接收到的推送到导航的消息类型
    String INTENT_SLOT_MESSAGE_TYPE_RECEIVED_NAVI = "received_navi";
    // 接收到的推送不到导航的消息类型
    String INTENT_SLOT_MESSAGE_TYPE_RECEIVED_NORMAL = "received_normal";
    // 导航地址
    String INTENT_SLOT_NAVI_ADR = "address";
    // 拉取到的新消息是否被自己发送
    String INTENT_SLOT_PULL_MESSAGE_SEND = "isSended";
    //微信联系人名字
    String INTENT_SLOT_CONTACT_NAME = "contactname";

    /**
     * Slot key for a detailed contact, separate from the contactname key above.
     */
    String INTENT_SLOT_DETAIL_CONTACT_NAME = "detailcontact";

    /**
     * These members are implicitly public static final. Four repeat outer names with identical
     * values, and the page up/down intent appears only here.
     */
    interface TriggerOperation {
        String SKILL_NAME_WECHAT = "天琴微信";

        String TASK_NAME_WX_CHAT = "微信聊天";

        String TASK_NAME_SELECT_CONTACTS = "选择联系人";

        // 选择联系人列表中的翻页
        String INTENT_NAME_PAGE_UP_DOWN = "翻页上下一页";

        // 提示请说联系人
        String INTENT_NAME_TIP_SELECT_CONTACTS = "提示请说联系人";

    }
}
