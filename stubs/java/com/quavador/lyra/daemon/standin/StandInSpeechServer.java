/*
 * Stand-in for the speech daemon's speech server (module "speech"): keeps what it is asked to speak, answers with
 * TTS begin callbacks and ends a TTS when told, speaks its own prompts, starts and ends its voice dialog, keeps the
 * command words it is given and triggers one by word.
 */
package com.quavador.lyra.daemon.standin;

import android.os.RemoteException;

import com.quavador.integrate.contract.speech.CommandWakeUp;
import com.quavador.integrate.contract.speech.SpeechCallbackInterface;
import com.quavador.integrate.contract.speech.SpeechServerInterface;
import com.quavador.integrate.contract.speech.listener.OnTtsPlayListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInSpeechServer extends SpeechServerInterface.Stub {

    private final List<SpeechCallbackInterface> callbacks = new CopyOnWriteArrayList<>();
    private final List<String> spoken = Collections.synchronizedList(new ArrayList<String>());
    private final List<String> stopReasons = Collections.synchronizedList(new ArrayList<String>());
    private final Map<String, CommandWakeUp> commands = new ConcurrentHashMap<>();
    private volatile String playingId;
    private int prompts;
    private volatile boolean inInteraction;
    private volatile float ttsSpeed = 1f;

    @Override
    public void registerCallback(String packageName, SpeechCallbackInterface cb) {
        if (cb != null) {
            unregisterCallback(packageName, cb);
            callbacks.add(cb);
        }
    }

    @Override
    public void unregisterCallback(String packageName, SpeechCallbackInterface cb) {
        for (SpeechCallbackInterface callback : callbacks) {
            if (cb != null && callback.asBinder() == cb.asBinder()) {
                callbacks.remove(callback);
            }
        }
    }

    /**
     * A new text interrupts the one playing.
     */
    @Override
    public void speak(String id, String text) throws RemoteException {
        spoken.add(text);
        play(id);
    }

    /**
     * The daemon speaks its own prompt, by the rules that speak has.
     */
    public void prompt() throws RemoteException {
        play("daemon_prompt_" + ++prompts);
    }

    private void play(String id) throws RemoteException {
        interrupt();
        playingId = id;
        for (SpeechCallbackInterface cb : callbacks) {
            cb.onPlayBeginning(id);
        }
    }

    private void interrupt() throws RemoteException {
        String previous = playingId;
        playingId = null;
        if (previous != null) {
            for (SpeechCallbackInterface cb : callbacks) {
                cb.onPlayEnd(previous, OnTtsPlayListener.REASON_INTERRUPTED);
            }
        }
    }

    /**
     * Interrupts what plays and ends the voice dialog.
     */
    @Override
    public void stopInteraction(String reason) throws RemoteException {
        stopReasons.add(reason);
        StandInDaemonService.record("speech", "stopInteraction " + reason);
        interrupt();
        endInteraction(reason);
    }

    /**
     * The daemon's voice dialog ends.
     */
    public void endInteraction(String reason) throws RemoteException {
        if (inInteraction) {
            inInteraction = false;
            for (SpeechCallbackInterface cb : callbacks) {
                cb.onInteractionEnd(reason);
            }
        }
    }

    @Override
    public void addCommandWakeUp(List<CommandWakeUp> wakeUps) {
        if (wakeUps != null) {
            for (CommandWakeUp wakeUp : wakeUps) {
                commands.put(wakeUp.getWord(), wakeUp);
            }
        }
    }

    @Override
    public void removeCommandWakeUp(String[] words) {
        if (words != null) {
            for (String word : words) {
                commands.remove(word);
            }
        }
    }

    @Override
    public void setTtsSpeed(float speed) {
        StandInDaemonService.record("speech", "setTtsSpeed " + speed);
        ttsSpeed = speed;
    }

    public List<String> spoken() {
        return new ArrayList<>(spoken);
    }

    public List<String> stopReasons() {
        return new ArrayList<>(stopReasons);
    }

    public List<String> commandWords() {
        return new ArrayList<>(commands.keySet());
    }

    public float ttsSpeed() {
        return ttsSpeed;
    }

    /**
     * The user says a command word the daemon holds.
     *
     * @return whether the word was held
     */
    public boolean triggerCommand(String word) {
        CommandWakeUp wakeUp = commands.get(word);
        if (wakeUp == null) {
            return false;
        }
        try {
            for (SpeechCallbackInterface cb : callbacks) {
                cb.onCommandTriggered(wakeUp.getAction(), wakeUp.getWord());
            }
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
        return true;
    }

    /**
     * The current TTS plays to its end.
     */
    public void finishSpeaking() {
        String id = playingId;
        playingId = null;
        if (id == null) {
            return;
        }
        try {
            for (SpeechCallbackInterface cb : callbacks) {
                cb.onPlayEnd(id, OnTtsPlayListener.REASON_FINISH);
            }
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The user wakes the assistant up: a voice dialog starts.
     */
    public void startInteraction(String msg) {
        inInteraction = true;
        try {
            for (SpeechCallbackInterface cb : callbacks) {
                cb.onInteractionStart(msg);
            }
        } catch (RemoteException e) {
            throw new IllegalStateException(e);
        }
    }
}
