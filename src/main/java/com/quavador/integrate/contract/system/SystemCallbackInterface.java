/*
 * Carries requests from a remote system control service to a client that registered for a system
 * module, covering device settings, apps, media, climate, radio and audio focus. The service calls
 * through the interface it gets from Stub.asInterface. Across processes that is a Proxy: it starts
 * a parcel with obtain or strings, writes the arguments and sends it with transact, then decodes
 * the reply as a nullable ControlResponse, a plain int or a task list. The client extends Stub.
 * Its onTransact reads the arguments in the same order, calls the implementation and writes the
 * matching reply shape. Argument order, reply shape and transaction numbering therefore have to
 * change on both sides together.
 */
package com.quavador.integrate.contract.system;

import android.app.ActivityManager;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.quavador.integrate.contract.system.mmi.bean.KeyEventInfo;

import java.util.List;

/**
 * 远程系统控制服务回调客户端的接口（手写 AIDL），客户端按 system.* 模块名注册。
 */
public interface SystemCallbackInterface extends IInterface {

    /**
     * Most requests return a ControlResponse that may be null. The reply carries a presence int
     * first, 1 followed by the response or 0 alone for null.
     */
    ControlResponse onVolumeSet(String changeType, int volume) throws RemoteException;

    ControlResponse onBrightnessSet(String changeType, int brightness) throws RemoteException;

    ControlResponse onSettingOpen(String settingName) throws RemoteException;

    ControlResponse onSettingClose(String settingName) throws RemoteException;

    ControlResponse onAppOpen(String appName, String packageName) throws RemoteException;

    ControlResponse onAppClose(String appName, String packageName) throws RemoteException;

    ControlResponse onPicturesTaking(int position) throws RemoteException;

    ControlResponse onVideoShoot(int position) throws RemoteException;

    ControlResponse onRecorderOpen() throws RemoteException;

    ControlResponse onRecorderClose() throws RemoteException;

    /**
     * The only call whose reply is a list. size goes to the client implementation unchanged, and
     * the list it returns is sent back as a typed list.
     */
    List<ActivityManager.RunningTaskInfo> onRunningTasksGet(int size) throws RemoteException;

    /**
     * Boolean results cross the binder as int 1 or 0, and the Proxy treats any nonzero value as
     * true.
     */
    boolean onLogLevelUpdate(int logLevel) throws RemoteException;

    /**
     * keyEvent may be null. It is sent behind a 1/0 presence flag, before topApplication.
     */
    boolean onKeyEventTrigger(KeyEventInfo keyEvent, String topApplication) throws RemoteException;

    ControlResponse onModuleOpen(String module) throws RemoteException;

    ControlResponse onModuleClose(String module) throws RemoteException;

    ControlResponse onAirConditionerWindSet(String controlType, String wind) throws RemoteException;

    ControlResponse onAirConditionerTemperatureSet(String controlType, String temperature) throws RemoteException;

    ControlResponse onAirConditionerModeSet(String mode) throws RemoteException;

    ControlResponse onChairTemperatureSet(String controlType, String temperature, String chairLocation) throws RemoteException;

    ControlResponse onRadioPrevious() throws RemoteException;

    ControlResponse onRadioNext() throws RemoteException;

    /**
     * The float frequency is written after the frequencyType string and read back in that order.
     */
    ControlResponse onRadioFrequencySet(String frequencyType, float frequency) throws RemoteException;

    /**
     * isCollection travels as int 1 or 0; onTransact treats any nonzero value as true.
     */
    ControlResponse onRadioCollectionSet(boolean isCollection) throws RemoteException;

    /**
     * listener is sent as a binder, so the client receives an object it can call back through. The
     * int result returns to the service unchanged.
     */
    int onAudioFocusRequest(AudioFocusCallbackInterface listener, int streamType, int gainType) throws RemoteException;

    /**
     * Sends only the listener binder; the int result is passed back raw.
     */
    int onAudioFocusAbandon(AudioFocusCallbackInterface listener) throws RemoteException;

