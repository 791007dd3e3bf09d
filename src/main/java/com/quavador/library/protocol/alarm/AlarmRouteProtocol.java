/*
 * Gives the alarm route; action, module and provider are all the string "alarm".
 */
package com.quavador.library.protocol.alarm;

/**
 * 透传路由协议
 */

public class AlarmRouteProtocol {
    public static final String ACTION = "alarm";
    public static final String MODULE = "alarm";
    public static final String PROVIDER = "alarm";

}
