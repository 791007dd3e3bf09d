/*
 * Module, provider and action names for system routing; all three are the string system.
 */
package com.quavador.library.protocol.system;

public class SystemRouterProtocol {

    public static final String MODULE = "system";

    public static final String PROVIDER = "system";

    public static final String ACTION = "system";
}