    /**
     * Base class the client extends; its onTransact turns incoming transactions into calls on the
     * methods above.
     */
    abstract class Stub extends Binder implements SystemCallbackInterface {
        /**
         * Token written by the Proxy's obtain and checked once by enforceInterface before any
         * arguments are read.
         */
        private static final String DESCRIPTOR = "com.quavador.integrate.contract.system.SystemCallbackInterface";
        /**
         * 事务码按上面方法的声明顺序，从 FIRST_CALL_TRANSACTION 开始
         */
        static final int TRANSACTION_onVolumeSet = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onBrightnessSet = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onSettingOpen = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onSettingClose = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onAppOpen = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onAppClose = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_onPicturesTaking = IBinder.FIRST_CALL_TRANSACTION + 6;
        static final int TRANSACTION_onVideoShoot = IBinder.FIRST_CALL_TRANSACTION + 7;
        static final int TRANSACTION_onRecorderOpen = IBinder.FIRST_CALL_TRANSACTION + 8;
        static final int TRANSACTION_onRecorderClose = IBinder.FIRST_CALL_TRANSACTION + 9;
        static final int TRANSACTION_onRunningTasksGet = IBinder.FIRST_CALL_TRANSACTION + 10;
        static final int TRANSACTION_onLogLevelUpdate = IBinder.FIRST_CALL_TRANSACTION + 11;
        static final int TRANSACTION_onKeyEventTrigger = IBinder.FIRST_CALL_TRANSACTION + 12;
        static final int TRANSACTION_onModuleOpen = IBinder.FIRST_CALL_TRANSACTION + 13;
        static final int TRANSACTION_onModuleClose = IBinder.FIRST_CALL_TRANSACTION + 14;
        static final int TRANSACTION_onAirConditionerWindSet = IBinder.FIRST_CALL_TRANSACTION + 15;
        static final int TRANSACTION_onAirConditionerTemperatureSet = IBinder.FIRST_CALL_TRANSACTION + 16;
        static final int TRANSACTION_onAirConditionerModeSet = IBinder.FIRST_CALL_TRANSACTION + 17;
        static final int TRANSACTION_onChairTemperatureSet = IBinder.FIRST_CALL_TRANSACTION + 18;
        static final int TRANSACTION_onRadioPrevious = IBinder.FIRST_CALL_TRANSACTION + 19;
        static final int TRANSACTION_onRadioNext = IBinder.FIRST_CALL_TRANSACTION + 20;
        static final int TRANSACTION_onRadioFrequencySet = IBinder.FIRST_CALL_TRANSACTION + 21;
        static final int TRANSACTION_onRadioCollectionSet = IBinder.FIRST_CALL_TRANSACTION + 22;
        static final int TRANSACTION_onAudioFocusRequest = IBinder.FIRST_CALL_TRANSACTION + 23;
        /**
         * Must stay the highest code. onTransact uses it as the upper bound of its range check,
         * and its default branch assumes only the two audio-focus codes are left.
         */
        static final int TRANSACTION_onAudioFocusAbandon = IBinder.FIRST_CALL_TRANSACTION + 24;

