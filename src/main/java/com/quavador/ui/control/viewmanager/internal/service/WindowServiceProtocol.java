/*
 * Holds constants shared with the window service: the service's class name, used when binding to
 * it, and a switch for how a repeated wake-up treats windows already showing.
 */
package com.quavador.ui.control.viewmanager.internal.service;

/**
 * 窗口管理服务协议<p/>
 * The daemon side component that the view process binds, and the daemon-side window config.
 */
public class WindowServiceProtocol {

    public static final class ServiceName {
        /**
         * 守护进程(com.quavador.lyra.daemon)中窗口管理服务的类名
         */
        public static final String SERVICE_CLS_NAME = "com.quavador.lyra.daemon.standin.window.WindowService";
    }

    public static final class Config {
        /**
         * true: 再次唤醒可覆盖除电话外的任何窗口; false: 只覆盖 dialog_delay / dialog_full
         */
        private static boolean sWakeupReDialog = false;

        /**
         * Always false in the shown code, because nothing here assigns sWakeupReDialog.
         */
        public static boolean isWakeupReDialog() {
            return sWakeupReDialog;
        }
    }
}
