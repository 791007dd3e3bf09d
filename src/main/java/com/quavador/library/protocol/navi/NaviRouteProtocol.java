/*
 * Holds string constants for the navi route: ACTION, MODULE and PROVIDER all equal "navi", plus
 * two Chinese operation names and one dotted local jump identifier.
 */
package com.quavador.library.protocol.navi;

public class NaviRouteProtocol {
    // Action
    public static final String ACTION = "navi"; // 模块ACTION
    public static final String MODULE = "navi";
    public static final String PROVIDER = "navi";

    //触发意图
    public static class TriggerOperation {
        public static String NAME_INTENT_ROUTE_INTENT = "规划意图";
        public static String NAME_INTENT_EXTRA_NOTIFY = "拓展提示";
    }

    public static class LocalOperation {

        // navi
        public static final String OPT_API_ROUTE = "com.ileja.navi.local.jump.route";
    }
}
