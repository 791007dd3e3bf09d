/*
 * Reads a system property by loading android.os.SystemProperties by name and calling its static
 * get through reflection, falling back to the supplied default.
 */
package com.quavador.widget.anim.util;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 通过反射读取系统属性 android.os.SystemProperties
 */
public class SystemPropertiesProxy {

    /**
     * @return 属性值，读取失败时返回def
     */
    public static String get(Context context, String key, String def) {
        try {
            Class<?> cls = context.getClassLoader().loadClass("android.os.SystemProperties");
            Method get = cls.getMethod("get", String.class, String.class);
            // For a static method, invoke ignores the receiver, so passing cls works; any lookup
            // or call failure lands in the catch and yields def.
            return (String) get.invoke(cls, key, def);
        } catch (Exception e) {
            return def;
        }
    }
}
