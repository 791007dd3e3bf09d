package com.quavador.integrate.api.system.callback;

import com.quavador.integrate.contract.system.ControlResponse;

/**
 * Receives brightness commands; raise and lower take a step size, while set takes an absolute
 * value.
 */
public abstract class BrightnessControlCallback {

    /**
     * 亮度最大值
     *
     * @return
     */
    public abstract ControlResponse onBrightnessMaximum();

    /**
     * 亮度最小值
     *
     * @return
     */
    public abstract ControlResponse onBrightnessMinimum();

    /**
     * 亮度增加
     *
     * @param value 增加的值
     * @return
     */
    public abstract ControlResponse onBrightnessRaise(int value);

    /**
     * 亮度减小
     *
     * @param value 减少的值
     * @return
     */
    public abstract ControlResponse onBrightnessLower(int value);

    /**
     * 亮度设置
     *
     * @param brightness
     * @return
     */
    public abstract ControlResponse onBrightnessSet(int brightness);
}
