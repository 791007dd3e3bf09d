/*
 * Thin static wrapper that gives this package build-time property lookup by handing every call to
 * ConfigUtil.
 */
package com.quavador.integrate.contract.internal.util;

import android.content.Context;

import com.quavador.widget.anim.util.ConfigUtil;

/**
 * 读取构建时的配置属性（assets/config.properties，可被出厂配置覆盖），即 {@link ConfigUtil#readProp(Context, String, String)}。
 */
public class AssetsUtil {

    /**
     * All three arguments pass through unchanged, so lookup order and fallback to defaultValue are
     * decided entirely by ConfigUtil.
     */
    public static String readProp(Context context, String key, String defaultValue) {
        return ConfigUtil.readProp(context, key, defaultValue);
    }
}
