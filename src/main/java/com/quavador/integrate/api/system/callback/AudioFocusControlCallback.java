/*
 * Abstract hooks for requesting and abandoning audio focus, each returning an int chosen by the
 * subclass.
 */
package com.quavador.integrate.api.system.callback;

import android.media.AudioManager;

public abstract class AudioFocusControlCallback {
    public abstract int onAudioFocusRequest(AudioManager.OnAudioFocusChangeListener l, int streamType, int durationHint);

    public abstract int onAudioFocusAbandon(AudioManager.OnAudioFocusChangeListener l);

}