        /**
         * attachInterface lets same-process callers receive this object directly from asInterface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a local binder returns this Stub, and a remote binder is
         * wrapped in a Proxy.
         */
        public static SystemCallbackInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof SystemCallbackInterface) {
                return (SystemCallbackInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers a descriptor query before the token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Anything outside the declared range goes to Binder's default handling.
            if (code < TRANSACTION_onVolumeSet || code > TRANSACTION_onAudioFocusAbandon) {
                return super.onTransact(code, data, reply, flags);
            }
            // Checked once for all codes, so every Proxy request must begin with the token that
            // obtain writes.
            data.enforceInterface(DESCRIPTOR);
            // Set by every case that breaks out of the switch. Cases with a list, boolean or int
            // reply write their own reply and return directly.
            ControlResponse response;
            switch (code) {
                case TRANSACTION_onVolumeSet:
                    // Arguments are read in the order the Proxy wrote them: here changeType as a
                    // string, then volume as an int.
                    response = onVolumeSet(data.readString(), data.readInt());
                    break;
                case TRANSACTION_onBrightnessSet:
                    response = onBrightnessSet(data.readString(), data.readInt());
                    break;
                case TRANSACTION_onSettingOpen:
                    response = onSettingOpen(data.readString());
                    break;
                case TRANSACTION_onSettingClose:
                    response = onSettingClose(data.readString());
                    break;
                case TRANSACTION_onAppOpen:
                    response = onAppOpen(data.readString(), data.readString());
                    break;
                case TRANSACTION_onAppClose:
                    response = onAppClose(data.readString(), data.readString());
                    break;
                case TRANSACTION_onPicturesTaking:
                    response = onPicturesTaking(data.readInt());
                    break;
                case TRANSACTION_onVideoShoot:
                    response = onVideoShoot(data.readInt());
                    break;
                case TRANSACTION_onRecorderOpen:
                    response = onRecorderOpen();
                    break;
                case TRANSACTION_onRecorderClose:
                    response = onRecorderClose();
                    break;
                // Reply shape: the no-exception header, then the typed list, which the Proxy
                // rebuilds with RunningTaskInfo.CREATOR.
                case TRANSACTION_onRunningTasksGet:
                    List<ActivityManager.RunningTaskInfo> tasks = onRunningTasksGet(data.readInt());
                    reply.writeNoException();
                    reply.writeTypedList(tasks);
                    return true;
                case TRANSACTION_onLogLevelUpdate:
                    boolean updated = onLogLevelUpdate(data.readInt());
                    reply.writeNoException();
                    // true becomes 1 and false 0, which intResult reads back as a plain int.
                    reply.writeInt(updated ? 1 : 0);
                    return true;
                case TRANSACTION_onKeyEventTrigger:
                    // The leading int is the Proxy's presence flag: nonzero means a KeyEventInfo
                    // follows and is rebuilt with its CREATOR, zero means null. topApplication is
                    // read only after the event, so this order is fixed.
                    KeyEventInfo keyEvent = data.readInt() != 0 ? KeyEventInfo.CREATOR.createFromParcel(data) : null;
                    boolean handled = onKeyEventTrigger(keyEvent, data.readString());
                    reply.writeNoException();
                    reply.writeInt(handled ? 1 : 0);
                    return true;
                case TRANSACTION_onModuleOpen:
                    response = onModuleOpen(data.readString());
                    break;
                case TRANSACTION_onModuleClose:
                    response = onModuleClose(data.readString());
                    break;
                case TRANSACTION_onAirConditionerWindSet:
                    response = onAirConditionerWindSet(data.readString(), data.readString());
                    break;
                case TRANSACTION_onAirConditionerTemperatureSet:
                    response = onAirConditionerTemperatureSet(data.readString(), data.readString());
                    break;
                case TRANSACTION_onAirConditionerModeSet:
                    response = onAirConditionerModeSet(data.readString());
                    break;
                case TRANSACTION_onChairTemperatureSet:
                    response = onChairTemperatureSet(data.readString(), data.readString(), data.readString());
                    break;
                case TRANSACTION_onRadioPrevious:
                    response = onRadioPrevious();
                    break;
                case TRANSACTION_onRadioNext:
                    response = onRadioNext();
                    break;
                case TRANSACTION_onRadioFrequencySet:
                    response = onRadioFrequencySet(data.readString(), data.readFloat());
                    break;
                case TRANSACTION_onRadioCollectionSet:
                    // The Proxy writes 1 or 0, so any nonzero value means true.
                    response = onRadioCollectionSet(data.readInt() != 0);
                    break;
                // Only the two audio-focus codes reach here, since every other in-range code has
                // its own case. Both requests begin with the listener binder, which is turned back
                // into an AudioFocusCallbackInterface or null.
                default:
                    AudioFocusCallbackInterface listener = AudioFocusCallbackInterface.Stub.asInterface(data.readStrongBinder());
                    // A request then reads streamType and gainType in that order, while abandon
                    // reads nothing further. Either way the int result is written back unchanged.
                    int result = code == TRANSACTION_onAudioFocusRequest
                            ? onAudioFocusRequest(listener, data.readInt(), data.readInt())
                            : onAudioFocusAbandon(listener);
                    reply.writeNoException();
                    reply.writeInt(result);
                    return true;
            }
            reply.writeNoException();
            // 1 后跟 ControlResponse，0 表示 null
            if (response != null) {
                reply.writeInt(1);
                // ControlResponse's writeToParcel layout must match ControlResponse.CREATOR, which
                // the Proxy's response method uses to read it back.
                response.writeToParcel(reply, 0);
            } else {
                reply.writeInt(0);
            }
            return true;
        }

        /**
         * Used by the service when the client runs in another process. Each method starts its
         * parcel with obtain or strings and ends in response, intResult or a direct transact,
         * which decides how the reply is read.
         */
        private static class Proxy implements SystemCallbackInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public ControlResponse onVolumeSet(String changeType, int volume) throws RemoteException {
                Parcel _data = obtain();
                _data.writeString(changeType);
                _data.writeInt(volume);
                return response(TRANSACTION_onVolumeSet, _data);
            }

            @Override
            public ControlResponse onBrightnessSet(String changeType, int brightness) throws RemoteException {
                Parcel _data = obtain();
                _data.writeString(changeType);
                _data.writeInt(brightness);
                return response(TRANSACTION_onBrightnessSet, _data);
            }

            @Override
            public ControlResponse onSettingOpen(String settingName) throws RemoteException {
                return response(TRANSACTION_onSettingOpen, strings(settingName));
            }

            @Override
            public ControlResponse onSettingClose(String settingName) throws RemoteException {
                return response(TRANSACTION_onSettingClose, strings(settingName));
            }

            @Override
            public ControlResponse onAppOpen(String appName, String packageName) throws RemoteException {
                return response(TRANSACTION_onAppOpen, strings(appName, packageName));
            }

            @Override
            public ControlResponse onAppClose(String appName, String packageName) throws RemoteException {
                return response(TRANSACTION_onAppClose, strings(appName, packageName));
            }

            @Override
            public ControlResponse onPicturesTaking(int position) throws RemoteException {
                Parcel _data = obtain();
                _data.writeInt(position);
                return response(TRANSACTION_onPicturesTaking, _data);
            }

            @Override
            public ControlResponse onVideoShoot(int position) throws RemoteException {
                Parcel _data = obtain();
                _data.writeInt(position);
                return response(TRANSACTION_onVideoShoot, _data);
            }

            @Override
            public ControlResponse onRecorderOpen() throws RemoteException {
                // No arguments, so the parcel carries only the interface token.
                return response(TRANSACTION_onRecorderOpen, obtain());
            }

            @Override
            public ControlResponse onRecorderClose() throws RemoteException {
                return response(TRANSACTION_onRecorderClose, obtain());
            }

            @Override
            public List<ActivityManager.RunningTaskInfo> onRunningTasksGet(int size) throws RemoteException {
                Parcel _data = obtain();
                _data.writeInt(size);
                // transact returns the reply already past its exception header. It must be
                // recycled here, because transact gives up ownership on success.
                Parcel _reply = transact(TRANSACTION_onRunningTasksGet, _data);
                try {
                    return _reply.createTypedArrayList(ActivityManager.RunningTaskInfo.CREATOR);
                } finally {
                    _reply.recycle();
                }
            }

            @Override
            public boolean onLogLevelUpdate(int logLevel) throws RemoteException {
                Parcel _data = obtain();
                _data.writeInt(logLevel);
                // A nonzero reply int means the client reported true.
                return intResult(TRANSACTION_onLogLevelUpdate, _data) != 0;
            }

            @Override
            public boolean onKeyEventTrigger(KeyEventInfo keyEvent, String topApplication) throws RemoteException {
                Parcel _data = obtain();
                // Presence flag read by onTransact: 1 followed by the KeyEventInfo fields, or 0
                // alone for null.
                if (keyEvent != null) {
                    _data.writeInt(1);
                    keyEvent.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                _data.writeString(topApplication);
                return intResult(TRANSACTION_onKeyEventTrigger, _data) != 0;
            }

            @Override
            public ControlResponse onModuleOpen(String module) throws RemoteException {
                return response(TRANSACTION_onModuleOpen, strings(module));
            }

            @Override
            public ControlResponse onModuleClose(String module) throws RemoteException {
                return response(TRANSACTION_onModuleClose, strings(module));
            }

            @Override
            public ControlResponse onAirConditionerWindSet(String controlType, String wind) throws RemoteException {
                return response(TRANSACTION_onAirConditionerWindSet, strings(controlType, wind));
            }

            @Override
            public ControlResponse onAirConditionerTemperatureSet(String controlType, String temperature) throws RemoteException {
                return response(TRANSACTION_onAirConditionerTemperatureSet, strings(controlType, temperature));
            }

            @Override
            public ControlResponse onAirConditionerModeSet(String mode) throws RemoteException {
                return response(TRANSACTION_onAirConditionerModeSet, strings(mode));
            }

            @Override
            public ControlResponse onChairTemperatureSet(String controlType, String temperature, String chairLocation) throws RemoteException {
                return response(TRANSACTION_onChairTemperatureSet, strings(controlType, temperature, chairLocation));
            }

            @Override
            public ControlResponse onRadioPrevious() throws RemoteException {
                return response(TRANSACTION_onRadioPrevious, obtain());
            }

            @Override
            public ControlResponse onRadioNext() throws RemoteException {
                return response(TRANSACTION_onRadioNext, obtain());
            }

            @Override
            public ControlResponse onRadioFrequencySet(String frequencyType, float frequency) throws RemoteException {
                // strings has already written the token and frequencyType, so the float follows
                // them.
                Parcel _data = strings(frequencyType);
                _data.writeFloat(frequency);
                return response(TRANSACTION_onRadioFrequencySet, _data);
            }

            @Override
            public ControlResponse onRadioCollectionSet(boolean isCollection) throws RemoteException {
                Parcel _data = obtain();
                _data.writeInt(isCollection ? 1 : 0);
                return response(TRANSACTION_onRadioCollectionSet, _data);
            }

            @Override
            public int onAudioFocusRequest(AudioFocusCallbackInterface listener, int streamType, int gainType) throws RemoteException {
                Parcel _data = obtain();
                // A null listener is sent as a null binder and arrives in onTransact as a null
                // listener.
                _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                _data.writeInt(streamType);
                _data.writeInt(gainType);
                return intResult(TRANSACTION_onAudioFocusRequest, _data);
            }

            @Override
            public int onAudioFocusAbandon(AudioFocusCallbackInterface listener) throws RemoteException {
                Parcel _data = obtain();
                _data.writeStrongBinder(listener != null ? listener.asBinder() : null);
                return intResult(TRANSACTION_onAudioFocusAbandon, _data);
            }

            /**
             * Every request begins with DESCRIPTOR so that enforceInterface in onTransact accepts
             * it.
             */
            private Parcel obtain() {
                Parcel _data = Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                return _data;
            }

            /**
             * Writes each value after the token in argument order. For example, strings(a, b, c)
             * produces token, a, b, c, matching three readString calls on the Stub side; with no
             * values it equals obtain.
             */
            private Parcel strings(String... values) {
                Parcel _data = obtain();
                for (String value : values) {
                    _data.writeString(value);
                }
                return _data;
            }

            /**
             * 发送并回收 _data，返回已读过异常头的 reply，由调用者回收。
             */
            private Parcel transact(int code, Parcel _data) throws RemoteException {
                Parcel _reply = Parcel.obtain();
                try {
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                } catch (RemoteException | RuntimeException e) {
                    _reply.recycle();
                    throw e;
                } finally {
                    // _data is recycled on both paths, so callers must not reuse it after this
                    // call.
                    _data.recycle();
                }
                // On success, ownership of the reply passes to the caller.
                return _reply;
            }

            /**
             * Reads the 1/0 presence int that onTransact writes. Nonzero means a ControlResponse
             * follows and is rebuilt with its CREATOR, zero gives null; the reply is recycled
             * after reading.
             */
            private ControlResponse response(int code, Parcel _data) throws RemoteException {
                Parcel _reply = transact(code, _data);
                try {
                    return _reply.readInt() != 0 ? ControlResponse.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                }
            }

            /**
             * Returns the single int after the exception header. Boolean callers compare it with
             * 0, and the audio-focus calls return it unchanged; the reply is recycled in every
             * case.
             */
            private int intResult(int code, Parcel _data) throws RemoteException {
                Parcel _reply = transact(code, _data);
                try {
                    return _reply.readInt();
                } finally {
                    _reply.recycle();
                }
            }
        }
    }
}
