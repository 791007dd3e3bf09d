/*
 * Module, provider and action names for weather routing; all three are the string weather.
 */
package com.quavador.library.protocol.weather;

public class WeatherRouterProtocol {
    public final static String MODULE = "weather";

    public final static String PROVIDER = "weather";

    public final static String ACTION = "weather";
}
