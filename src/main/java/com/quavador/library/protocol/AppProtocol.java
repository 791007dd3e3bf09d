/*
 * Groups the process-name strings of several apps under one nested holder, so callers refer to a
 * process by constant instead of repeating the literal package string.
 */
package com.quavador.library.protocol;

/**
 * 每个App的进程名
 */

public class AppProtocol {

    public static class ProcessName {
        public static final String DAEMON = "com.quavador.lyra.daemon";
        public static final String DIALOG = "com.quavador.lyra.daemon";
        public static final String LAUNCHER = "com.quavador.lyra.launcher";

        public static final String BLUETOOTH = "com.ileja.bluetoothext";
        public static final String PHONE = "com.ileja.carrobot.phone";
        public static final String WECHAT = "com.ileja.carrobot.wechat";
    }
}
