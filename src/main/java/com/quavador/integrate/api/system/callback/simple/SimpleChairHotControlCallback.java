/*
 * Splits the seat-heating temperature call into one abstract method per setType and passes the
 * seat location first to each. The dispatcher logs the call, matches setType exactly against LESS,
 * PLUS, SET, max and min, and returns ControlResponse.NONSUPPORT for any other value, including
 * null. Opening and closing heating stay abstract from the parent.
 */
package com.quavador.integrate.api.system.callback.simple;

import android.text.TextUtils;

import com.quavador.integrate.api.system.callback.ChairHotControlCallback;
import com.quavador.integrate.contract.system.ControlResponse;
import com.quavador.lyra.ailog.AILog;

public abstract class SimpleChairHotControlCallback extends ChairHotControlCallback {
    private static final String TAG = "SimpleChairHotControlCa";

    /**
     * 座椅加热温度设置
     *
     * @param setType
     * @param temperature
     * @param locationType
     * @return
     */
    @Override
    public ControlResponse onChairHotTemperatureSet(String setType, int temperature, String locationType) {
        AILog.d(TAG, "onChairHotTemperatureSet with: setType = " + setType + ", temperature = " + temperature + ", chairLocation = " + locationType);
        // The argument order flips here: (LESS, 2, loc) becomes onTemperatureLower(loc, 2).
        if (TextUtils.equals("LESS", setType)) {
            return onTemperatureLower(locationType, temperature);
        } else if (TextUtils.equals("PLUS", setType)) {
            return onTemperatureRaise(locationType, temperature);
        } else if (TextUtils.equals("SET", setType)) {
            return onTemperatureSet(locationType, temperature);
        } else if (TextUtils.equals("max", setType)) {
            // max and min pass only the location; the temperature is dropped.
            return onTemperatureMaximum(locationType);
        } else if (TextUtils.equals("min", setType)) {
            return onTemperatureMinimum(locationType);
        }
        return ControlResponse.NONSUPPORT;
    }

    public abstract ControlResponse onTemperatureSet(String chairLocation, int temperature);

    public abstract ControlResponse onTemperatureRaise(String chairLocation, int temperature);

    public abstract ControlResponse onTemperatureLower(String chairLocation, int temperature);

    public abstract ControlResponse onTemperatureMaximum(String chairLocation);

    public abstract ControlResponse onTemperatureMinimum(String chairLocation);


}
