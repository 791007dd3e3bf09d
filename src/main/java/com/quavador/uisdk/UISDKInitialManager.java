/*
 * Sets up logging, the integration context and every UI module in one call. init builds a log
 * configuration with a traceable tag format and a stack-trace depth, and installs an Android
 * printer. It then initializes IntegrateContext with the app's package name and calls init on each
 * module singleton in a fixed sequence. The sequence matters: modules such as the alarm remote
 * manager read the package name from IntegrateContext when they register with their server, so
 * that context must be ready first.
 */
package com.quavador.uisdk;

import android.content.Context;

import com.quavador.integrate.contract.internal.context.IntegrateContext;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.ailog.LogConfiguration;
import com.quavador.lyra.ailog.formatter.tag.TraceableTagFormatter;
import com.quavador.lyra.ailog.printer.AndroidPrinter;
import com.quavador.lyra.ailog.printer.IPrinter;
import com.quavador.uisdk.alarm.AiAlarm;
import com.quavador.uisdk.flight.AiFlight;
import com.quavador.uisdk.food.AiFood;
import com.quavador.uisdk.home.AiHome;
import com.quavador.uisdk.hotel.AiHotel;
import com.quavador.uisdk.media.AiMedia;
import com.quavador.uisdk.movie.AiMovie;
import com.quavador.uisdk.navi.AiNavi;
import com.quavador.uisdk.oils.AIOils;
import com.quavador.uisdk.phone.AiPhone;
import com.quavador.uisdk.stock.AiStock;
import com.quavador.uisdk.train.AiTrain;
import com.quavador.uisdk.weather.AiWeather;
import com.quavador.uisdk.wiki.AiWiki;

/**
 * UISDK 初始化类
 */
public class UISDKInitialManager {

    /**
     * Logging is configured first so that module initialization below can already log. The level
     * passed is Integer.MIN_VALUE, the smallest int.
     */
    public static final void init(Context context) {
        LogConfiguration config = new LogConfiguration.Builder()
                .setLogLevel(Integer.MIN_VALUE)
                .setTag("AILog")
                .printStackTrace(STACK_TRACE_COUNT)
                .setTagFormatter(new TraceableTagFormatter())
                .build();

        IPrinter printer = new AndroidPrinter();
        AILog.initialize(config, new IPrinter[]{printer});


        // The package name is trimmed before use, and the last two arguments are passed as null.
        IntegrateContext.getInstance().initialize(context, context.getPackageName().trim(), null, null);

        // Each module is a singleton, so calling init twice reuses the same instances.
        AiHome.getInstance().init(context);
        AiFood.getInstance().init(context);
        AiHotel.getInstance().init(context);
        AiAlarm.getInstance().init(context);
        AiPhone.getInstance().init(context);

        AiFlight.getInstance().init(context);
        AiTrain.getInstance().init(context);
        AIOils.getInstance().init(context);
        AiStock.getInstance().init(context);
        AiMovie.getInstance().init(context);

        AiNavi.getInstance().init(context);
        AiMedia.getInstance().init(context);
        AiWeather.getInstance().init(context);
        AiWiki.getInstance().init(context);
    }

    /**
     * Stack-trace depth passed to printStackTrace in the log configuration above.
     */
    private static final int STACK_TRACE_COUNT = 4;
}
