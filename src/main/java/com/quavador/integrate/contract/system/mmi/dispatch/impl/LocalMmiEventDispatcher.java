/*
 * Shared dispatcher that falls back to InputEventInjector for legal keys that no listener
 * consumed, so such keys are injected instead of being dropped.
 */
package com.quavador.integrate.contract.system.mmi.dispatch.impl;

import com.quavador.integrate.contract.system.mmi.bean.MmiKeyEvent;
import com.quavador.integrate.contract.system.mmi.dispatch.inject.InputEventInjector;
import com.quavador.lyra.ailog.AILog;

/**
 * Description: 内部事件调度，未被监听者处理的合法按键交给InputEventInjector注入
 *
 */
public class LocalMmiEventDispatcher extends BaseMmiEventDispatcher {

    private static final String TAG = LocalMmiEventDispatcher.class.getSimpleName();

    public static LocalMmiEventDispatcher getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * The holder class is initialized on the first getInstance call, and the JVM's class
     * initialization creates sInstance once.
     */
    private static class SingletonHolder {
        private static final LocalMmiEventDispatcher sInstance = new LocalMmiEventDispatcher();
    }

    /**
     * 子类可以重写该方法
     */
    @Override
    protected boolean dispatchKeyEvent(MmiKeyEvent event) {
        boolean isHandle = super.dispatchKeyEvent(event);

        //未被监听者处理的合法按键交给注入器
        if (!isHandle) {
            // Keys with an illegal code stay unhandled and return false. A legal key that no
            // listener took is injected and reported as handled.
            if (MmiKeyEvent.isLegalKeyCode(event.getKeyCode())) {
                InputEventInjector.getInstance().injectKeyEvent(event);
                isHandle = true;
            }
        }

        AILog.d(TAG, String.format("dispatchKeyEvent: isHandle=%s ,event=%s", isHandle, event));

        return isHandle;
    }
}
