/*
 * Carries notifications from the speech service back to a client across processes: interaction
 * start and end, TTS playback progress and errors, and command wake-up words. The client
 * implements Stub and hands its binder to the service. The service calls the interface it gets
 * from asInterface; across processes that is a Proxy, which writes a parcel in call and sends it.
 * Stub.onTransact reads the parcel back in the same order and dispatches to the client's
 * implementation. Transaction codes follow declaration order, so both ends must agree on that
 * order, on DESCRIPTOR and on each method's argument layout.
 */
package com.quavador.integrate.contract.speech;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 语音服务通知客户端的回调（手写 AIDL）：对话状态、TTS 播报状态、命令唤醒词触发。
 */
public interface SpeechCallbackInterface extends IInterface {

    void onInteractionStart(String msg) throws RemoteException;

    void onInteractionEnd(String msg) throws RemoteException;

    void onPlayBeginning(String id) throws RemoteException;

    /**
     * @param reason 0 播放完毕，1 被打断
     */
    void onPlayEnd(String id, int reason) throws RemoteException;

    /**
     * error arrives as a second string after id, written only because call recognises this
     * transaction code.
     */
    void onPlayError(String id, String error) throws RemoteException;

    /**
     * 命令唤醒词被触发
     */
    void onCommandTriggered(String action, String word) throws RemoteException;

    /**
     * Base class the client extends; its onTransact turns incoming transactions back into calls on
     * the methods above.
     */
    abstract class Stub extends Binder implements SpeechCallbackInterface {
        /**
         * Interface token written at the start of every Proxy request and checked by
         * enforceInterface in onTransact. Both processes must use the identical string, or the
         * check rejects the call.
         */
        private static final String DESCRIPTOR = "com.quavador.integrate.contract.speech.SpeechCallbackInterface";
        /**
         * Codes are contiguous from FIRST_CALL_TRANSACTION. The range check in onTransact relies
         * on onInteractionStart being the lowest and onCommandTriggered the highest, so new
         * methods must be appended after it.
         */
        static final int TRANSACTION_onInteractionStart = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onInteractionEnd = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_onPlayBeginning = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_onPlayEnd = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_onPlayError = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_onCommandTriggered = IBinder.FIRST_CALL_TRANSACTION + 5;

        /**
         * attachInterface makes queryLocalInterface on this binder return the object itself, which
         * lets same-process callers skip parceling.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * A null binder gives null. A binder owned by this process gives back the local Stub
         * directly; any other binder is wrapped in a Proxy that marshals each call.
         */
        public static SpeechCallbackInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof SpeechCallbackInterface) {
                return (SpeechCallbackInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Answers a descriptor query before any token check.
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            // Codes outside this interface's range fall through to Binder's default handling.
            if (code < TRANSACTION_onInteractionStart || code > TRANSACTION_onCommandTriggered) {
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            // Every transaction starts with one string, so it is read once here before dispatch.
            // The optional second argument is read inside the matching case.
            String _arg0 = data.readString();
            switch (code) {
                case TRANSACTION_onInteractionStart:
                    this.onInteractionStart(_arg0);
                    break;
                case TRANSACTION_onInteractionEnd:
                    this.onInteractionEnd(_arg0);
                    break;
                case TRANSACTION_onPlayBeginning:
                    this.onPlayBeginning(_arg0);
                    break;
                case TRANSACTION_onPlayEnd:
                    // The second value is an int here, matching call writing number instead of a
                    // string for this code.
                    this.onPlayEnd(_arg0, data.readInt());
                    break;
                case TRANSACTION_onPlayError:
                    this.onPlayError(_arg0, data.readString());
                    break;
                // Only onCommandTriggered can reach this branch, because the range check has
                // removed every other unknown code.
                default:
                    this.onCommandTriggered(_arg0, data.readString());
                    break;
            }
            // Writes the header that the Proxy's readException expects; none of these callbacks
            // return a value.
            reply.writeNoException();
            return true;
        }

        /**
         * Marshals callbacks when the client lives in another process; every method funnels into
         * call.
         */
        private static class Proxy implements SpeechCallbackInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onInteractionStart(String msg) throws RemoteException {
                call(Stub.TRANSACTION_onInteractionStart, msg, null, null);
            }

            @Override
            public void onInteractionEnd(String msg) throws RemoteException {
                call(Stub.TRANSACTION_onInteractionEnd, msg, null, null);
            }

            @Override
            public void onPlayBeginning(String id) throws RemoteException {
                call(Stub.TRANSACTION_onPlayBeginning, id, null, null);
            }

            @Override
            public void onPlayEnd(String id, int reason) throws RemoteException {
                // reason is autoboxed to Integer, so call can tell an int argument apart from an
                // absent one by testing for null.
                call(Stub.TRANSACTION_onPlayEnd, id, null, reason);
            }

            @Override
            public void onPlayError(String id, String error) throws RemoteException {
                call(Stub.TRANSACTION_onPlayError, id, error, null);
            }

            @Override
            public void onCommandTriggered(String action, String word) throws RemoteException {
                call(Stub.TRANSACTION_onCommandTriggered, action, word, null);
            }

            /**
             * 先写第一个字符串，再写可选的第二个字符串或整数，与 onTransact 的读取顺序一致。
             */
            private void call(int code, String first, String second, Integer number) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(first);
                    // A non-null number is written instead of a string. With number null, a second
                    // string is written only for the two codes whose onTransact case reads one.
                    // For example, onPlayBeginning sends just the token and id, while onPlayError
                    // sends token, id and error.
                    if (number != null) {
                        _data.writeInt(number);
                    } else if (code == Stub.TRANSACTION_onPlayError || code == Stub.TRANSACTION_onCommandTriggered) {
                        _data.writeString(second);
                    }
                    // Flags 0 make this a synchronous call that blocks until the client's
                    // onTransact returns.
                    mRemote.transact(code, _data, _reply, 0);
                    // Rethrows any exception the client side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both parcels are recycled even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
