package com.quavador.lyra.view.navi.utils;

/**
 * Holds integer state codes for the drive-track H5 page: map loading, track request, track drawing
 * and two error cases. Codes are grouped in tens by stage, and the start, success and fail codes
 * differ by one, as in 90020, 90021 and 90022. Both error codes fall in the 901xx range.
 */
public class H5Protocol {
    public static class DriveTrackH5State {
        /**
         * 开始加载地图
         */
        public static final int DT_LOAD_MAP_STARTED = 90010;
        /**
         * 加载地图完毕
         */
        public static final int DT_LOAD_MAP_COMPLETE = 90011;
        /**
         * 获取轨迹开始
         */
        public static final int DT_REQ_SERVER_STARTED = 90020;
        /**
         * 获取轨迹成功
         */
        public static final int DT_REQ_SERVER_SUCCESS = 90021;
        /**
         * 获取轨迹失败
         */
        public static final int DT_REQ_SERVER_FAIL = 90022;

        /**
         * 地图提供的全局变量错误
         */
        public static final int DT_GLOBAL_JS_ERROR = 90110;

        /**
         * 数据不完整
         */
        public static final int DT_DATA_INCOMPLETE = 90111;

        /**
         * 绘制轨迹开始
         */
        public static final int DT_DRAW_TRACK_STARTED = 90030;
        /**
         * 绘制轨迹完成
         */
        public static final int DT_DRAW_TRACK_COMPLETE = 90031;

    }
}
