/*
 * Client side of the remote speech service. The parent binds with getBindProtocolName, and
 * onServerBinder builds speechServer. registerCachedListener then registers one shared callback
 * stub and resends every stored command wake word, so local state survives a service restart.
 * Public calls go through invoke, which calls the remote at once when it can and otherwise defers
 * to dealWithUnpreparedCase. Remote events arrive through SpeechCallbackImpl, which passes them to
 * the local callback lists and to the listener stored with each triggered word.
 */
package com.quavador.integrate.api.speech;

import android.os.IInterface;
import android.os.RemoteException;

import com.quavador.integrate.api.speech.callback.SpeechStateCallback;
import com.quavador.integrate.api.speech.callback.TtsStateCallback;
import com.quavador.integrate.contract.LitProtocol;
import com.quavador.integrate.contract.internal.binder.AbstractMaintainableManager;
import com.quavador.integrate.contract.internal.context.IntegrateContext;
import com.quavador.integrate.contract.speech.CommandWakeUp;
import com.quavador.integrate.contract.speech.SpeechCallbackInterface;
import com.quavador.integrate.contract.speech.SpeechServerInterface;
import com.quavador.integrate.contract.speech.listener.OnWakeUpTriggeredListener;
import com.quavador.ipc.binder.AbstractMaintainableBinderUser;
import com.quavador.ipc.binder.BinderDetector;
import com.quavador.ipc.callable.DelayCallable;
import com.quavador.lyra.ailog.AILog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 语音能力（模块名 speech）：播报、结束对话、命令唤醒词、对话与播报状态回调、TTS 语速。
 * 回调和命令唤醒词保存在本地，每次服务就绪时重新注册到远程。
 */
public class AiSpeechManager extends AbstractMaintainableManager {

    private static final String TAG = "AiSpeechManager";
    private SpeechServerInterface speechServer;
    /**
     * 以下字段在父类构造中可能已被使用（服务已就绪时），因此延迟创建
     */
    private volatile SpeechCallbackImpl speechCallback;
    private volatile List<SpeechStateCallback> speechStateCallbacks;
    private volatile List<TtsStateCallback> ttsStateCallbacks;
    /**
     * 命令唤醒词，以唤醒词文本为键（移除时按文本）
     */
    private volatile Map<String, Command> commands;
    /**
     * Source of the ids used by speak: the first call uses tts_1, the next tts_2, and so on for
     * the life of the process.
     */
    private final AtomicInteger ttsCounter = new AtomicInteger();

    private AiSpeechManager() {
        super(TAG);
    }

    public static AiSpeechManager getInstance() {
        return Holder.INSTANCE;
    }

    private static class Holder {
        private static final AiSpeechManager INSTANCE = new AiSpeechManager();
    }

    @Override
    protected String getBindProtocolName() {
        return LitProtocol.BindingProtocol.SPEECH;
    }

