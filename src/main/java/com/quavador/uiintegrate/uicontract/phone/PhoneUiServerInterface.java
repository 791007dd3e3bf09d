/*
 * Defines the Binder contract between a phone UI client and a server process: callback
 * registration keyed by module and package name, call actions that carry a contact as a JSON
 * string, and page and flag updates. A server subclasses Stub and implements the abstract methods.
 * A client wraps the server's IBinder with Stub.asInterface and calls methods on the returned
 * Proxy. Each Proxy method writes the interface token and its arguments into a Parcel and sends it
 * under a fixed code, and onTransact reads them back in the same order before dispatching. Codes
 * and argument order form the shared wire format, so both processes need the same copy of this
 * file.
 */
package com.quavador.uiintegrate.uicontract.phone;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @功能描述: 电话服务端：注册回调及通话操作.
 */
public interface PhoneUiServerInterface extends IInterface {

    /**
     * The callback crosses processes as a binder. A null callback is sent as a null binder and
     * arrives as null, so implementations see the same null the caller passed.
     */
    void registerCallback(String moduleName, String packageName, PhoneUiCallbackInterface callback) throws RemoteException;

    /**
     * Arguments are marshalled exactly as in registerCallback and in the same order. Only the
     * transaction code tells the two calls apart.
     */
    void unregisterCallback(String moduleName, String packageName, PhoneUiCallbackInterface callback) throws RemoteException;

    /**
     * The contact is passed as an opaque string. Nothing here parses or validates the JSON, and a
     * null string is carried through as null.
     */
    void acceptIncomingCall(String contactJson) throws RemoteException;

    void rejectIncomingCall(String contactJson) throws RemoteException;

    void confirmOutgoingCall(String contactJson) throws RemoteException;

    /**
     * Methods without parameters send only the interface token.
     */
    void cancelOutgoingCall() throws RemoteException;

    void hangUp() throws RemoteException;

    void redial(String contactJson) throws RemoteException;

    /**
     * The boolean travels as an int, 1 or 0; the proxy and the matching case in onTransact must
     * agree on this encoding.
     */
    void updatePage(boolean isHistoryPage, int currentIndex, int newIndex) throws RemoteException;

    void backDomain() throws RemoteException;

    void setNeedResumeDial(boolean needResumeDial) throws RemoteException;

    void openPhoneSetting() throws RemoteException;

