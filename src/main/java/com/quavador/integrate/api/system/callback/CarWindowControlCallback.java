package com.quavador.integrate.api.system.callback;

import com.quavador.integrate.contract.system.ControlResponse;

/**
 * Receives window open and close commands for the given window location.
 */
public abstract class CarWindowControlCallback {

    /**
     * 打开车窗
     *
     * @param windowLocation 车窗位置
     * @return
     */
    public abstract ControlResponse onWindowOpen(String windowLocation);

    /**
     * 关闭车窗
     *
     * @param windowLocation 车窗位置
     * @return
     */
    public abstract ControlResponse onWindowClose(String windowLocation);
}
