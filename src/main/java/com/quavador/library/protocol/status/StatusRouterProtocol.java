/*
 * Constant strings for the status channel: an IPC action type, action names for running a JSON
 * command at once and for syncing app state between modules, and the keys read from that sync
 * payload.
 */
package com.quavador.library.protocol.status;

import com.quavador.library.protocol.base.RouterProtocol;

@SuppressWarnings("ALL")
public class StatusRouterProtocol extends RouterProtocol {

    /**
     * Ipc消息类型 - ACTION
     */
    public static final String IPC_ACTION = "DuiStatusAction";
    /**
     * Action  立即执行Json指令
     */
    public static final String ACTION_STATUS_JSON = "status.json";
    /**
     * Action  Router接受此命令由Status模块无条件接收
     * 模块间同步状态的命令
     */
    public static final String ACTION_BACKRUNNIG_INFO = "status.app";

    /**
     * ACTION_BACKRUNNIG_INFO 中的key字段
     */
    public static class BackRunningKey {
        /**
         * These are the literal keys in the status.app payload, so sender and receiver must agree
         * on the exact text.
         */
        public static final String APP_NAME = "appName";
        public static final String APP_STATUS = "appStatus";
        public static final String PLATFORM = "platform";
    }

}
