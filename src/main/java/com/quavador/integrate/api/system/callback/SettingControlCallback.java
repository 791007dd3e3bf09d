/*
 * Abstract hooks that open or close a named setting and report the outcome as a ControlResponse.
 */
package com.quavador.integrate.api.system.callback;

import com.quavador.integrate.contract.system.ControlResponse;

public abstract class SettingControlCallback {

    /**
     * 打开设置，如：打开wifi设置
     *
     * @param settingName
     * @return
     */
    public abstract ControlResponse onSettingOpen(String settingName);

    /**
     * 关闭设置，如：关闭wifi设置
     *
     * @param settingName
     * @return
     */
    public abstract ControlResponse onSettingClose(String settingName);
}
