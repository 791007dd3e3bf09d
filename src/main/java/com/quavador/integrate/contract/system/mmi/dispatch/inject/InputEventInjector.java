package com.quavador.integrate.contract.system.mmi.dispatch.inject;

import android.content.Context;
import android.hardware.input.InputManager;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.quavador.integrate.contract.internal.context.IntegrateContext;
import com.quavador.lyra.ailog.AILog;

import java.lang.reflect.Method;

/**
 * 把输入事件注入系统（InputManager#injectInputEvent，需要系统应用的 INJECT_EVENTS 权限）。
 */
public class InputEventInjector {

    private static final String TAG = "InputEventInjector";
    /**
     * InputManager.INJECT_INPUT_EVENT_MODE_ASYNC
     */
    private static final int INJECT_MODE_ASYNC = 0;

    public static InputEventInjector getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final InputEventInjector INSTANCE = new InputEventInjector();
    }

    public boolean injectKeyEvent(KeyEvent event) {
        return inject(event);
    }

    public boolean injectMotionEvent(MotionEvent event) {
        return inject(event);
    }

    private boolean inject(InputEvent event) {
        Context context = IntegrateContext.getInstance().getContext();
        if (context == null || event == null) {
            AILog.w(TAG, "inject: context or event is null, " + event);
            return false;
        }
        try {
            InputManager inputManager = (InputManager) context.getSystemService(Context.INPUT_SERVICE);
            Method inject = InputManager.class.getMethod("injectInputEvent", InputEvent.class, int.class);
            boolean injected = (Boolean) inject.invoke(inputManager, event, INJECT_MODE_ASYNC);
            AILog.d(TAG, "inject: %s -> %s", event, injected);
            return injected;
        } catch (Exception e) {
            AILog.w(TAG, "inject failed: " + e);
            return false;
        }
    }
}
