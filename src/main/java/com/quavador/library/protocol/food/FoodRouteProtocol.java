package com.quavador.library.protocol.food;

/**
 * 美食 poi 搜索透传路由协议
 */

public class FoodRouteProtocol {


    /**
     * Action, module and provider all share the value "food".
     */
    public static final String ACTION = "food";
    public static final String MODULE = "food";
    public static final String PROVIDER = "food";

    /**
     * Showing the list and selecting an item are two commands with a shared "com.quavador.food."
     * prefix.
     */
    public static final String OPT_CMD_SHOW_POI_LIST = "com.quavador.food.result";
    public static final String OPT_CMD_SELECT_POI = "com.quavador.food.select";

    public static final String NAME_TASK_FOOD = "美食";

    /**
     * Empty holder with no members.
     */
    public static class LocalOperation {

    }
}
