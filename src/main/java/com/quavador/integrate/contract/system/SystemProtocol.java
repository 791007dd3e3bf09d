/*
 * Groups string constants, sorted into categories, for volume and brightness actions, radio bands,
 * generic control operations, system setting items, vehicle modules and scenarios.
 * BrightnessAction reuses VolumeAction's strings, so its MIN, MAX, SET, RAISE and LOWER are equal
 * to the volume values, and brightness has no mute or unmute entry. In Modules, each seat-heating
 * constant begins with "chair_hot" and each window, sunroof or convertible constant begins with
 * "window", matching the two parent module names. In ScenarioName the three integer scenarios are
 * private, so code outside that class can use only the two string names.
 */
package com.quavador.integrate.contract.system;

/**
 * 系统支持定义
 */
public class SystemProtocol {


    /**
     * 属性操作行为类型定义
     */
    public static final class VolumeAction {

        /**
         * 最小音量
         */
        public static final String MIN = "min";
        /**
         * 最大音量
         */
        public static final String MAX = "max";
        /**
         * 设置音量
         */
        public static final String SET = "set";

        /**
         * 提升音量
         */
        public static final String RAISE = "raise";

        /**
         * 降低音量
         */
        public static final String LOWER = "lower";

        /**
         * 静音
         */
        public static final String MUTE = "mute";

        /**
         * 取消静音
         */
        public static final String UNMUTE = "unmute";

    }

    /**
     * 属性操作行为类型定义
     */
    public static final class BrightnessAction {

        /**
         * 最小亮度
         */
        public static final String MIN = VolumeAction.MIN;
        /**
         * 最大亮度
         */
        public static final String MAX = VolumeAction.MAX;
        /**
         * 设置亮度
         */
        public static final String SET = VolumeAction.SET;

        /**
         * 提升亮度
         */
        public static final String RAISE = VolumeAction.RAISE;

        /**
         * 降低亮度
         */
        public static final String LOWER = VolumeAction.LOWER;
    }

    /**
     * 调频类型定义
     */
    public static final class FrequencyType {
        /**
         * AM
         */
        public static final String FREQUENCY_AM = "am";

        /**
         * FM
         */
        public static final String FREQUENCY_FM = "fm";

    }

    /**
     * 通用功能
     */
    public static final class ControlType {
        /**
         * 控制操作类型
         */
        public static final String CONTROL_RAISE = "PLUS";
        /**
         * Pairs with CONTROL_RAISE above. Both are uppercase words, "PLUS" and "LESS", unlike
         * VolumeAction's lowercase "raise" and "lower", so a value from one set never equals the
         * matching value of the other.
         */
        public static final String CONTROL_LOWER = "LESS";
        /**
         * "SET" is uppercase while VolumeAction.SET is "set", so a case-sensitive equals between
         * the two fails and only a case-insensitive comparison matches them.
         */
        public static final String CONTROL_SET = "SET";
        /**
         * Lowercase, unlike the three codes above, and equal to VolumeAction.MAX and
         * BrightnessAction.MAX, so the string "max" passes checks against any of the three.
         */
        public static final String CONTROL_MAX = "max";
        /**
         * Equal to VolumeAction.MIN and BrightnessAction.MIN, so the string "min" passes checks
         * against any of the three, while raise, lower and set do not line up this way.
         */
        public static final String CONTROL_MIN = "min";
    }

    /**
     * 系统设置项目定义
     */
    public static final class SettingName {

        /**
         * wifi
         */
        public static final String WIFI = "wifi";

        /**
         * fm
         */
        public static final String FM = "fm";

        /**
         * 屏幕
         */
        public static final String SCREEN = "screen";

        /**
         * FM发射
         */
        public static final String FM_SEND = "fm_send";

        /**
         * 电子狗
         */
        public static final String EDOG = "edog";

        /**
         * 行车记录仪
         */
        public static final String DRIVING_RECORDER = "driving_recorder";

        /**
         * 蓝牙
         */
        public static final String BLUETOOTH = "bluetooth";

        /**
         * 热点
         */
        public static final String HOT = "hot";
    }

    /**
     * 车模块定义
     */
    public static final class Modules {

        /**
         * 收音机
         */
        public static final String RADIO = "radio";

        /**
         * 空调
         */
        public static final String AIR_CONDITIONER = "air_conditioner";

        /**
         * 座椅加热
         */
        public static final String CHAIR_HOT = "chair_hot";

        /**
         * 车窗
         */
        public static final String WINDOW = "window";

        /**
         * 主驾座椅加热
         */
        public static final String CHAIR_HOT_MASTER_DRIVER = "chair_hot_master_driver";

        /**
         * 副驾座椅加热
         */
        public static final String CHAIR_HOT_DEPUTY_DRIVER = "chair_hot_deputy_driver";

        /**
         * 前排座椅加热
         */
        public static final String CHAIR_HOT_FRONT_ROW = "chair_hot_front_row";

        /**
         * 后排座椅加热
         */
        public static final String CHAIR_HOT_REAR_ROW = "chair_hot_rear_row";

        /**
         * 第三排座椅加热
         */
        public static final String CHAIR_HOT_THIRD_ROW = "chair_hot_third_row";

        /**
         * 左前座椅加热
         */
        public static final String CHAIR_HOT_LEFT_FRONT = "chair_hot_left_front";

        /**
         * 右前座椅加热
         */
        public static final String CHAIR_HOT_RIGHT_FRONT = "chair_hot_right_front";

        /**
         * 左后座椅加热
         */
        public static final String CHAIR_HOT_LEFT_REAR = "chair_hot_left_rear";

        /**
         * 右后座椅加热
         */
        public static final String CHAIR_HOT_RIGHT_REAR = "chair_hot_right_rear";

        /**
         * 主驾车窗
         */
        public static final String WINDOW_MASTER_DRIVER = "window_master_driver";

        /**
         * 副驾车窗
         */
        public static final String WINDOW_DEPUTY_DRIVER = "window_deputy_driver";

        /**
         * 前排车窗
         */
        public static final String WINDOW_FRONT_ROW = "window_front_row";

        /**
         * 后排车窗
         */
        public static final String WINDOW_REAR_ROW = "window_rear_row";

        /**
         * 第三排车窗
         */
        public static final String WINDOW_THIRD_ROW = "window_third_row";

        /**
         * 左前车窗
         */
        public static final String WINDOW_LEFT_FRONT = "window_left_front";

        /**
         * 右前车窗
         */
        public static final String WINDOW_RIGHT_FRONT = "window_right_front";

        /**
         * 左后车窗
         */
        public static final String WINDOW_LEFT_REAR = "window_left_rear";

        /**
         * 右后车窗
         */
        public static final String WINDOW_RIGHT_REAR = "window_right_rear";

        /**
         * 车天窗
         */
        public static final String WINDOW_SUNROOF = "window_sunroof";

        /**
         * 车篷
         */
        public static final String WINDOW_CONVERTIBLE = "window_convertible";


    }

    /**
     * 场景定义
     */
    public static final class ScenarioName {
        /**
         * 倒车场景
         */
        private static final int BACK_UP = 1;

        /**
         * 暂停场景
         */
        private static final int SUSPEND = 2;

        /**
         * 行车记录仪场景
         */
        private static final int DRIVING_RECORDER = 3;

        /**
         * 消息播报场景
         */
        public static final String ALLIN_NOTIFICATION = "allin.notification";

        /**
         * 未知场景
         */
        public static final String UNKNOWN = "unknown";
    }
}
