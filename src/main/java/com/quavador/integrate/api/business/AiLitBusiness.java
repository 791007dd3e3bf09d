/*
 * Static access point for the settings manager singleton.
 */
package com.quavador.integrate.api.business;

/**
 * 业务能力入口。
 */
public class AiLitBusiness {

    public static AiSettingManager getSettingManager() {
        return AiSettingManager.getInstance();
    }
}
