/*
 * Client that binds to a remote system service over AIDL, sends it ACC, reversing and key-event
 * commands, and hosts a binder stub through which the service asks this app to handle volume,
 * brightness, settings, apps, recorder, climate, windows, seat heating, radio, audio focus and
 * keys. Each setter stores its callback in a lazily created ListenerInfo and registers or
 * unregisters a module name through changeListener. The stub reads those callbacks at call time
 * and answers NONSUPPORT when one is missing or returns null. onServerBinder rebuilds the proxy
 * and registers the preset module, while registerCachedListener replays every stored callback.
 */
package com.quavador.integrate.api.system;

import android.app.ActivityManager;
import android.content.Intent;
import android.media.AudioManager;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;

import com.quavador.integrate.api.AiLitContext;
import com.quavador.integrate.api.system.assist.SystemOperateUtil;
import com.quavador.integrate.api.system.callback.AirConditionerControlCallback;
import com.quavador.integrate.api.system.callback.AppControlCallback;
import com.quavador.integrate.api.system.callback.AudioFocusControlCallback;
import com.quavador.integrate.api.system.callback.BrightnessControlCallback;
import com.quavador.integrate.api.system.callback.CarWindowControlCallback;
import com.quavador.integrate.api.system.callback.ChairHotControlCallback;
import com.quavador.integrate.api.system.callback.DrivingRecorderCallback;
import com.quavador.integrate.api.system.callback.RadioControlCallback;
import com.quavador.integrate.api.system.callback.SettingControlCallback;
import com.quavador.integrate.api.system.callback.VolumeControlCallback;
import com.quavador.integrate.contract.internal.binder.AbstractMaintainableManager;
import com.quavador.integrate.contract.internal.context.IntegrateContext;
import com.quavador.integrate.contract.system.AudioFocusCallbackInterface;
import com.quavador.integrate.contract.system.ControlResponse;
import com.quavador.integrate.contract.system.SystemCallbackInterface;
import com.quavador.integrate.contract.system.SystemServerInterface;
import com.quavador.integrate.contract.system.mmi.bean.KeyEventInfo;
import com.quavador.integrate.contract.system.mmi.bean.KeyEventStrategy;
import com.quavador.integrate.contract.system.mmi.bean.MmiKeyEvent;
import com.quavador.integrate.contract.system.mmi.listener.OnKeyEventListener;
import com.quavador.ipc.binder.AbstractMaintainableBinderUser;
import com.quavador.ipc.binder.BinderDetector;
import com.quavador.lyra.ailog.AILog;

import java.util.List;

/**
 * Usage:android系统的各种控制
 */
public class AiSystemControlManager extends AbstractMaintainableManager {
    /**
     * Serves as the log tag and is also the name passed to the base class constructor and to the
     * death recipient in onServerBinder.
     */
    private static final String TAG = "AiSystemControlManager";

    /**
     * Holds the app-side callbacks for every feature; created on first use by getListenerInfo and
     * never replaced afterwards, so setting a callback to null clears only that field and keeps
     * the holder.
     */
    private ListenerInfo listenerInfo;
    /**
     * Last strategy given to setOnKeyEventListener; onKeyEventTrigger checks it before
     * dispatching, and registerCachedListener passes it back when the key listener is replayed.
     */
    private KeyEventStrategy keyEventStrategy;

    /**
     * AIDL proxy assigned only in onServerBinder once a live binder has been linked; it stays null
     * until then, which is why setAccState and setBackCarState test it directly instead of going
     * through getAidlServer.
     */
    private SystemServerInterface systemServer;
    /**
     * Local stub handed to the server on every register and unregister call; the same stub is
     * shared by all module names and is rebuilt whenever BinderDetector reports it dead.
     */
    private SystemCallbackInterface systemCallback;

    /**
     * Private so the shared instance only comes from getInstance; the protected constructor lets a
     * subclass supply its own tag.
     */
    private AiSystemControlManager() {
        super(TAG);
    }

    protected AiSystemControlManager(String tag) {
        super(tag);
    }

    /**
     * Holder idiom: the instance is built the first time getInstance touches this class, and the
     * JVM does class initialization once and thread-safely, so no locking is needed.
     */
    private static class SingletonHolder {
        private static final AiSystemControlManager sInstance = new AiSystemControlManager();
    }

    public static AiSystemControlManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * After the base setup, registers the "system.preset" module with the callback stub whatever
     * feature callbacks are set. It returns true even when that registration failed, because
     * changeListener prints and swallows remote errors.
     */
    @Override
    protected boolean initializeWhenReady() {
        super.initializeWhenReady();
        changeListener("system.preset", true);
        return true;
    }

