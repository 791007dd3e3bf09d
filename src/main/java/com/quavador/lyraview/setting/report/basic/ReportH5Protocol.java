/*
 * Groups the integer status codes an H5 page reports while showing a drive track: map loading,
 * requesting data from the Android side, drawing the track, and errors. Within each stage, a code
 * ending in 0 means started, 1 means done, and 2 means failed, as with 90020, 90021 and 90022. The
 * error codes start at 90110.
 */
package com.quavador.lyraview.setting.report.basic;

public class ReportH5Protocol {

    /**
     * 驾驶轨迹和导航数据
     */
    public static class DriveTrackH5State {

        /**
         * H5开始加载地图
         */
        public static final int DT_LOAD_MAP_STARTED = 90010;

        /**
         * H5加载地图完成
         */
        public static final int DT_LOAD_MAP_COMPLETE = 90011;

        /**
         * 开始向安卓请求数据
         */
        public static final int DT_REQ_SERVER_STARTED = 90020;

        /**
         * 向安卓请求数据成功
         */
        public static final int DT_REQ_SERVER_SUCCESS = 90021;

        /**
         * 向安卓请求数据失败
         */
        public static final int DT_REQ_SERVER_FAIL = 90022;

        /**
         * 开始绘制轨迹
         */
        public static final int DT_DRAW_TRACK_STARTED = 90030;

        /**
         * 绘制轨迹完成
         */
        public static final int DT_DRAW_TRACK_COMPLETE = 90031;

        /**
         * 全局js报错。
         */
        public static final int DT_GLOBAL_JS_ERROR = 90110;

        /**
         * 导航状态数据不完整。
         */
        public static final int DT_DATA_INCOMPLETE = 90111;

    }

}
