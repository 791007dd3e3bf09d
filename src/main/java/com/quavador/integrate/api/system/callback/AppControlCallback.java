package com.quavador.integrate.api.system.callback;

import com.quavador.integrate.contract.system.ControlResponse;

/**
 * Receives open and close requests for an app, given by both its display name and its package
 * name.
 */
public abstract class AppControlCallback {

    /**
     * 打开App
     *
     * @param appName     应用名字
     * @param packageName 应用包名
     * @return
     */
    public abstract ControlResponse onAppOpen(String appName, String packageName);

    /**
     * 关闭App
     *
     * @param appName     应用名字
     * @param packageName 应用包名
     * @return
     */
    public abstract ControlResponse onAppClose(String appName, String packageName);
}