    /**
     * Sends the ACC state to the server when the proxy exists; otherwise falls back to a
     * broadcast. Any exception from the remote call is printed and swallowed, so callers never
     * learn that the state was not delivered.
     */
    public void setAccState(boolean isAccOn) {
        AILog.d(TAG, "setAccState with: isAccOn = " + isAccOn);
        try {
            if (systemServer != null) {
                systemServer.setAccState(isAccOn);
            } else {
                AILog.e(TAG, "setAccState with: isAccOn = " + isAccOn + ";systemServer == null");
                // systemServer 不可用时，改用广播发送 ACC 状态
                sendAccState(isAccOn);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Broadcast fallback: a fixed action carrying extras key "acc" and status "on" or "off", so
     * setAccState(false) with no proxy sends status "off". Nothing is sent, only logged, when
     * AiLitContext has no context.
     */
    private void sendAccState(boolean isAccOn) {
        Intent intent = new Intent("com.quavador.lyra.action");
        intent.putExtra("key", "acc");
        intent.putExtra("status", isAccOn ? "on" : "off");
        if (AiLitContext.getContext() != null) {
            AiLitContext.getContext().sendBroadcast(intent);
        } else {
            AILog.e(TAG, "sendAccState with: isAccOn = " + isAccOn + "; context == null");
        }

    }

    /**
     * Unlike the setters, this goes through getAidlServer and lets RemoteException reach the
     * caller. When canInvokeRemoteCall is false, the answer comes from a new
     * UnpreparedSystemServer rather than from the real service.
     */
    public boolean isAccOn() throws RemoteException {
        AILog.d(TAG, "isAccOn");
        return getAidlServer().isAccOn();
    }

    /**
     * Does nothing when the proxy is null: unlike setAccState there is no broadcast fallback and
     * no log line, so a reversing state set before binding is not kept.
     */
    public void setBackCarState(boolean backCar) {
        AILog.d(TAG, "setBackCarState with: backCar = " + backCar);
        try {
            if (systemServer != null) {
                systemServer.setBackCarState(backCar);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送一个键值事件，一般用于模拟一个键值按下的操作
     *
     * @param keyEvent 键值事件体
     */
    public void sendKeyClickEvent(MmiKeyEvent keyEvent) {
        // Simulates a full press by sending the event twice, first with its action changed to 0
        // and then to 1, which onKeyEventTrigger maps to key down and key up; the order makes
        // receivers see down before up.
        AILog.d(TAG, "sendKeyClickEvent with: keyEvent = " + keyEvent);
        sendKeyEvent(MmiKeyEvent.changeAction(keyEvent, 0));
        sendKeyEvent(MmiKeyEvent.changeAction(keyEvent, 1));
    }

    /**
     * Wraps the event in a KeyEventInfo for transport. A RemoteException is printed and dropped,
     * so in sendKeyClickEvent the down and up sends fail independently and an up can arrive
     * without its down.
     */
    public void sendKeyEvent(MmiKeyEvent keyEvent) {
        AILog.d(TAG, "sendKeyEvent with: keyEvent = " + keyEvent);
        try {
            getAidlServer().sendKeyEvent(new KeyEventInfo(keyEvent));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stores the listener, registers or unregisters the "system.key.event" module, enables the
     * strategy only when a listener is present, then pushes the strategy to the server under this
     * app's package name. The strategy is dereferenced at once, so it must be non-null even when
     * clearing the listener; a null listener therefore sends a disabled strategy instead of
     * withdrawing it.
     */
    public void setOnKeyEventListener(OnKeyEventListener listener, KeyEventStrategy strategy) {
        AILog.d(TAG, "setOnKeyEventListener with: listener = " + listener + ", strategy = " + strategy);
        getListenerInfo().onKeyEventListener = listener;
        changeListener("system.key.event", listener != null);

        // 仅在设置了监听时启用按键策略
        strategy.setEnable(listener != null);
        // Kept locally as well, because onKeyEventTrigger rechecks isEnable and isBackgroundEnable
        // on this side before calling the listener.
        keyEventStrategy = strategy;
        // The package name from IntegrateContext is the same one sent with every callback
        // registration in changeListener.
        setKeyEventStrategy(strategy, IntegrateContext.getInstance().getPackageName());
    }

    /**
     * 设置service的按键的触发方式，包括是否接受该service的按键信息，是否支持后台事件
     *
     * @param strategy    具体的策略信息
     * @param packageName 外层应用的匹配参数，一般是 packageName，用于映射 strategy 策略信息
     */
    protected void setKeyEventStrategy(KeyEventStrategy strategy, String packageName) {
        // Protected so a subclass can send a strategy under another matching key; failures are
        // printed and ignored, leaving the local keyEventStrategy unchanged either way.
        AILog.d(TAG, "setKeyEventStrategy with: strategy = " + strategy + ", packageName = " + packageName);
        try {
            getAidlServer().setKeyEventStrategy(strategy, packageName);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Every feature setter follows one pattern: store the callback, then register the module name
     * when it is non-null or unregister it when null. Passing null thus clears the stored callback
     * and asks the server to drop that module for this package.
     */
    public void setVolumeControlCallback(VolumeControlCallback callback) {
        AILog.d(TAG, "setVolumeControlCallback with: callback = " + callback);
        getListenerInfo().volumeControlCallback = callback;
        changeListener("system.volume", callback != null);
    }

    /**
     * Brightness requests are dispatched by changeType in onBrightnessSet; only this one callback
     * serves them.
     */
    public void setBrightnessControlCallback(BrightnessControlCallback listener) {
        AILog.d(TAG, "setBrightnessControlCallback with: listener = " + listener);
        getListenerInfo().brightnessControlCallback = listener;
        changeListener("system.brightness", listener != null);
    }

    /**
     * The same callback handles both opening and closing a setting by name.
     */
    public void setSettingControlCallback(SettingControlCallback callback) {
        AILog.d(TAG, "setSettingControlCallback with: callback = " + callback);
        getListenerInfo().settingControlCallback = callback;
        changeListener("system.setting", callback != null);
    }

    /**
     * Besides routing, clearing the app callback makes onAppOpen and onAppClose fall back to
     * SystemOperateUtil instead of answering NONSUPPORT.
     */
    public void setAppControlCallback(AppControlCallback callback) {
        AILog.d(TAG, "setAppControlCallback with: callback = " + callback);
        getListenerInfo().appControlCallback = callback;
        changeListener("system.app", callback != null);
    }

    /**
     * Module "system.drivingRecorder" covers picture taking, video shooting and opening or closing
     * the recorder.
     */
    public void setDrivingRecorderCallback(DrivingRecorderCallback callback) {
        AILog.d(TAG, "setDrivingRecorderCallback with: callback = " + callback);
        getListenerInfo().drivingRecorderCallback = callback;
        changeListener("system.drivingRecorder", callback != null);
    }

    /**
     * One callback serves module open and close for "air_conditioner" plus the wind, temperature
     * and mode setters.
     */
    public void setAirConditionerControlCallback(AirConditionerControlCallback callback) {
        AILog.d(TAG, "setAirConditionerControlCallback with: l = " + callback);
        getListenerInfo().airConditionerControlCallback = callback;
        changeListener("system.airConditioner", callback != null);
    }

    /**
     * Window requests reach this callback for any module name starting with "window", and the full
     * name is passed through so the callback can tell windows apart.
     */
    public void setCarWindowControlCallback(CarWindowControlCallback callback) {
        AILog.d(TAG, "setCarWindowControlCallback with: l = " + callback);
        getListenerInfo().carWindowControlCallback = callback;
        changeListener("system.window", callback != null);
    }

    /**
     * Seat heating receives module names starting with "chair_hot" and also serves
     * onChairTemperatureSet.
     */
    public void setChairHotControlCallback(ChairHotControlCallback callback) {
        AILog.d(TAG, "setChairHotControlCallback with: l = " + callback);
        getListenerInfo().chairHotControlCallback = callback;
        changeListener("system.chairHot", callback != null);
    }

    /**
     * Radio covers module open and close, previous and next, AM or FM frequency and collection.
     */
    public void setRadioControlCallback(RadioControlCallback callback) {
        AILog.d(TAG, "setRadioControlCallback with: l = " + callback);
        getListenerInfo().radioControlCallback = callback;
        changeListener("system.radio", callback != null);
    }

    /**
     * Without this callback, focus requests and abandons from the service are answered with 0.
     */
    public void setAudioFocusControlCallback(AudioFocusControlCallback callback) {
        AILog.d(TAG, "setAudioFocusControlCallback with: callback = " + callback);
        getListenerInfo().audioFocusControlCallback = callback;
        changeListener("system.audio", callback != null);
    }

    /**
     * Shared registration step for every module. A stub that BinderDetector reports dead is
     * rebuilt first, so the server is handed a fresh one. Remote failures and NullPointerException
     * are printed and swallowed; the callback stays in ListenerInfo, so registerCachedListener can
     * send it again later.
     */
    private void changeListener(String moduleName, boolean registerOrNot) {
        if (BinderDetector.isBinderDied(systemCallback)) {
            systemCallback = new SystemCallbackImpl();
        }
        try {
            if (registerOrNot) {
                // The same systemCallback stub and package name go with every module, so one stub
                // may be registered under many module names at once.
                getAidlServer().registerCallback(moduleName, IntegrateContext.getInstance().getPackageName(), systemCallback);
            } else {
                getAidlServer().unregisterCallback(moduleName, IntegrateContext.getInstance().getPackageName(), systemCallback);
            }
        } catch (RemoteException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the live proxy only when the base class allows remote calls; otherwise a new
     * UnpreparedSystemServer on each call, so callers get an object to invoke rather than null
     * before the service is ready.
     */
    private SystemServerInterface getAidlServer() {
        return canInvokeRemoteCall() ? systemServer : new UnpreparedSystemServer();
    }

    @Override
    protected IInterface getIInterface() {
        return systemServer;
    }

    /**
     * Lazy creation without locking; the returned holder is shared by the public setters and by
     * the binder stub's dispatch methods.
     */
    private ListenerInfo getListenerInfo() {
        if (listenerInfo != null) {
            return listenerInfo;
        } else {
            listenerInfo = new ListenerInfo();
            return listenerInfo;
        }
    }

    /**
     * Replays each stored callback through its public setter, which writes the same value back and
     * registers the module with the server again. Modules whose callback is null are skipped
     * rather than unregistered. Always returns true, since each setter swallows its own errors.
     */
    @Override
    protected boolean registerCachedListener() {
        // The local name shadows the field; both refer to the same holder because getListenerInfo
        // returns the existing one.
        ListenerInfo listenerInfo = getListenerInfo();
        AILog.d(TAG, "registerCachedListener: %s", listenerInfo);
        if (listenerInfo.volumeControlCallback != null) {
            setVolumeControlCallback(listenerInfo.volumeControlCallback);
        }

        if (listenerInfo.brightnessControlCallback != null) {
            setBrightnessControlCallback(listenerInfo.brightnessControlCallback);
        }

        if (listenerInfo.settingControlCallback != null) {
            setSettingControlCallback(listenerInfo.settingControlCallback);
        }

        if (listenerInfo.appControlCallback != null) {
            setAppControlCallback(listenerInfo.appControlCallback);
        }

        if (listenerInfo.drivingRecorderCallback != null) {
            setDrivingRecorderCallback(listenerInfo.drivingRecorderCallback);
        }

        if (listenerInfo.airConditionerControlCallback != null) {
            setAirConditionerControlCallback(listenerInfo.airConditionerControlCallback);
        }

        if (listenerInfo.carWindowControlCallback != null) {
            setCarWindowControlCallback(listenerInfo.carWindowControlCallback);
        }

        if (listenerInfo.radioControlCallback != null) {
            setRadioControlCallback(listenerInfo.radioControlCallback);
        }

        if (listenerInfo.chairHotControlCallback != null) {
            setChairHotControlCallback(listenerInfo.chairHotControlCallback);
        }

        if (listenerInfo.audioFocusControlCallback != null) {
            setAudioFocusControlCallback(listenerInfo.audioFocusControlCallback);
        }

        // Replayed last, with the strategy stored by the earlier setOnKeyEventListener call, so
        // the server receives the strategy the app originally gave.
        if (listenerInfo.onKeyEventListener != null) {
            setOnKeyEventListener(listenerInfo.onKeyEventListener, keyEventStrategy);
        }
        return true;
    }

    @Override
    protected String getBindProtocolName() {
        return "system";
    }

    /**
     * Rebuilds the connection from the base class's acquireResponse: stores the binder and
     * assembly flag, then, only for a live binder, links a death recipient, wraps the binder as
     * the proxy, ensures a live callback stub and registers "system.preset". Feature callbacks are
     * not replayed here; registerCachedListener does that.
     */
    @Override
    protected void onServerBinder() {
        serviceBinder = acquireResponse.getBinder();
        isAssemble = isAssemble(acquireResponse.getResponseCode());
        try {
            if (BinderDetector.isBinderAlive(serviceBinder)) {
                // linkToDeath throws RemoteException when the binder has already died; the catch
                // below then skips the proxy assignment, so systemServer keeps its previous value
                // instead of wrapping a dead binder.
                serviceBinder.linkToDeath(new AbstractMaintainableBinderUser.MaintainDeathRecipient(TAG), 0);

                systemServer = SystemServerInterface.Stub.asInterface(serviceBinder);
                if (BinderDetector.isBinderDied(systemCallback)) {
                    systemCallback = new SystemCallbackImpl();
                }

                // Goes through changeListener, so it uses getAidlServer and reaches the new proxy
                // only if canInvokeRemoteCall already allows it.
                changeListener("system.preset", true);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Binder stub the service calls into. Each method reads its callback from ListenerInfo at call
     * time, so a setter called later takes effect without rebuilding the stub. Calls arriving from
     * another process run on binder threads, so app callbacks must tolerate being invoked off the
     * main thread.
     */
    private class SystemCallbackImpl extends SystemCallbackInterface.Stub {

        @Override
        public ControlResponse onVolumeSet(String changeType, int volume) throws RemoteException {
            AILog.d(TAG, "onVolumeSet with: changeType = " + changeType + ", volume = " + volume);
            // NONSUPPORT is the answer when no callback is set or when changeType matches none of
            // the seven names; an unmatched type such as "toggle" reaches parseResponse with
            // NONSUPPORT unchanged.
            ControlResponse response = ControlResponse.NONSUPPORT;
            if (getListenerInfo().volumeControlCallback != null) {
                VolumeControlCallback callback = getListenerInfo().volumeControlCallback;
                // Matching is exact and case-sensitive. The volume argument is passed only for
                // raise, lower and set; max, min, mute and unmute ignore it.
                if (TextUtils.equals("raise", changeType)) {
                    response = callback.onVolumeRaise(volume);
                } else if (TextUtils.equals("lower", changeType)) {
                    response = callback.onVolumeLower(volume);
                } else if (TextUtils.equals("max", changeType)) {
                    response = callback.onVolumeMaximum();
                } else if (TextUtils.equals("min", changeType)) {
                    response = callback.onVolumeMinimum();
                } else if (TextUtils.equals("mute", changeType)) {
                    response = callback.onVolumeMute();
                } else if (TextUtils.equals("unmute", changeType)) {
                    response = callback.onVolumeUnMute();
                } else if (TextUtils.equals("set", changeType)) {
                    response = callback.onVolumeSet(volume);
                }
                // A callback returning null is reported as NONSUPPORT instead of being sent back
                // across binder as null.
                response = parseResponse(response);
            } else {
                AILog.w(TAG, "onSetVolume: listener is null");
            }
            return response;
        }

        @Override
        public ControlResponse onBrightnessSet(String changeType, int brightness) throws RemoteException {
            AILog.d(TAG, "onBrightnessSet with: changeType = " + changeType + ", brightness = " + brightness);
            // Same scheme as volume with five types; brightness has no mute, so "mute" or "unmute"
            // yields NONSUPPORT.
            ControlResponse response = ControlResponse.NONSUPPORT;
            if (getListenerInfo().brightnessControlCallback != null) {
                BrightnessControlCallback callback = getListenerInfo().brightnessControlCallback;
                if (TextUtils.equals("raise", changeType)) {
                    response = callback.onBrightnessRaise(brightness);
                } else if (TextUtils.equals("lower", changeType)) {
                    response = callback.onBrightnessLower(brightness);
                } else if (TextUtils.equals("max", changeType)) {
                    response = callback.onBrightnessMaximum();
                } else if (TextUtils.equals("min", changeType)) {
                    response = callback.onBrightnessMinimum();
                } else if (TextUtils.equals("set", changeType)) {
                    response = callback.onBrightnessSet(brightness);
                }
                response = parseResponse(response);
            } else {
                AILog.w(TAG, "onSetBrightness: listener is null");
            }
            return response;
        }

        @Override
        public ControlResponse onSettingOpen(String settingName) throws RemoteException {
            AILog.d(TAG, "onOpenSetting with: settingName = " + settingName);
            ControlResponse response;
            // The setting name goes to the callback unchanged; with no callback the request is
            // answered NONSUPPORT.
            if (getListenerInfo().settingControlCallback != null) {
                ControlResponse callbackResponse = getListenerInfo().settingControlCallback.onSettingOpen(settingName);
                response = parseResponse(callbackResponse);
            } else {
                AILog.w(TAG, "onOpenSetting: listener is null");
                response = ControlResponse.NONSUPPORT;
            }
            return response;
        }

        @Override
        public ControlResponse onSettingClose(String settingName) throws RemoteException {
            AILog.d(TAG, "onCloseSetting with: settingName = " + settingName);
            ControlResponse response;
            // Mirror of onSettingOpen using the close callback.
            if (getListenerInfo().settingControlCallback != null) {
                ControlResponse callbackResponse = getListenerInfo().settingControlCallback.onSettingClose(settingName);
                response = parseResponse(callbackResponse);
            } else {
                AILog.w(TAG, "onCloseSetting: listener is null");
                response = ControlResponse.NONSUPPORT;
            }
            return response;
        }

        @Override
        public ControlResponse onAppOpen(String appName, String packageName) throws RemoteException {
            AILog.d(TAG, "onOpenApp with: appName = " + appName + ", packageName = " + packageName);
            ControlResponse response;
            // A registered app callback takes over the request entirely; the SystemOperateUtil
            // default runs only when none is set.
            ListenerInfo listenerInfo = getListenerInfo();
            if (listenerInfo.appControlCallback != null) {
                ControlResponse callbackResponse = getListenerInfo().appControlCallback.onAppOpen(appName, packageName);
                response = parseResponse(callbackResponse);
            } else {
                // 如果没有进行事件的拦截，则默认处理
                response = ControlResponse.response(SystemOperateUtil.openApplication(packageName));
            }
            return response;
        }

        @Override
        public ControlResponse onAppClose(String appName, String packageName) throws RemoteException {
            AILog.d(TAG, "onCloseApp with: appName = " + appName + ", packageName = " + packageName);
            ControlResponse response;
            ListenerInfo listenerInfo = getListenerInfo();
            // The default close uses only the package name; appName reaches only the log and the
            // callback.
            if (listenerInfo.appControlCallback != null) {
                ControlResponse callbackResponse = getListenerInfo().appControlCallback.onAppClose(appName, packageName);
                response = parseResponse(callbackResponse);
            } else {
                response = ControlResponse.response(SystemOperateUtil.closeApplication(packageName));
            }
            return response;
        }

        @Override
        public ControlResponse onPicturesTaking(int position) throws RemoteException {
            AILog.d(TAG, "onPicturesTaking with: position = " + position);
            ControlResponse response;
            ListenerInfo listenerInfo = getListenerInfo();
            // The camera position is passed through unchanged to the recorder callback.
            if (listenerInfo.drivingRecorderCallback != null) {
                ControlResponse callbackResponse = listenerInfo.drivingRecorderCallback.onPicturesTaking(position);
                response = parseResponse(callbackResponse);
            } else {
                response = ControlResponse.NONSUPPORT;
            }
            return response;
        }

        @Override
        public ControlResponse onVideoShoot(int position) throws RemoteException {
            AILog.d(TAG, "onVideoShoot with: position = " + position);
            ControlResponse response;
            ListenerInfo listenerInfo = getListenerInfo();
            // Same routing as picture taking, to the video method of the recorder callback.
            if (listenerInfo.drivingRecorderCallback != null) {
                ControlResponse callbackResponse = listenerInfo.drivingRecorderCallback.onVideoShoot(position);
                response = parseResponse(callbackResponse);
            } else {
                response = ControlResponse.NONSUPPORT;
            }
            return response;
        }

        @Override
        public ControlResponse onRecorderOpen() throws RemoteException {
            AILog.d(TAG, "onRecorderOpen");
            ControlResponse response;
            ListenerInfo listenerInfo = getListenerInfo();
            // Recorder open and close take no arguments and share the recorder callback.
            if (listenerInfo.drivingRecorderCallback != null) {
                ControlResponse callbackResponse = listenerInfo.drivingRecorderCallback.onRecorderOpen();
                response = parseResponse(callbackResponse);
            } else {
                response = ControlResponse.NONSUPPORT;
            }
            return response;
        }

        @Override
        public ControlResponse onRecorderClose() throws RemoteException {
            AILog.d(TAG, "onRecorderClose");
            ControlResponse response;
            ListenerInfo listenerInfo = getListenerInfo();
            if (listenerInfo.drivingRecorderCallback != null) {
                ControlResponse callbackResponse = listenerInfo.drivingRecorderCallback.onRecorderClose();
                response = parseResponse(callbackResponse);
            } else {
                response = ControlResponse.NONSUPPORT;
            }
            return response;
        }

        @Override
        public List<ActivityManager.RunningTaskInfo> onRunningTasksGet(int size) throws RemoteException {
            AILog.d(TAG, "onGetRunningTasks with: size = " + size);
            // Always answered by SystemOperateUtil, whatever callbacks are set; size is passed
            // straight through.
            return SystemOperateUtil.getRunningTasks(size);
        }

        @Override
        public boolean onLogLevelUpdate(int logLevel) throws RemoteException {
            AILog.d(TAG, "onLogLevelUpdate with: logLevel = " + logLevel);
            // Lets the service change this process's log level; always reports true.
            AILog.updateLogLevel(logLevel);
            return true;
        }

        @Override
        public boolean onKeyEventTrigger(KeyEventInfo keyEvent, String topApplication) throws RemoteException {
            AILog.d(TAG, "onKeyEventTrigger with: keyEvent = " + keyEvent + ", topApplication = " + topApplication);
            // The result is the listener's consumed flag, and false whenever any gate below fails
            // or the action is not handled.
            boolean result = false;
            ListenerInfo listenerInfo = getListenerInfo();
            if (listenerInfo.onKeyEventListener != null) {
                String packageName = IntegrateContext.getInstance().getPackageName();
                // Foreground means the top application named by the server equals this package; if
                // the top is another app, the event reaches the listener only when
                // isBackgroundEnable is true.
                boolean isForeground = TextUtils.equals(packageName, topApplication);
                // Requires a non-empty package name, a stored strategy and a non-null event before
                // the event is converted.
                if (!TextUtils.isEmpty(packageName) && keyEventStrategy != null && keyEvent != null) {
                    MmiKeyEvent mmiKeyEvent = keyEvent.toMmiKeyEvent();
                    // isEnable was set by setOnKeyEventListener from whether a listener was
                    // present; the background flag comes from the app's strategy.
                    if (keyEventStrategy.isEnable() && (keyEventStrategy.isBackgroundEnable() || isForeground)) {
                        // Action 0 goes to onKeyDown, 1 to onKeyUp and 2 to onKeyMultiple with the
                        // repeat count; any other action leaves result false.
                        switch (mmiKeyEvent.getAction()) {
                            case 0:
                                result = listenerInfo.onKeyEventListener.onKeyDown(mmiKeyEvent.getKeyCode(), mmiKeyEvent);
                                break;
                            case 2:
                                result = listenerInfo.onKeyEventListener.onKeyMultiple(mmiKeyEvent.getKeyCode(), mmiKeyEvent.getRepeatCount(), mmiKeyEvent);
                                break;
                            case 1:
                                result = listenerInfo.onKeyEventListener.onKeyUp(mmiKeyEvent.getKeyCode(), mmiKeyEvent);
                                break;
                            default:
                                break;
                        }
                    }
                } else {
                    // Also reached when the package name is empty or the event is null, although
                    // the message shows only the strategy.
                    AILog.w(TAG, "onTriggerKeyEvent: keyEventStrategy is " + keyEventStrategy);
                }
            }
            return result;
        }

        @Override
        public ControlResponse onModuleOpen(String module) throws RemoteException {
            // Routes by module name: exact matches for "air_conditioner" and "radio", prefix
            // matches for names starting with "window" or "chair_hot", which receive the full
            // name, so "window_rear" would reach onWindowOpen with that string. Any other name, or
            // a matching name whose callback is unset, gets NONSUPPORT.
            AILog.d(TAG, "[onOpenModule] -> with: module = " + module);
            if (TextUtils.equals(module, "air_conditioner")) {
                if (getListenerInfo().airConditionerControlCallback != null) {
                    ControlResponse response = getListenerInfo().airConditionerControlCallback.onAirConditionerOpen();
                    return parseResponse(response);
                }
            } else if (TextUtils.equals(module, "radio")) {
                if (getListenerInfo().radioControlCallback != null) {
                    ControlResponse response = getListenerInfo().radioControlCallback.onRadioOpen();
                    return parseResponse(response);
                }
            } else if (module.startsWith("window")) {
                if (getListenerInfo().carWindowControlCallback != null) {
                    ControlResponse response = getListenerInfo().carWindowControlCallback.onWindowOpen(module);
                    return parseResponse(response);
                }
            } else if (module.startsWith("chair_hot")) {
                if (getListenerInfo().chairHotControlCallback != null) {
                    ControlResponse response = getListenerInfo().chairHotControlCallback.onChairHotOpen(module);
                    return parseResponse(response);
                }
            }
            return ControlResponse.NONSUPPORT;
        }

        @Override
        public ControlResponse onModuleClose(String module) throws RemoteException {
            // Mirror of onModuleOpen using the close methods, with the same exact and prefix
            // routing and the same NONSUPPORT fallback.
            AILog.d(TAG, "[onCloseModule] -> with: module = " + module);
            if (TextUtils.equals(module, "air_conditioner")) {
                if (getListenerInfo().airConditionerControlCallback != null) {
                    ControlResponse response = getListenerInfo().airConditionerControlCallback.onAirConditionerClose();
                    return parseResponse(response);
                }
            } else if (TextUtils.equals(module, "radio")) {
                if (getListenerInfo().radioControlCallback != null) {
                    ControlResponse response = getListenerInfo().radioControlCallback.onRadioClose();
                    return parseResponse(response);
                }
            } else if (module.startsWith("window")) {
                if (getListenerInfo().carWindowControlCallback != null) {
                    ControlResponse response = getListenerInfo().carWindowControlCallback.onWindowClose(module);
                    return parseResponse(response);
                }
            } else if (module.startsWith("chair_hot")) {
                if (getListenerInfo().chairHotControlCallback != null) {
                    ControlResponse response = getListenerInfo().chairHotControlCallback.onChairHotClose(module);
                    return parseResponse(response);
                }
            }
            return ControlResponse.NONSUPPORT;
        }

        @Override
        public ControlResponse onAirConditionerWindSet(String controlType, String wind) throws RemoteException {
            AILog.d(TAG, "[setAirConditionerWindVolume] -> with: setType = " + controlType + ", wind = " + wind);
            ControlResponse response;
            // Conversion happens only when a callback exists; without one the raw wind string is
            // never parsed and NONSUPPORT is returned.
            if (getListenerInfo().airConditionerControlCallback != null) {
                if (TextUtils.isEmpty(wind) || !TextUtils.isDigitsOnly(wind)) {
                    if ("max".equalsIgnoreCase(wind)) {
                        controlType = "max";
                    } else if ("min".equalsIgnoreCase(wind)) {
                        controlType = "min";
                    }
                    wind = "0";
                }
                // Non-numeric values such as "max" or "min" are folded into controlType and the
                // level becomes "0", so Integer.valueOf only sees digits. Any other word, for
                // example "high", keeps the caller's controlType and sends level 0. An empty
                // or null value also keeps the caller's controlType and sends level 0.
                ControlResponse callbackResponse = getListenerInfo().airConditionerControlCallback.onAirConditionerWindSet(controlType, Integer.valueOf(wind));
                response = parseResponse(callbackResponse);
            } else {
                response = ControlResponse.NONSUPPORT;
            }
            return response;
        }

        @Override
        public ControlResponse onAirConditionerTemperatureSet(String controlType, String temperature) throws RemoteException {
            AILog.d(TAG, "[setAirConditionerTemperature] -> with: setType = " + controlType + ", temperature = " + temperature);
            ControlResponse response;
            if (getListenerInfo().airConditionerControlCallback != null) {
                if (TextUtils.isEmpty(temperature) || !TextUtils.isDigitsOnly(temperature)) {
                    if ("max".equalsIgnoreCase(temperature)) {
                        controlType = "max";
                    } else if ("min".equalsIgnoreCase(temperature)) {
                        controlType = "min";
                    }
                    temperature = "0";
                }
                // The same folding as the wind setter: "MAX" becomes controlType "max" with
                // temperature 0, and a digit string such as "26" passes through as the integer 26.
                // A null or empty temperature also becomes 0.
                ControlResponse callbackResponse = getListenerInfo().airConditionerControlCallback.onAirConditionerTemperatureSet(controlType, Integer.valueOf(temperature));
                response = parseResponse(callbackResponse);
            } else {
                response = ControlResponse.NONSUPPORT;
            }
            return response;
        }

        @Override
        public ControlResponse onAirConditionerModeSet(String mode) throws RemoteException {
            AILog.d(TAG, "[setAirConditionerMode] -> with: mode = " + mode);
            ControlResponse response;
            // The mode string is forwarded unparsed, with no max or min folding.
            if (getListenerInfo().airConditionerControlCallback != null) {
                ControlResponse callbackResponse = getListenerInfo().airConditionerControlCallback.onAirConditionerModeSet(mode);
                response = parseResponse(callbackResponse);
            } else {
                response = ControlResponse.NONSUPPORT;
            }
            return response;
        }

        @Override
        public ControlResponse onChairTemperatureSet(String controlType, String temperature, String chairLocation) throws RemoteException {
            AILog.d(TAG, "[setChairTemperature] -> with: setType = " + controlType + ", temperature = " + temperature + ", chairLocation = " + chairLocation);
            ControlResponse response;
            // Same max and min folding as the air conditioner setters: "min" gives controlType
            // "min" and temperature 0, while "28" is parsed to 28; chairLocation passes through
            // unchanged.
            if (getListenerInfo().chairHotControlCallback != null) {
                if (TextUtils.isEmpty(temperature) || !TextUtils.isDigitsOnly(temperature)) {
                    if ("max".equalsIgnoreCase(temperature)) {
                        controlType = "max";
                    } else if ("min".equalsIgnoreCase(temperature)) {
                        controlType = "min";
                    }
                    temperature = "0";
                }
                ControlResponse callbackResponse = getListenerInfo().chairHotControlCallback.onChairHotTemperatureSet(controlType, Integer.valueOf(temperature), chairLocation);
                response = parseResponse(callbackResponse);
            } else {
                response = ControlResponse.NONSUPPORT;
            }
            return response;
        }

        @Override
        public ControlResponse onRadioPrevious() throws RemoteException {
            AILog.d(TAG, "[onRadioPrevious] ");
            ControlResponse response;
            if (getListenerInfo().radioControlCallback != null) {
                ControlResponse callbackResponse = getListenerInfo().radioControlCallback.onRadioPrevious();
                response = parseResponse(callbackResponse);
            } else {
                response = ControlResponse.NONSUPPORT;
            }
            return response;
        }

        @Override
        public ControlResponse onRadioNext() throws RemoteException {
            AILog.d(TAG, "[onRadioNext] ");
            ControlResponse response;
            if (getListenerInfo().radioControlCallback != null) {
                ControlResponse callbackResponse = getListenerInfo().radioControlCallback.onRadioNext();
                response = parseResponse(callbackResponse);
            } else {
                response = ControlResponse.NONSUPPORT;
            }
            return response;
        }

        @Override
        public ControlResponse onRadioFrequencySet(String frequencyType, float frequency) throws RemoteException {
            AILog.d(TAG, "[setRadioFrequency] -> with: frequencyType = " + frequencyType + ", frequency = " + frequency);
            ControlResponse response;
            if (getListenerInfo().radioControlCallback != null) {
                ControlResponse callbackResponse;
                // Only the exact string "am" selects AM; anything else, including "AM" or null, is
                // treated as FM.
                if (TextUtils.equals(frequencyType, "am")) {
                    callbackResponse = getListenerInfo().radioControlCallback.onAmFrequencySet(frequency);
                } else {
                    callbackResponse = getListenerInfo().radioControlCallback.onFmFrequencySet(frequency);
                }
                response = parseResponse(callbackResponse);
            } else {
                response = ControlResponse.NONSUPPORT;
            }
            return response;
        }

        @Override
        public ControlResponse onRadioCollectionSet(boolean isCollection) throws RemoteException {
            AILog.d(TAG, "[onRadioCollectionSet] -> with: isCollection = " + isCollection);
            ControlResponse response;
            if (getListenerInfo().radioControlCallback != null) {
                ControlResponse callbackResponse;
                // true maps to onRadioCollection and false to onRadioUnCollection.
                if (isCollection) {
                    callbackResponse = getListenerInfo().radioControlCallback.onRadioCollection();
                } else {
                    callbackResponse = getListenerInfo().radioControlCallback.onRadioUnCollection();
                }
                response = parseResponse(callbackResponse);
            } else {
                response = ControlResponse.NONSUPPORT;
            }
            return response;
        }

        @Override
        public int onAudioFocusRequest(final AudioFocusCallbackInterface listener, int streamType, int gainType) throws RemoteException {
            AILog.d(TAG, "onAudioFocusRequest with: listener = " + listener + ", streamType = " + streamType + ", gainType = " + gainType);
            // Wraps the remote focus listener in a local AudioManager.OnAudioFocusChangeListener
            // so the app callback handles it like a platform listener; focus changes are forwarded
            // back over binder, and a RemoteException there is printed and dropped. A null remote
            // listener is passed as null, and without an audio focus callback the answer is 0.
            return getListenerInfo().audioFocusControlCallback != null
                    ? getListenerInfo().audioFocusControlCallback.onAudioFocusRequest(listener == null ? null : new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    AILog.d(TAG, "onAudioFocusChange with: focusChange = " + focusChange);
                    try {
                        listener.onAudioFocusChange(focusChange);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }, streamType, gainType) : 0;
        }

        @Override
        public int onAudioFocusAbandon(final AudioFocusCallbackInterface listener) throws RemoteException {
            AILog.d(TAG, "onAudioFocusAbandon with: listener = " + listener);
            // Each call builds a fresh wrapper, as onAudioFocusRequest does, so wrappers from
            // separate calls are distinct objects even for the same remote listener.
            return getListenerInfo().audioFocusControlCallback != null ?
                    getListenerInfo().audioFocusControlCallback.onAudioFocusAbandon(
                            listener == null ? null : new AudioManager.OnAudioFocusChangeListener() {
                                @Override
                                public void onAudioFocusChange(int focusChange) {
                                    AILog.d(TAG, "onAudioFocusChange with: focusChange = " + focusChange);
                                    try {
                                        listener.onAudioFocusChange(focusChange);
                                    } catch (RemoteException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                    ) : 0;
        }

        /**
         * Turns a null callback result into NONSUPPORT, so no dispatch method that routes through
         * here returns null to the service.
         */
        private ControlResponse parseResponse(ControlResponse response) {
            AILog.d(TAG, "parseResponse with: response = " + response);
            if (response == null) {
                response = ControlResponse.NONSUPPORT;
            }
            return response;
        }
    }

    /**
     * Plain holder with one callback per feature plus the key listener; the fields are
     * package-private, written by the setters and read by the stub without synchronization.
     */
    private static class ListenerInfo {
        SettingControlCallback settingControlCallback;
        AppControlCallback appControlCallback;
        VolumeControlCallback volumeControlCallback;
        BrightnessControlCallback brightnessControlCallback;
        DrivingRecorderCallback drivingRecorderCallback;
        AirConditionerControlCallback airConditionerControlCallback;
        ChairHotControlCallback chairHotControlCallback;
        CarWindowControlCallback carWindowControlCallback;
        RadioControlCallback radioControlCallback;
        AudioFocusControlCallback audioFocusControlCallback;
        OnKeyEventListener onKeyEventListener;

        @Override
        public String toString() {
            return "ListenerInfo{" +
                    "settingControlCallback=" + settingControlCallback +
                    ", appControlCallback=" + appControlCallback +
                    ", volumeControlCallback=" + volumeControlCallback +
                    ", brightnessControlCallback=" + brightnessControlCallback +
                    ", drivingRecorderCallback=" + drivingRecorderCallback +
                    ", airConditionerControlCallback=" + airConditionerControlCallback +
                    ", chairHotControlCallback=" + chairHotControlCallback +
                    ", carWindowControlCallback=" + carWindowControlCallback +
                    ", radioControlCallback=" + radioControlCallback +
                    ", audioFocusControlCallback=" + audioFocusControlCallback +
                    ", onKeyEventListener=" + onKeyEventListener +
                    '}';
        }
    }
}
