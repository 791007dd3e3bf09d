/*
 * Gives the dialog route, whose module and provider are both "dialog".
 */
package com.quavador.library.protocol.dialog;

/**
 * 透传路由协议
 */

public class DialogRouterProtocol {
    public static final String IPC_MODULE = "dialog";
    public static final String IPC_PROVIDER = "dialog";


}
