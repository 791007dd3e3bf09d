/*
 * Extends RouterProtocol with string constants for setting and getting values: three dotted
 * actions, an IPC action and provider pair, the key "type" and three short names in ValueConst.
 */
package com.quavador.library.protocol.share;

import com.quavador.library.protocol.base.RouterProtocol;

/**
 * 值获取路由
 */

public class ValuesRouterProtocol extends RouterProtocol {

    public static final String ACTION_VALUE_SET = "value.set";     // 值设置
    public static final String ACTION_VALUE_GET = "value.get";     // 值获取
    public static final String ACTION_BIZ_VALUE_GET = "bizvalue.get";     // 获取业务层的值

    public static final String IPC_ACTION = "DialogValues";
    public static final String IPC_PROVIDE = "dialog";

    public static class ValueKeys {

        public final static String DATA_TYPE = "type";
    }

    public static class ValueConst {
        /**
         * DATA_TYPE_LOCATION has the same value, "location", as
         * ThirdPartyRouteProtocol.KeyNameSet.KEY_LOCATION.
         */
        public final static String DATA_TYPE_LOCATION = "location";
        public final static String DATA_TYPE_BIZ = "biz";
        public final static String DATA_TYPE_MAP = "map";
    }
}
