/*
 * Combines the three TTS playback callbacks into one onPlayCompleted hook that subclasses
 * implement, after logging each event.
 */
package com.quavador.integrate.contract.speech.listener;

import com.quavador.lyra.ailog.AILog;

public abstract class AbsTtsPlayListener implements OnTtsPlayListener {
    private static final String TAG = "AbsTtsPlayListener";

    @Override
    public void onPlayBeginning(String id) {
        AILog.d(TAG, "beginning with: id = " + id);
    }

    @Override
    public void onPlayEnd(String id, int reason) {
        AILog.d(TAG, "end with: id = " + id + ", reason = " + reason);
        // Any reason other than REASON_INTERRUPTED, including unknown codes, is described as
        // "success".
        onPlayCompleted(id, reason, reason == OnTtsPlayListener.REASON_INTERRUPTED ? "interrupted" : "success");
    }

    @Override
    public void onPlayError(String id, String error) {
        AILog.d(TAG, "error with: id = " + id + ", errorInfo = " + error);
        // Errors are reported as interrupted, and the error text becomes the description.
        onPlayCompleted(id, REASON_INTERRUPTED, error);
    }

    protected abstract void onPlayCompleted(String id, int result, String description);
}
