/*
 * Public weather entry point: a singleton that passes initialization and the host's weather view
 * on to the weather remote manager singleton.
 */
package com.quavador.uisdk.weather;

import android.content.Context;

import com.quavador.uisdk.weather.view.AbsWeatherRemoteView;

public final class AiWeather {
    public static final AiWeather getInstance() {
        return Hold.instance;
    }
    /**
     * Holder idiom: the JVM creates the instance on the first getInstance call, with thread-safe
     * initialization and no explicit locking.
     */
    static final class Hold {
        static final AiWeather instance = new AiWeather();
    }

    private AiWeather() {
    }
    public final void init(Context context) {
        AiWeatherRemoteManager.getInstance().init(context);
    }
    public final void setWeatherRemoteViewImpl(AbsWeatherRemoteView weatherRemoteView) {
        AiWeatherRemoteManager.getInstance().setRemoteViewImpl(weatherRemoteView);
    }

}
