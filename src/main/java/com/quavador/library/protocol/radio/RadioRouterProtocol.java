/*
 * Holds one string, "radio", repeated as the ACTION, MODULE and PROVIDER route names.
 */
package com.quavador.library.protocol.radio;

public class RadioRouterProtocol {
    public static final String ACTION = "radio";
    public static final String MODULE = "radio";
    public static final String PROVIDER = "radio";
}