    @Override
    protected void onServerBinder() {
        // Reads the parent's bind response. speechServer is created only for a live binder, after
        // the death recipient is linked; otherwise it stays null and registerCachedListener
        // returns false.
        serviceBinder = acquireResponse.getBinder();
        isAssemble = isAssemble(acquireResponse.getResponseCode());
        try {
            if (BinderDetector.isBinderAlive(serviceBinder)) {
                serviceBinder.linkToDeath(new AbstractMaintainableBinderUser.MaintainDeathRecipient(TAG), 0);
                speechServer = SpeechServerInterface.Stub.asInterface(serviceBinder);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected IInterface getIInterface() {
        return speechServer;
    }

    /**
     * 就绪时注册回调，并把本地保存的命令唤醒词交给远程。
     */
    @Override
    protected boolean registerCachedListener() {
        if (speechServer == null) {
            return false;
        }
        try {
            // The same SpeechCallbackImpl instance is registered every time, under the package
            // name held by IntegrateContext.
            speechServer.registerCallback(IntegrateContext.getInstance().getPackageName(), getSpeechCallback());
            List<CommandWakeUp> wakeUps = new ArrayList<>();
            for (Command command : getCommands().values()) {
                wakeUps.add(command.wakeUp);
            }
            // All stored words go in one call. An empty map skips the call but still counts as
            // success.
            if (!wakeUps.isEmpty()) {
                speechServer.addCommandWakeUp(wakeUps);
            }
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    protected void serverDied() {
        super.serverDied();
        // Clearing the proxy makes registerCachedListener return false at once until a new binder
        // arrives.
        serviceBinder = null;
        speechServer = null;
    }

    /**
     * 播报文本，状态通过 {@link TtsStateCallback} 返回。
     */
    public void speak(final String text) {
        // The id is taken before the call is attempted, so an unprepared or failing call still
        // uses up a number. The id is not returned to the caller.
        final String id = "tts_" + ttsCounter.incrementAndGet();
        invoke(new DelayCallable<Void>("speak " + text) {
            @Override
            public Void call() throws Exception {
                speechServer.speak(id, text);
                return null;
            }
        }, false);
    }

    /**
     * 结束当前对话。
     */
    public void stopInteraction(final String reason) {
        invoke(new DelayCallable<Void>("stopInteraction " + reason) {
            @Override
            public Void call() throws Exception {
                speechServer.stopInteraction(reason);
                return null;
            }
        }, false);
    }

    public void setTtsSpeed(final float speed) {
        invoke(new DelayCallable<Void>("setTtsSpeed " + speed) {
            @Override
            public Void call() throws Exception {
                speechServer.setTtsSpeed(speed);
                return null;
            }
        }, false);
    }

    /**
     * 添加命令唤醒词，触发时回调 listener.onTriggered(action, word)。
     */
    public void addCommandWakeUp(List<CommandWakeUp> wakeUps, OnWakeUpTriggeredListener listener) {
        if (wakeUps == null) {
            return;
        }
        // Only entries with a word are stored and sent; the others are logged. A word already
        // stored is replaced and takes the new listener, and every word in one batch shares the
        // same listener.
        final List<CommandWakeUp> valid = new ArrayList<>();
        for (CommandWakeUp wakeUp : wakeUps) {
            if (wakeUp != null && wakeUp.getWord() != null) {
                getCommands().put(wakeUp.getWord(), new Command(wakeUp, listener));
                valid.add(wakeUp);
            } else {
                AILog.w(TAG, "addCommandWakeUp: invalid %s", wakeUp);
            }
        }
        // 未就绪时不缓存：就绪后 registerCachedListener 会重新添加全部唤醒词
        invoke(new DelayCallable<Void>("addCommandWakeUp " + valid) {
            @Override
            public Void call() throws Exception {
                speechServer.addCommandWakeUp(valid);
                return null;
            }
        }, false, true);
    }

    public void removeCommandWakeUp(final String... words) {
        if (words == null) {
            return;
        }
        for (String word : words) {
            if (word != null) {
                // Local entries are removed first, so a trigger that arrives afterwards finds no
                // listener, even if the remote removal has not run yet.
                getCommands().remove(word);
            }
        }
        invoke(new DelayCallable<Void>("removeCommandWakeUp") {
            @Override
            public Void call() throws Exception {
                // The remote receives the caller's array as given, including any null entries that
                // were skipped locally.
                speechServer.removeCommandWakeUp(words);
                return null;
            }
        }, false, true);
    }

    public void addSpeechCallback(SpeechStateCallback callback) {
        // The contains check keeps each callback registered only once, and null is ignored.
        if (callback != null && !getSpeechStateCallbacks().contains(callback)) {
            getSpeechStateCallbacks().add(callback);
        }
    }

    public void removeSpeechCallback(SpeechStateCallback callback) {
        getSpeechStateCallbacks().remove(callback);
    }

    /**
     * This overload is chosen by argument type and manages TtsStateCallback listeners under the
     * same method name.
     */
    public void addSpeechCallback(TtsStateCallback callback) {
        if (callback != null && !getTtsStateCallbacks().contains(callback)) {
            getTtsStateCallbacks().add(callback);
        }
    }

    public void removeSpeechCallback(TtsStateCallback callback) {
        getTtsStateCallbacks().remove(callback);
    }

    private void invoke(DelayCallable<Void> callable, boolean isSynchronousApi) {
        invoke(callable, isSynchronousApi, false);
    }

    /**
     * Errors from the remote are logged and swallowed, because void calls have no fallback value.
     */
    private void invoke(DelayCallable<Void> callable, boolean isSynchronousApi, boolean isInternalApi) {
        if (canInvokeRemoteCall()) {
            try {
                callable.call();
            } catch (Exception e) {
                AILog.e(TAG, "invoke " + callable + " failed: " + e);
            }
        } else {
            dealWithUnpreparedCase(callable, isSynchronousApi, isInternalApi);
        }
    }

    /**
     * Synchronized so two threads cannot create two stubs; the first instance created is reused
     * for every later registration with the remote.
     */
    private synchronized SpeechCallbackImpl getSpeechCallback() {
        if (speechCallback == null) {
            speechCallback = new SpeechCallbackImpl();
        }
        return speechCallback;
    }

    private synchronized List<SpeechStateCallback> getSpeechStateCallbacks() {
        if (speechStateCallbacks == null) {
            speechStateCallbacks = new CopyOnWriteArrayList<>();
        }
        return speechStateCallbacks;
    }

    private synchronized List<TtsStateCallback> getTtsStateCallbacks() {
        if (ttsStateCallbacks == null) {
            ttsStateCallbacks = new CopyOnWriteArrayList<>();
        }
        return ttsStateCallbacks;
    }

    private synchronized Map<String, Command> getCommands() {
        if (commands == null) {
            commands = new ConcurrentHashMap<>();
        }
        return commands;
    }

    /**
     * Pairs a stored wake word with the listener that was given when it was added.
     */
    private static final class Command {
        final CommandWakeUp wakeUp;
        final OnWakeUpTriggeredListener listener;

        Command(CommandWakeUp wakeUp, OnWakeUpTriggeredListener listener) {
            this.wakeUp = wakeUp;
            this.listener = listener;
        }
    }

    /**
     * 远程回调分发给本地监听者。
     */
    private class SpeechCallbackImpl extends SpeechCallbackInterface.Stub {

        @Override
        public void onInteractionStart(String msg) {
            // Iterating a CopyOnWriteArrayList walks a snapshot, so a callback may add or remove
            // callbacks while it is being notified.
            for (SpeechStateCallback callback : getSpeechStateCallbacks()) {
                callback.onInteractionStart(msg);
            }
        }

        @Override
        public void onInteractionEnd(String msg) {
            for (SpeechStateCallback callback : getSpeechStateCallbacks()) {
                callback.onInteractionEnd(msg);
            }
        }

        @Override
        public void onPlayBeginning(String id) {
            for (TtsStateCallback callback : getTtsStateCallbacks()) {
                callback.onPlayBeginning(id);
            }
        }

        @Override
        public void onPlayEnd(String id, int reason) {
            for (TtsStateCallback callback : getTtsStateCallbacks()) {
                callback.onPlayEnd(id, reason);
            }
        }

        @Override
        public void onPlayError(String id, String error) {
            for (TtsStateCallback callback : getTtsStateCallbacks()) {
                callback.onPlayError(id, error);
            }
        }

        @Override
        public void onCommandTriggered(String action, String word) {
            // The lookup uses only the word. A word that was removed, or never added locally, is
            // logged and then ignored.
            Command command = getCommands().get(word);
            AILog.d(TAG, "onCommandTriggered with: action = " + action + ", word = " + word);
            if (command != null && command.listener != null) {
                command.listener.onTriggered(action, word);
            }
        }
    }
}
