package com.quavador.integrate.api.system.callback;

import com.quavador.integrate.contract.system.ControlResponse;

/**
 * Receives air conditioner commands; each call returns a ControlResponse carrying the outcome.
 */
public abstract class AirConditionerControlCallback {

    /**
     * 打开空调
     *
     * @return
     */
    public abstract  ControlResponse onAirConditionerOpen();

    /**
     * 关闭空调
     *
     * @return
     */
    public abstract  ControlResponse onAirConditionerClose();

    /**
     * 空调模式设置
     *
     * @param modeType 空调模式类型
     * @return
     */
    public abstract  ControlResponse onAirConditionerModeSet(String modeType);

    /**
     * 空调温度设置
     *
     * @param setType     PLUS/LESS/SET/max(最大)/min(最小)
     * @param temperature SET类型时的具体值
     * @return
     */
    public abstract  ControlResponse onAirConditionerTemperatureSet(String setType, int temperature);

    /**
     * 空调风速设置
     *
     * @param setType
     * @param wind
     * @return
     */
    public abstract  ControlResponse onAirConditionerWindSet(String setType, int wind);

}