    /**
     * Server-side base class: subclass it and implement the methods. The binder it becomes
     * receives transactions and routes each one to one of those methods by code.
     */
    abstract class Stub extends Binder implements PhoneUiServerInterface {
        /**
         * Written by the proxy as interface token and enforced by onTransact; both sides use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.quavador.uiintegrate.uicontract.phone.PhoneUiServerInterface";

        /**
         * Codes follow the declaration order above, counted from FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_registerCallback = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_unregisterCallback = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_acceptIncomingCall = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_rejectIncomingCall = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_confirmOutgoingCall = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_cancelOutgoingCall = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_hangUp = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_redial = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_updatePage = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_backDomain = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_setNeedResumeDial = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_openPhoneSetting = (IBinder.FIRST_CALL_TRANSACTION + 11);

        /**
         * Registering this object under DESCRIPTOR lets queryLocalInterface return it, so
         * in-process callers of asInterface call the implementation directly without any
         * parceling.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an PhoneUiServerInterface interface, generating a proxy if needed.
         */
        public static PhoneUiServerInterface asInterface(IBinder obj) {
            // A null binder yields null rather than a proxy, so callers must check the result
            // before use.
            if ((obj == null)) {
                return null;
            }
            // In the same process the local object is returned; otherwise a Proxy marshals the calls.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof PhoneUiServerInterface))) {
                return ((PhoneUiServerInterface) iin);
            }
            // Each call builds a new Proxy, so two results for the same remote binder are distinct
            // objects; compare their asBinder() values instead.
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // A Stub is its own binder, so handing it to another process exposes this very object.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // For remote calls this runs on a binder thread of the server process. Implementations
            // may therefore be invoked concurrently with each other and with the main thread.
            switch (code) {
                // This is a system query for the descriptor. It carries no token to check, so
                // enforceInterface is skipped here.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    // Throws SecurityException when the Parcel's leading token is not DESCRIPTOR,
                    // so a client with a different contract is never read with the wrong argument
                    // layout.
                    data.enforceInterface(DESCRIPTOR);
                    // Reads must match the proxy's write order exactly: module name, package name,
                    // then the callback binder.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    // A null binder gives a null callback. Otherwise asInterface yields the local
                    // object or a proxy into the caller's process.
                    PhoneUiCallbackInterface _arg2 = PhoneUiCallbackInterface.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(_arg0, _arg1, _arg2);
                    // Reached only when the implementation returns normally. It marks the reply so
                    // that the proxy's readException returns without throwing.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    PhoneUiCallbackInterface _arg2 = PhoneUiCallbackInterface.Stub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_acceptIncomingCall: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.acceptIncomingCall(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_rejectIncomingCall: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.rejectIncomingCall(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_confirmOutgoingCall: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.confirmOutgoingCall(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancelOutgoingCall: {
                    data.enforceInterface(DESCRIPTOR);
                    this.cancelOutgoingCall();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hangUp: {
                    data.enforceInterface(DESCRIPTOR);
                    this.hangUp();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_redial: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.redial(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updatePage: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int decodes as true; the proxy only ever writes 1 or 0.
                    boolean _arg0 = (0 != data.readInt());
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    this.updatePage(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_backDomain: {
                    data.enforceInterface(DESCRIPTOR);
                    this.backDomain();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setNeedResumeDial: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = (0 != data.readInt());
                    this.setNeedResumeDial(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_openPhoneSetting: {
                    data.enforceInterface(DESCRIPTOR);
                    this.openPhoneSetting();
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall through to Binder's default handling, which answers system codes
            // and returns false otherwise.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Client-side implementation returned by asInterface for a binder in another process.
         * Every method is a blocking round trip.
         */
        private static class Proxy implements PhoneUiServerInterface {
            /**
             * The server's binder, which carries every call. It is assigned only in the
             * constructor.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, not the proxy, so passing this object back over
                // Binder sends the server's own binder.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void registerCallback(String moduleName, String packageName, PhoneUiCallbackInterface callback) throws RemoteException {
                // Parcels come from a pool. The finally block returns both even when transact or
                // readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come first because onTransact checks it before reading any
                    // argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(moduleName);
                    _data.writeString(packageName);
                    // A null callback is written as a null binder. Otherwise its binder is sent so
                    // the server can call back into this process.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // Flags 0 makes the call synchronous: the calling thread blocks until the
                    // server's onTransact has run the implementation. If the server process has
                    // died, transact throws a RemoteException.
                    mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    // Rethrows an exception the server wrote into the reply, or returns silently
                    // after writeNoException.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterCallback(String moduleName, String packageName, PhoneUiCallbackInterface callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(moduleName);
                    _data.writeString(packageName);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void acceptIncomingCall(String contactJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null contactJson is written as a null string and read back as null on the
                    // server.
                    _data.writeString(contactJson);
                    mRemote.transact(Stub.TRANSACTION_acceptIncomingCall, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void rejectIncomingCall(String contactJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(contactJson);
                    mRemote.transact(Stub.TRANSACTION_rejectIncomingCall, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void confirmOutgoingCall(String contactJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(contactJson);
                    mRemote.transact(Stub.TRANSACTION_confirmOutgoingCall, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cancelOutgoingCall() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments follow the token, but the server still checks the token before
                    // calling cancelOutgoingCall.
                    mRemote.transact(Stub.TRANSACTION_cancelOutgoingCall, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void hangUp() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_hangUp, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void redial(String contactJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(contactJson);
                    mRemote.transact(Stub.TRANSACTION_redial, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updatePage(boolean isHistoryPage, int currentIndex, int newIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Example: updatePage(true, 2, 5) writes the token, then 1, 2, 5. onTransact
                    // reads 1 as true and calls updatePage(true, 2, 5).
                    _data.writeInt(((isHistoryPage) ? (1) : (0)));
                    _data.writeInt(currentIndex);
                    _data.writeInt(newIndex);
                    mRemote.transact(Stub.TRANSACTION_updatePage, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void backDomain() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_backDomain, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setNeedResumeDial(boolean needResumeDial) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The flag is encoded as 1 or 0 and read back on the server as nonzero or
                    // zero.
                    _data.writeInt(((needResumeDial) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_setNeedResumeDial, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void openPhoneSetting() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_openPhoneSetting, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
