/*
 * Holds one string, "phone", repeated as the ACTION, MODULE and PROVIDER route names.
 */
package com.quavador.library.protocol.phone;

public class PhoneRouterProtocol {
    public final static String ACTION = "phone";
    public final static String MODULE = "phone";
    public final static String PROVIDER = "phone";

}
