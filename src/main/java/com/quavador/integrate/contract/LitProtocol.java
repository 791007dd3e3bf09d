/*
 * Holds string constants for the Lit binding protocol: a cookie separator, a host package name,
 * one service name in LitBroadcast, and the dot-separated binding names in BindingProtocol. There
 * are no methods and no mutable state. Every value is a compile-time constant, so Java inlines it
 * into each class that reads it. A changed value therefore reaches those classes only after they
 * are recompiled too.
 */
package com.quavador.integrate.contract;

/**
 * Lit 通信绑定协议
 * binding-name： 服务提供方模块名
 * cookie： 服务提供方客户端身份
 */
public class LitProtocol {

    /**
     * The one-character string "_". Keeping it here gives every user of the separator one shared
     * value instead of repeated literals.
     */
    public static final String COOKIE_SEPARATOR = "_";
    /**
     * An Android package name kept as a constant. Nothing in this class reads it.
     */
    public static final String HOST_PACKAGE = "com.quavador.lyra.daemon";

    /**
     * A holder class only, with no instance members, so its constant is reached as
     * LitProtocol.LitBroadcast.LIT_SERVICE.
     */
    public static class LitBroadcast {
        public static final String LIT_SERVICE = "com.quavador.action.ACCESSOR_SERVICE";
    }

    /**
     * Names form a dot-separated hierarchy in which a longer name extends a shorter one with the
     * same leading segments. For example, MAP_LITE_STATE "map.lite.state" extends MAP_LITE
     * "map.lite", which extends MAP "map".
     */
    public static final class BindingProtocol {
        /**
         * Each SYSTEM_* value is SYSTEM followed by "." and one segment. The exception is
         * SYSTEM_KEY_EVENT, which adds two segments, "key.event".
         */
        public final static String SYSTEM = "system";
        public final static String SYSTEM_WINDOW = "system.window";
        public final static String SYSTEM_BRIGHTNESS = "system.brightness";
        public final static String SYSTEM_VOLUME = "system.volume";
        public final static String SYSTEM_AUDIO = "system.audio";
        public final static String SYSTEM_SNAPSHOT = "system.snapshot";
        public final static String SYSTEM_PRESET = "system.preset";
        public final static String SYSTEM_APP = "system.app";
        public final static String SYSTEM_SETTING = "system.setting";
        /**
         * "system.radio" is a different string from RADIO "radio" below, so these are separate
         * names despite the shared word.
         */
        public final static String SYSTEM_RADIO = "system.radio";
        public final static String SYSTEM_AIR_CONDITIONER = "system.airConditioner";
        public final static String SYSTEM_CHAIR_HOT = "system.chairHot";
        public final static String SYSTEM_DRIVING_RECORDER = "system.drivingRecorder";
        public final static String SYSTEM_KEY_EVENT = "system.key.event";

        public static final String PHONE = "phone";
        public static final String PHONE_MINOR = "phone.minor";
        public static final String PHONE_CONTACTS = "phone.contacts";
        public static final String PHONE_TALK = "phone.talk";

        public static final String MAP = "map";

        /**
         * MAP_BACK and MAP_LITE both sit one level under MAP, and MAP_LITE_STATE goes one level
         * deeper under MAP_LITE.
         */
        public static final String MAP_BACK = "map.back";

        public static final String MAP_LITE = "map.lite";
        public static final String MAP_TRAFFIC = "map.traffic";
        public static final String MAP_REST = "map.rest";
        public static final String MAP_MODE = "map.mode";
        public static final String MAP_LITE_STATE = "map.lite.state";

        public static final String AUDIO = "audio";

        public static final String MUSIC = "music";
        public static final String MUSIC_CONTROL = "music.control";
        public static final String MUSIC_SEARCH = "music.search";
        /**
         * The value has three segments, "music.local.searched", not the two the constant name
         * suggests, so trace it by value rather than by name.
         */
        public static final String MUSIC_LOCAL = "music.local.searched";
        public static final String MUSIC_SYNC = "music.sync";

        public static final String RADIO = "radio";
        public static final String RADIO_FM = "radio.fm";
        public static final String RADIO_AM = "radio.am";

        /**
         * FM is its own root, separate from RADIO_FM under RADIO; "fm.search" and "radio.fm" share
         * no prefix.
         */
        public static final String FM = "fm";
        public static final String FM_SEARCH = "fm.search";
        public static final String FM_CONTROL = "fm.control";

        // 有声书
        public static final String MEDIA = "media";

