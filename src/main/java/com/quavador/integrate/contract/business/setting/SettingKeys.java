/*
 * Holds the shared string constants used to name settings. Most keys are dot-separated paths built
 * with SEPARATOR, whose first segment names the area: media, speech or navi. Keys and their values
 * are plain strings, and nothing here checks them. SCHEME and SEPARATOR are formatting parts
 * rather than keys.
 */
package com.quavador.integrate.contract.business.setting;

/**
 * Setting设置统一规范
 */
public class SettingKeys {
    /**
     * SCHEME
     */
    public static final String SCHEME = "keys://";
    /**
     * 设置属性key定义规范分隔符
     */
    public static final String SEPARATOR = ".";
    /*****************************MEDIA******************************************/

    /**
     * 默认媒体播放app的包名
     */
    public static final String MEDIA_MUSIC_APP_DEFAULT = "media.music.app.default";

    /**
     * Sits beside MEDIA_MUSIC_APP_DEFAULT under the media.netfm path, with no doc comment of its
     * own.
     */
    public static final String MEDIA_NETFM_APP_DEFAULT = "media.netfm.app.default";

    /*****************************SPEECH******************************************/

    /**
     * 唤醒命令词开关
     */
    public static final String SPEECH_WAKEUP_COMMAND_ENABLE = "speech.wakeup.command.enable";

    /**
     * 唤醒交互开关
     */
    public static final String SPEECH_WAKEUP_INTERACTION_ENABLE = "speech.wakeup.interaction.enable";

    /**
     * 唤醒系数
     */
    public static final String SPEECH_WAKEUP_COEFFICIENT = "speech.wakeup.coefficient";

    /**
     * 唤醒词
     */
    public static final String SPEECH_WAKEUP_MAJOR = "speech.wakeup.major.word";

    /**
     * 麦克风类型
     */
    public static final String SPEECH_MIC_TYPE = "speech.mic.type";

    /**
     * 是否开启音频左右声道反向
     */
    public static final String SPEECH_IS_REVERSE_AUDIO_CHANNEL = "speech.is.reverse.audio.channel";

    /**
     * TTS播报语速
     */
    public static final String SPEECH_TTS_SPEED = "speech.tts.speed";

    /*****************************NAVI******************************************/
    public static final String NAVI_CLD_PKG = "navi_cld_pkg";

    /**
     * 导航时，关闭地图或退出导航
     */
    public static final String NAVI_CLOSE_MAP_OR_EXIT_NAVI = "navi.close_map.or.exit_navi";
}
