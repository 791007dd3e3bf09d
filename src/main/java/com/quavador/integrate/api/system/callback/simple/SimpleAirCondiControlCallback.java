/*
 * Splits the two multi-mode air-conditioner calls into one abstract method per mode, so subclasses
 * write plain temperature and wind handlers instead of parsing setType. Both dispatchers log the
 * call, compare setType exactly against LESS, PLUS, SET, max and min, and return
 * ControlResponse.NONSUPPORT for anything else, including null. Opening, closing and mode setting
 * stay abstract from the parent.
 */
package com.quavador.integrate.api.system.callback.simple;

import android.text.TextUtils;

import com.quavador.integrate.api.system.callback.AirConditionerControlCallback;
import com.quavador.integrate.contract.system.ControlResponse;
import com.quavador.lyra.ailog.AILog;

public abstract class SimpleAirCondiControlCallback extends AirConditionerControlCallback {
    private static final String TAG = "SimpleAirCondiControlCa";

    /**
     * 空调温度设置
     *
     * @param setType     PLUS/LESS/SET/max/min
     * @param temperature SET类型时的具体值
     * @return 是否完成
     */
    @Override
    public ControlResponse onAirConditionerTemperatureSet(String setType, int temperature) {
        AILog.d(TAG, "onTemperatureSet with: setType = " + setType + ", temperature = " + temperature);
        // TextUtils.equals is null-safe and case-sensitive, so "less" or "MAX" falls through to
        // NONSUPPORT; for example, LESS with 2 calls onTemperatureLower(2).
        if (TextUtils.equals("LESS", setType)) {
            return onTemperatureLower(temperature);
        } else if (TextUtils.equals("PLUS", setType)) {
            return onTemperatureRaise(temperature);
        } else if (TextUtils.equals("SET", setType)) {
            return onTemperatureSet(temperature);
        } else if (TextUtils.equals("max", setType)) {
            // For max and min the temperature argument is ignored.
            return onTemperatureMaximum();
        } else if (TextUtils.equals("min", setType)) {
            return onTemperatureMinimum();
        }
        return ControlResponse.NONSUPPORT;
    }

    /**
     * 空调风速设置
     *
     * @param setType
     * @param wind
     * @return
     */
    @Override
    public ControlResponse onAirConditionerWindSet(String setType, int wind) {
        AILog.d(TAG, "onWindSet with: setType = " + setType + ", wind = " + wind);
        // Same mapping as temperature: SET with 3 calls onWindSet(3), while max and min drop the
        // wind value.
        if (TextUtils.equals("LESS", setType)) {
            return onWindLower(wind);
        } else if (TextUtils.equals("PLUS", setType)) {
            return onWindRaise(wind);
        } else if (TextUtils.equals("SET", setType)) {
            return onWindSet(wind);
        } else if (TextUtils.equals("max", setType)) {
            return onWindMaximum();
        } else if (TextUtils.equals("min", setType)) {
            return onWindMinimum();
        }
        return ControlResponse.NONSUPPORT;
    }

    /**
     * Each int handler receives the caller's value unchanged; no range check happens here.
     */
    public abstract ControlResponse onTemperatureSet(int temperature);

    public abstract ControlResponse onTemperatureRaise(int temperature);

    public abstract ControlResponse onTemperatureLower(int temperature);

    public abstract ControlResponse onTemperatureMaximum();

    public abstract ControlResponse onTemperatureMinimum();

    public abstract ControlResponse onWindSet(int wind);

    public abstract ControlResponse onWindRaise(int wind);

    public abstract ControlResponse onWindLower(int wind);

    public abstract ControlResponse onWindMaximum();

    public abstract ControlResponse onWindMinimum();
}
