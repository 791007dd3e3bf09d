/*
 * Entry point that creates the voice assistant's result view units. init constructs thirteen of
 * them, each given the same LyraContext, and keeps no reference to any. loadModule accepts service
 * and utterance maps but has an empty body.
 */
package com.quavador.wrapper.viewwrapper;

import com.quavador.lyra.view.alarm.AIAlarmView;
import com.quavador.lyra.view.flight.AIFlightView;
import com.quavador.lyra.view.food.AIFoodView;
import com.quavador.lyra.view.home.HomeViewAutoRemoteUnit;
import com.quavador.lyra.view.hotel.AIHotelView;
import com.quavador.lyra.view.media.AIMediaView;
import com.quavador.lyra.view.navi.AINaviView;
import com.quavador.lyra.view.oils.AIOilsViewUnit;
import com.quavador.lyra.view.phone.PhoneViewUnit;
import com.quavador.lyra.view.stock.AIStockView;
import com.quavador.lyra.view.train.AITrainView;
import com.quavador.lyra.view.weather.AIWeatherViewUnit;
import com.quavador.lyra.view.wiki.AIWikiViewUnit;
import com.quavador.ubs.content.LyraContext;

import java.util.HashMap;

public class WrapperMain {

    /**
     * Empty body: neither map is read or changed.
     */
    public static void loadModule(final HashMap<String, String> serviceMap,final  HashMap<String, String> utteranceMap){
    }

    /**
     * Each unit is constructed once per call and the reference is dropped at once, so calling init
     * again builds a fresh set.
     */
    public static void init(LyraContext lyraContext){
        new AIWeatherViewUnit(lyraContext);
        new AIFlightView(lyraContext);
        new AIFoodView(lyraContext);
        new AIMediaView(lyraContext);
        new HomeViewAutoRemoteUnit(lyraContext);
        new AIOilsViewUnit(lyraContext);
        new PhoneViewUnit(lyraContext);
        new AIHotelView(lyraContext);
        new AINaviView(lyraContext);
        new AITrainView(lyraContext);
        new AIStockView(lyraContext);
        new AIAlarmView(lyraContext);
        new AIWikiViewUnit(lyraContext);
    }
}
