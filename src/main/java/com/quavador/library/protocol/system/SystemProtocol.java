/*
 * Groups the string constants of the system skill into nested holders. They hold dotted command
 * names, a parameter key, and Chinese words for the objects, operations and voice tones a request
 * can name. The NativeApi holder declares nothing. Each value is a plain literal, so editing one
 * changes the exact text any comparison against it matches.
 */
package com.quavador.library.protocol.system;

@SuppressWarnings("ALL")
public class SystemProtocol {

    /**
     * 内置命令：这些命令是引擎本身指定的，
     * 具体格式可以参考引擎的提供者的指令目录规范
     */
    public static class NativeApi {
    }


    /**
     * lyra skill : 云端命令:由引擎提供系统系统的打包服务，
     * 而skill由应用方自身维护和提供，
     * 这里只是给予一定的协议else return格式
     */
    public static class Command {
        /**
         * Settings commands use the form system.<area>.<verb>, one name per action.
         */
        public static final String APP_OPERATION = "system.application.operation";
        public static final String SETTING_SWITCH = "system.settings.operation";
        public static final String BRIGHTNESS_SET = "system.brightness.set";
        public static final String VOLUME_SET = "system.volume.set";
        /**
         * 行车记录仪
         */
        public static final String DRIVING_RECORDER_OPEN = "system.drivingrecorder.open";
        public static final String DRIVING_RECORDER_CLOSE = "system.drivingrecorder.close";
        public static final String DRIVING_RECORDER_VIDEO = "system.drivingrecorder.video";
        public static final String DRIVING_RECORDER_PHOTO = "system.drivingrecorder.photo";
        /**
         * Every recorder command above starts with this prefix, so one startsWith test can route
         * them all; for example, system.drivingrecorder.photo passes it.
         */
        public static final String DRIVING_RECORDER_PREFIX = "system.drivingrecorder.";
        /**
         * 唤醒后的命令
         */
        public static final String WAKEUP_VOLUME_ADD = "system.global.wakeup.volumeadd";
        /**
         * Commands used after wake-up share the system.global.wakeup. prefix; volume, mute,
         * backlight, home and photo each get their own name.
         */
        public static final String WAKEUP_VOLUME_DEC = "system.global.wakeup.volumedec";
        public static final String WAKEUP_MUTE = "system.global.wakeup.mute";
        public static final String WAKEUP_UNMUTE = "system.global.wakeup.unmute";
        public static final String WAKEUP_SCREEN_ON = "system.global.wakeup.backlighton";
        public static final String WAKEUP_SCREEN_OFF = "system.global.wakeup.backlightoff";
        public static final String WAKEUP_BRIGHTNESS_ADD = "system.global.wakeup.backlightadd";
        public static final String WAKEUP_BRIGHTNESS_DEC = "system.global.wakeup.backlightdec";
        public static final String WAKEUP_GO_HOME = "system.global.wakeup.gohome";
        /**
         * Unlike the other commands, BACK_HOME below is a package-style name without the system.
         * prefix, so a prefix test on system. does not catch it.
         */
        public static final String WAKEUP_RECORDER_PHOTO = "system.global.wakeup.takepic";
        /**
         * 回到车载桌面
         */
        public static final String BACK_HOME = "com.ileja.launcher.back";
    }

    /**
     * lyra param set : fm ....
     * 参数设置：类似于语音指令设置引擎方的参数
     */
    public static class ParameterSet {
        /**
         * The key's text is the generic word type, not the field name, and that text is what gets
         * sent.
         */
        public static final String TTS_RESOURCE = "type";

    }

    /**
     * intent when cecognitive result.
     * 应用打开操作对象
     */
    public static class Object {
        /**
         * FM and FM发射 are separate values: an exact comparison keeps them apart, but a startsWith
         * check on FM matches both.
         */
        public static final String OBJECT_BLUETOOTH = "蓝牙";
        public static final String OBJECT_FM = "FM";
        public static final String OBJECT_SCREEN = "屏幕";
        public static final String OBJECT_WIFI = "WIFI";
        public static final String OBJECT_FULLSCREEN = "全屏显示";
        public static final String OBJECT_SETTING = "设置";
        public static final String OBJECT_FM_SEND = "FM发射";
        public static final String OBJECT_HOTSPOT = "热点";
    }

    public static class Operation {
        public static final String OPERATION_OPEN = "打开";
        public static final String OPERATION_CLOSE = "关闭";
    }

    /**
     * 男声/女声
     */
    public static class TonesType{
        public static final String MAN = "男声";
        public static final String FEMALE = "女声";
    }

}
