/*
 * Holds the single command name for a weather forecast result, lyra.weather.result.
 */
package com.quavador.library.protocol.weather;

public class WeatherProtocol {
    public static class Command {
        /**
         * 天气预报结果
         */
        public final static String WEATHER_RESULT = "lyra.weather.result";
    }
}