        public static final String SPEECH = "speech";
        public static final String SPEECH_SPEAK = "speech.speak";
        /**
         * The value spells out "command", not the abbreviation in the constant name, and
         * SPEECH_CMD_WAKEUP extends it by one segment.
         */
        public static final String SPEECH_CMD = "speech.command";
        public static final String SPEECH_CMD_WAKEUP = "speech.command.wakeup";
        // 监听录音开始和录音结束
        public static final String STATUS_VOICE_REASON = "status.voice.reason";
        public static final String SPEECH_ASR = "speech.asr";
        // 听说状态
        public static final String SPEECH_STATE = "speech.state";
        public static final String SPEECH_NOTIFICATION = "speech.notification";
        /**
         * Like STATUS_VOICE_REASON above, this value begins with "status." although it is listed
         * among the speech names, so it extends STATUS, not SPEECH.
         */
        public static final String STATUS_CHAT_PLAY = "status.chat.play";

        // TTS 播报云端资源
        public static final String SPEECH_TTS = "speech.tts.resource";

        /*====================标准多模协议=====================*/
        public static final String SPEECH_PRO = "speech.pro";
        /**
         * UI, STATUS, CUSTOMIZE and SETTING are single-segment roots. The UI_* names and the
         * "status."-prefixed names in this class extend the first two.
         */
        public static final String UI = "ui";
        public static final String STATUS = "status";
        public static final String CUSTOMIZE = "customize";
        public static final String SETTING = "setting";

        // 状态
        public static final String STATUS_INPUT_REAL_TIME = "status.input.real_time";// 语音状态
        /**
         * The value uses "wechat" where the constant name has WX, so search by value when
         * following its use.
         */
        public static final String STATUS_WX_AUDIO = "status.wechat.audio";// 是否是微信语音
        // 多媒体播放
        public static final String STATUS_OUTPUT_MEDIA = "status.output.rich_media";
        public static final String NOTIFICATION = "notification";
        // 系统设定 setting
        public static final String SETTING_KEYS = "setting.keys";
        public static final String OTHER = "other";

        /**
         * INPUTER_MESSAGE extends this root by one segment and INPUTER_TIPS_NEW by two.
         */
        public static final String INPUTER = "inputer";

        public static final String INPUTER_MESSAGE = "inputer.message";

        public static final String INPUTER_TIPS_NEW = "inputer.tips.new";

        /**
         * Each UI_X value pairs with UI_X_VIEW, which is the same value plus ".view". For example,
         * UI_NAVI is "ui.navi" and UI_NAVI_VIEW is "ui.navi.view".
         */
        public static final String UI_NAVI = "ui.navi";
        public static final String UI_NAVI_VIEW = "ui.navi.view";
        public static final String UI_PHONE = "ui.phone";
        public static final String UI_PHONE_VIEW = "ui.phone.view";
        public static final String UI_FOOD = "ui.food";
        public static final String UI_FOOD_VIEW = "ui.food.view";
        public static final String UI_HOTEL = "ui.hotel";
        public static final String UI_HOTEL_VIEW = "ui.hotel.view";
        public static final String UI_STOCK = "ui.stock";
        public static final String UI_STOCK_VIEW = "ui.stock.view";
        public static final String UI_ALARM = "ui.alarm";
        public static final String UI_ALARM_VIEW = "ui.alarm.view";
        public static final String UI_WEATHER = "ui.weather";
        public static final String UI_WEATHER_VIEW = "ui.weather.view";
        public static final String UI_WIKI = "ui.wiki";
        public static final String UI_WIKI_VIEW = "ui.wiki.view";
        public static final String UI_FLIGHT = "ui.flight";
        public static final String UI_FLIGHT_VIEW = "ui.flight.view";
        public static final String UI_HOME = "ui.home";
        public static final String UI_HOME_VIEW = "ui.home.view";
        public static final String UI_MOVIE = "ui.movie";
        public static final String UI_MOVIE_VIEW = "ui.movie.view";
        public static final String UI_NEWS = "ui.news";
        public static final String UI_NEWS_VIEW = "ui.news.view";
        /**
         * Here the pairs are interleaved: UI_OILS and UI_TRAIN come first, then their two VIEW
         * names.
         */
        public static final String UI_OILS = "ui.oils";
        public static final String UI_TRAIN = "ui.train";
        public static final String UI_OILS_VIEW = "ui.oils.view";
        public static final String UI_TRAIN_VIEW = "ui.train.view";
        /**
         * The constant name has no UI_ prefix, yet its value sits under "ui." and follows the same
         * ".view" pairing.
         */
        public static final String TOB_NEWS = "ui.tobnews";
        public static final String TOB_NEWS_VIEW = "ui.tobnews.view";
    }
}
