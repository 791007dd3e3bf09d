/*
 * Defines the home route; its action is "homeMsg" rather than "home".
 */
package com.quavador.library.protocol.home;

/**
 * 透传路由协议
 */

public class HomeRouteProtocol {
    public static final String MODULE = "home";
    public static final String ACTION_MSG = "homeMsg";
    public static final String PROVIDER = "home";

}
