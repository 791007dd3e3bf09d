/*
 * Lets a client drive the speech service across processes: register a callback, speak text, end an
 * interaction, manage command wake-up words and set TTS speed. The client gets a Proxy from
 * Stub.asInterface on the service binder. Each Proxy method starts a parcel with the interface
 * token through obtain, appends its arguments and passes it to transact, which blocks for the
 * reply and recycles both parcels. The service extends Stub, whose onTransact reads the same
 * arguments in the same order and calls the implementation. Callbacks travel as binders and become
 * SpeechCallbackInterface again on arrival, giving the service a channel back to the client.
 */
package com.quavador.integrate.contract.speech;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * 语音服务（模块名 speech）对客户端提供的接口（手写 AIDL）：播报、结束对话、命令唤醒词、TTS 语速。
 */
public interface SpeechServerInterface extends IInterface {

    /**
     * packageName and the callback binder are sent together; the Proxy sends a null binder when cb
     * is null.
     */
    void registerCallback(String packageName, SpeechCallbackInterface cb) throws RemoteException;

    void unregisterCallback(String packageName, SpeechCallbackInterface cb) throws RemoteException;

    /**
     * 播报文本，播报状态通过回调的 onPlay* 以 id 返回
     */
    void speak(String id, String text) throws RemoteException;

    /**
     * 结束当前对话
     */
    void stopInteraction(String reason) throws RemoteException;

    /**
     * 添加命令唤醒词，触发时回调 onCommandTriggered(action, word)
     */
    void addCommandWakeUp(List<CommandWakeUp> wakeUps) throws RemoteException;

    /**
     * Words are sent as a string array. A null array is carried through writeStringArray and
     * arrives on the service side as null.
     */
    void removeCommandWakeUp(String[] words) throws RemoteException;

    /**
     * speed crosses the binder as a float and reaches the service unchanged.
     */
    void setTtsSpeed(float speed) throws RemoteException;

    /**
     * Base class the service extends. Clients never instantiate it; they reach it through
     * asInterface.
     */
    abstract class Stub extends Binder implements SpeechServerInterface {
        /**
         * Token checked by enforceInterface in every handled case; the Proxy's obtain writes the
         * same string first.
         */
        private static final String DESCRIPTOR = "com.quavador.integrate.contract.speech.SpeechServerInterface";
        /**
         * Codes run from FIRST_CALL_TRANSACTION in declaration order. onTransact matches each one
         * exactly, so the Proxy and Stub must use the same numbering.
         */
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_speak = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_stopInteraction = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_addCommandWakeUp = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_removeCommandWakeUp = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setTtsSpeed = IBinder.FIRST_CALL_TRANSACTION + 6;

        /**
         * Registers this object so queryLocalInterface returns it for in-process callers.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null, a local binder gives the Stub itself, and anything else is
         * wrapped in a Proxy.
         */
        public static SpeechServerInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof SpeechServerInterface) {
                return (SpeechServerInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Holds the first string for cases that must read it before a second argument.
            String _arg0;
            switch (code) {
                // Answered before any token check, returning the descriptor for interface queries.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerCallback:
                    data.enforceInterface(DESCRIPTOR);
                    _arg0 = data.readString();
                    // The strong binder becomes a SpeechCallbackInterface: the client's own object
                    // when in process, otherwise a Proxy that can call back into the client. A
                    // null binder yields a null callback.
                    this.registerCallback(_arg0, SpeechCallbackInterface.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_unregisterCallback:
                    data.enforceInterface(DESCRIPTOR);
                    _arg0 = data.readString();
                    this.unregisterCallback(_arg0, SpeechCallbackInterface.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_speak:
                    data.enforceInterface(DESCRIPTOR);
                    _arg0 = data.readString();
                    this.speak(_arg0, data.readString());
                    break;
                case TRANSACTION_stopInteraction:
                    data.enforceInterface(DESCRIPTOR);
                    this.stopInteraction(data.readString());
                    break;
                case TRANSACTION_addCommandWakeUp:
                    data.enforceInterface(DESCRIPTOR);
                    // Rebuilds the list with CommandWakeUp.CREATOR, mirroring the Proxy's
                    // writeTypedList, so both ends depend on CommandWakeUp's parcel format.
                    this.addCommandWakeUp(data.createTypedArrayList(CommandWakeUp.CREATOR));
                    break;
                case TRANSACTION_removeCommandWakeUp:
                    data.enforceInterface(DESCRIPTOR);
                    this.removeCommandWakeUp(data.createStringArray());
                    break;
                case TRANSACTION_setTtsSpeed:
                    data.enforceInterface(DESCRIPTOR);
                    this.setTtsSpeed(data.readFloat());
                    break;
                // Unknown codes return Binder's default result without writing a reply header.
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            // Every handled call gets a no-exception header for the Proxy's readException; none of
            // these methods return data.
            reply.writeNoException();
            return true;
        }

        /**
         * Used when the service runs in another process; each method follows the same steps:
         * obtain, write arguments, transact.
         */
        private static class Proxy implements SpeechServerInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void registerCallback(String packageName, SpeechCallbackInterface cb) throws RemoteException {
                Parcel _data = obtain();
                _data.writeString(packageName);
                // Sends a null binder when cb is null instead of dereferencing it.
                _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                transact(Stub.TRANSACTION_registerCallback, _data);
            }

            @Override
            public void unregisterCallback(String packageName, SpeechCallbackInterface cb) throws RemoteException {
                Parcel _data = obtain();
                _data.writeString(packageName);
                _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                transact(Stub.TRANSACTION_unregisterCallback, _data);
            }

            @Override
            public void speak(String id, String text) throws RemoteException {
                Parcel _data = obtain();
                _data.writeString(id);
                _data.writeString(text);
                transact(Stub.TRANSACTION_speak, _data);
            }

            @Override
            public void stopInteraction(String reason) throws RemoteException {
                Parcel _data = obtain();
                _data.writeString(reason);
                transact(Stub.TRANSACTION_stopInteraction, _data);
            }

            @Override
            public void addCommandWakeUp(List<CommandWakeUp> wakeUps) throws RemoteException {
                Parcel _data = obtain();
                // writeTypedList writes the element count and then each CommandWakeUp's fields. A
                // null list is written as a marker that createTypedArrayList turns back into null.
                _data.writeTypedList(wakeUps);
                transact(Stub.TRANSACTION_addCommandWakeUp, _data);
            }

            @Override
            public void removeCommandWakeUp(String[] words) throws RemoteException {
                Parcel _data = obtain();
                _data.writeStringArray(words);
                transact(Stub.TRANSACTION_removeCommandWakeUp, _data);
            }

            @Override
            public void setTtsSpeed(float speed) throws RemoteException {
                Parcel _data = obtain();
                _data.writeFloat(speed);
                transact(Stub.TRANSACTION_setTtsSpeed, _data);
            }

            /**
             * Every request parcel must start with DESCRIPTOR, because each onTransact case calls
             * enforceInterface before reading arguments.
             */
            private Parcel obtain() {
                Parcel _data = Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                return _data;
            }

            /**
             * Takes ownership of _data. It is recycled together with the reply whether or not the
             * call or readException throws, so callers must not touch it afterwards.
             */
            private void transact(int code, Parcel _data) throws RemoteException {
                Parcel _reply = Parcel.obtain();
                try {
                    // A synchronous call; readException then rethrows any exception the service
                    // reported.
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
