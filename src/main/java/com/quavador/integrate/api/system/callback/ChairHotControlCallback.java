package com.quavador.integrate.api.system.callback;

import com.quavador.integrate.contract.system.ControlResponse;

/**
 * Receives seat heating commands, each aimed at a seat location.
 */
public abstract class ChairHotControlCallback {

    /**
     * 打开座椅加热
     *
     * @param locationType 加热座椅位置
     * @return
     */
    public abstract ControlResponse onChairHotOpen(String locationType);

    /**
     * 关闭座椅加热
     *
     * @param locationType
     * @return
     */
    public abstract ControlResponse onChairHotClose(String locationType);

    /**
     * 座椅加热温度设置
     *
     * @param setType      PLUS/LESS/SET
     * @param temperature  int
     * @param locationType
     * @return
     */
    public abstract ControlResponse onChairHotTemperatureSet(String setType, int temperature, String locationType);
}
