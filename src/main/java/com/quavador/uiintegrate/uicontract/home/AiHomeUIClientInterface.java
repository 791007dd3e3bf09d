/*
 * Declares the binder contract that a home-screen renderer implements so that another process can
 * drive it. There are fourteen calls: four carry a single String and the rest carry no argument.
 * The server side receives this interface as the callback binder of
 * AiHomeUIServerInterface.registerView and wraps it with Stub.asInterface, which yields either the
 * renderer's own Stub or a Proxy. Each Proxy call packs a token and an optional string into a
 * pooled Parcel, transacts synchronously and rethrows any reported exception. The Stub's
 * onTransact checks the token, reads the string if there is one, invokes the abstract method in
 * the receiving process and writes a no-exception marker.
 */
package com.quavador.uiintegrate.uicontract.home;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @功能描述: 语音主界面渲染方，窗口、唤醒状态、动画及识别/播报文本.
 */
public interface AiHomeUIClientInterface extends IInterface {

    /**
     * reason is forwarded as is, null included; nothing in this contract restricts its values.
     */
    void addHomeOnly(String reason) throws RemoteException;

    void displayHome(String reason) throws RemoteException;

    /**
     * Carries no argument: the parcel holds only the interface token.
     */
    void hideHome() throws RemoteException;

    void onVoiceWake() throws RemoteException;

    void onVoiceSleep() throws RemoteException;

    void startListening() throws RemoteException;

    void stopListening() throws RemoteException;

    void startRecognition() throws RemoteException;

    void stopRecognition() throws RemoteException;

    void startLoading() throws RemoteException;

    void stopLoading() throws RemoteException;

    /**
     * json is forwarded as an opaque string; nothing here parses or validates it.
     */
    void showInputContextJson(String json) throws RemoteException;

    /**
     * Travels the same way as showInputContextJson, but with its own code, 13, so the receiver can
     * tell the two apart.
     */
    void showInputContextRealTimeJson(String json) throws RemoteException;

    void showOutputContextJson(String json) throws RemoteException;

    abstract class Stub extends Binder implements AiHomeUIClientInterface {
        /**
         * Written by the proxy as interface token and enforced by onTransact; both sides use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.quavador.uiintegrate.uicontract.home.AiHomeUIClientInterface";

        /**
         * Codes follow the declaration order above, counted from FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_addHomeOnly = (IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * displayHome is code 2, one above addHomeOnly's 1.
         */
        static final int TRANSACTION_displayHome = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_hideHome = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onVoiceWake = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onVoiceSleep = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_startListening = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_stopListening = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_startRecognition = (IBinder.FIRST_CALL_TRANSACTION + 7);
        /**
         * stopRecognition is code 9; each code equals its declaration index plus
         * FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_stopRecognition = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_startLoading = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_stopLoading = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_showInputContextJson = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_showInputContextRealTimeJson = (IBinder.FIRST_CALL_TRANSACTION + 12);
        /**
         * The last of fourteen codes, 1 through 14. Inserting a method above showOutputContextJson
         * would shift it and every later code, so sender and receiver must share the same
         * declaration order.
         */
        static final int TRANSACTION_showOutputContextJson = (IBinder.FIRST_CALL_TRANSACTION + 13);

