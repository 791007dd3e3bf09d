/*
 * Names the shared keys a routed message carries: its type, plus extra, status and value fields.
 */
package com.quavador.library.protocol.base;

/**
 * 基础路由协议
 */
public class RouterProtocol {
    //系统路由协议
    public final static String MSG_TYPE = "type";
    public final static String KEY_EXTRA = "extra";
    public final static String KEY_STATUS = "status";
    public final static String KEY_VALUE = "value";
    public static final String IPC_ACTION = "null";
}
