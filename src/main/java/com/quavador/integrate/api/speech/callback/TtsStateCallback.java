/*
 * Declares all three OnTtsPlayListener methods abstract again, so every subclass must implement
 * the begin, end and error handlers.
 */
package com.quavador.integrate.api.speech.callback;

import com.quavador.integrate.contract.speech.listener.OnTtsPlayListener;

/**
 * TTS 播报状态回调，onPlayEnd 的 reason 见 {@link OnTtsPlayListener#REASON_FINISH} 等。
 */
public abstract class TtsStateCallback implements OnTtsPlayListener {

    @Override
    public abstract void onPlayBeginning(String id);

    @Override
    public abstract void onPlayEnd(String id, int reason);

    @Override
    public abstract void onPlayError(String id, String error);
}