        public Stub() {
            // Without this registration, queryLocalInterface would not find the Stub, and
            // in-process callers would go through a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an AiHomeUIClientInterface interface, generating a proxy if needed.
         */
        public static AiHomeUIClientInterface asInterface(IBinder obj) {
            // A null binder yields null, so a caller holding a null callback must check before
            // calling through it.
            if ((obj == null)) {
                return null;
            }
            // In the same process the local object is returned; otherwise a Proxy marshals the calls.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof AiHomeUIClientInterface))) {
                // In-process calls skip the Parcel and reach the implementation directly, so they
                // run on the caller's thread.
                return ((AiHomeUIClientInterface) iin);
            }
            // A foreign binder is wrapped without any check; a wrong binder surfaces only later,
            // as a SecurityException from enforceInterface on the receiving side.
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // Returning this is what the sending side writes with writeStrongBinder when it passes
            // a local callback.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // The descriptor query carries no token and is answered before any
                    // enforceInterface call.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_addHomeOnly: {
                    // enforceInterface must run before any read, because the token sits at the
                    // start of the parcel.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // If the implementation throws, writeNoException below is never reached.
                    this.addHomeOnly(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_displayHome: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null reason written by the Proxy is read back as null here.
                    String _arg0 = data.readString();
                    this.displayHome(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hideHome: {
                    data.enforceInterface(DESCRIPTOR);
                    // After the token nothing is read, matching the Proxy, which writes nothing
                    // more.
                    this.hideHome();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVoiceWake: {
                    data.enforceInterface(DESCRIPTOR);
                    // Runs in the receiving process while the sending Proxy stays blocked until
                    // this case returns.
                    this.onVoiceWake();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onVoiceSleep: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onVoiceSleep();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startListening: {
                    data.enforceInterface(DESCRIPTOR);
                    // The implementation's return is the only signal the caller gets; no result is
                    // written besides the no-exception marker.
                    this.startListening();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopListening: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopListening();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startRecognition: {
                    data.enforceInterface(DESCRIPTOR);
                    // The order of start and stop calls is not enforced here; each code is
                    // dispatched independently.
                    this.startRecognition();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopRecognition: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopRecognition();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startLoading: {
                    data.enforceInterface(DESCRIPTOR);
                    // Each case returns true to report the code as handled; only the default path
                    // defers to Binder.
                    this.startLoading();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_stopLoading: {
                    data.enforceInterface(DESCRIPTOR);
                    this.stopLoading();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showInputContextJson: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // The string is passed straight through; its content is not inspected here.
                    this.showInputContextJson(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showInputContextRealTimeJson: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // Reads exactly one string, matching the single writeString in the Proxy.
                    this.showInputContextRealTimeJson(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showOutputContextJson: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // Same layout as the other two json cases; only the code decides which method
                    // runs.
                    this.showOutputContextJson(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes outside 1 to 14 and the descriptor query go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AiHomeUIClientInterface {
            /**
             * The only state of a Proxy; every call transacts through this binder.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, so passing a Proxy on hands over the original
                // renderer binder.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                // Served locally; it does not ask the remote side.
                return DESCRIPTOR;
            }

            @Override
            public void addHomeOnly(String reason) throws RemoteException {
                // Pooled parcels must be returned, which the finally block below does on every
                // path.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The string follows the token in the order the Stub reads them back.
                    _data.writeString(reason);
                    // Synchronous transact: the caller waits until the renderer has finished
                    // addHomeOnly.
                    mRemote.transact(Stub.TRANSACTION_addHomeOnly, _data, _reply, 0);
                    // Rethrows an exception recorded by the remote side; after writeNoException it
                    // returns normally.
                    _reply.readException();
                } finally {
                    // The reply is recycled before the request, after both have been fully used.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void displayHome(String reason) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(reason);
                    // A RemoteException from transact skips readException but still reaches the
                    // finally block.
                    mRemote.transact(Stub.TRANSACTION_displayHome, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void hideHome() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // No argument is written after the token, which matches the hideHome case in
                    // onTransact.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_hideHome, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onVoiceWake() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Blocks the calling thread until the renderer's onVoiceWake returns.
                    mRemote.transact(Stub.TRANSACTION_onVoiceWake, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onVoiceSleep() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onVoiceSleep, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startListening() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Like every call here, a failure of the remote process surfaces as a
                    // RemoteException to this caller.
                    mRemote.transact(Stub.TRANSACTION_startListening, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopListening() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stopListening, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startRecognition() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Nothing is read from the reply except the exception marker.
                    mRemote.transact(Stub.TRANSACTION_startRecognition, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopRecognition() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stopRecognition, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startLoading() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No-argument calls differ only in the transaction code passed here.
                    mRemote.transact(Stub.TRANSACTION_startLoading, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void stopLoading() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_stopLoading, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showInputContextJson(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null json is written as a null string and reaches the renderer as null.
                    _data.writeString(json);
                    mRemote.transact(Stub.TRANSACTION_showInputContextJson, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showInputContextRealTimeJson(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Uses code 13, not 12, so the renderer's showInputContextRealTimeJson runs
                    // rather than showInputContextJson.
                    _data.writeString(json);
                    mRemote.transact(Stub.TRANSACTION_showInputContextRealTimeJson, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showOutputContextJson(String json) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(json);
                    // Code 14, the highest this Stub accepts.
                    mRemote.transact(Stub.TRANSACTION_showOutputContextJson, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
