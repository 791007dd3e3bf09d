/*
 * Forwards wake-up word triggers to one replaceable listener: register stores the delegate and
 * replaces any earlier one, unregister clears it, and onTriggered passes the word and pinyin
 * through unchanged.
 */
package com.quavador.lyra.view.navi.tip;

import com.quavador.integrate.contract.speech.listener.OnWakeUpTriggeredListener;
import com.quavador.integrate.contract.system.ControlResponse;
import com.quavador.lyra.ailog.AILog;

/**
 * 唤醒词监听事件发布
 */
public class NaviGroupBuyWakeUpTriggeredObserver implements OnWakeUpTriggeredListener {
    private static final String TAG = "NaviGroupBuyWakeUpTriggeredObserver";
    private OnWakeUpTriggeredListener listener;

    public void register(OnWakeUpTriggeredListener l) {
        AILog.d(TAG, "[register]");
        listener = l;
    }

    public void unregister() {
        AILog.d(TAG, "[unregister]");
        listener = null;
    }

    @Override
    public ControlResponse onTriggered(String word, String pinyin) {
        AILog.d(TAG, "[onTriggered] -> action=" + word + ", pinyin=" + pinyin);

        ControlResponse controlResponse;

        if (listener != null) {
            String action = word;
            controlResponse = listener.onTriggered(action, pinyin);
        } else {
            // With no delegate registered, an empty-string response is returned instead of null,
            // so callers always get a ControlResponse.
            controlResponse = ControlResponse.response("");
        }

        return controlResponse;
    }

}
