/*
 * Defines the hotel route, two commands for showing the POI result list and selecting one entry,
 * and the Chinese task name.
 */
package com.quavador.library.protocol.hotel;

/**
 * 酒店 poi 搜索透传路由协议
 */

public class HotelRouteProtocol {


    public static final String ACTION = "hotel";
    public static final String MODULE = "hotel";
    public static final String PROVIDER = "hotel";

    public static final String OPT_CMD_SHOW_POI_LIST = "com.quavador.hotel.result";
    public static final String OPT_CMD_SELECT_POI = "com.quavador.hotel.select";

    public static final String NAME_TASK_HOTEL = "酒店";

    public static class LocalOperation {

    }
}
