package com.quavador.ipc.internal.hawk.impl;

import com.quavador.ipc.listener.OnSpeechReadyListener;
import com.quavador.lyra.ailog.AILog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 服务端（宿主进程）观察语音对话引擎的就绪状态，并通知监听者。
 */
public class DuiHawk {

    private static final String TAG = "DuiHawk";
    private final List<OnSpeechReadyListener> listeners = new CopyOnWriteArrayList<>();
    private volatile boolean dialogReady;
    /**
     * 是否已经就绪过一次，再次就绪视为引擎重启
     */
    private volatile boolean everReady;

    private DuiHawk() {
    }

    public static DuiHawk getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final DuiHawk INSTANCE = new DuiHawk();
    }

    public void addOnSpeechReadyListener(OnSpeechReadyListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeOnSpeechReadyListener(OnSpeechReadyListener listener) {
        listeners.remove(listener);
    }

    public boolean isDialogReady() {
        return dialogReady;
    }

    /**
     * 引擎状态变化：变为就绪时通知 onSpeechReady，之后每次重新就绪通知 onSpeechRebooted。
     */
    public void setDialogReady(boolean ready) {
        AILog.d(TAG, "setDialogReady with: ready = " + ready);
        boolean wasReady = dialogReady;
        dialogReady = ready;
        if (!ready || wasReady) {
            return;
        }
        boolean reboot = everReady;
        everReady = true;
        for (OnSpeechReadyListener listener : listeners) {
            if (reboot) {
                listener.onSpeechRebooted();
            } else {
                listener.onSpeechReady();
            }
        }
    }
}
