/*
 * Groups flight names into three nested holders: the Chinese intent and task names, and command
 * strings for a flight page and for a result or an empty result.
 */
package com.quavador.library.protocol.flight;

/**
 * 航班协议
 */

public class FlightProtocol {
    public static class IntentName {
        public static final String FLIGHT_SEARCH = "查询航班信息";
    }

    public static class TaskName {
        public static final String FLIGHT = "航班";
    }

    public static class Command {
        public static final String FLIGHT_PAGE = "flight.page";
        //航班
        //查询航班信息/更多内容/查询特定日期的航班信息
        //查询特定日期的航班信息/具体航班时间选择
        public static final String FLIGHT_DATA_LIST = "native.flight.result";
        public static final String FLIGHT_DATA_LIST_NULL = "native.flight.noresult";
    }
}
