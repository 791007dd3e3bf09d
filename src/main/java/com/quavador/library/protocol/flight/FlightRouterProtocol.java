/*
 * Supplies the flight route; action, module and provider are all the string "flight".
 */
package com.quavador.library.protocol.flight;

/**
 * 透传路由协议
 */

public class FlightRouterProtocol {
    public static final String ACTION = "flight";
    public static final String MODULE = "flight";
    public static final String PROVIDER = "flight";

}
