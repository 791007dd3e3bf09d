/*
 * Module, provider and action names for vehicle routing; all three are the string vehicle.
 */
package com.quavador.library.protocol.vehicle;

public class VehicleRouterProtocol {
    public static final String MODULE = "vehicle";

    public static final String PROVIDER = "vehicle";

    public static final String ACTION = "vehicle";
}
