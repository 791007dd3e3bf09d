/*
 * Defines a Binder IPC contract. A client registers or unregisters a MediaCallbackInterface under
 * a module name and package name, and calls gainControl with a boolean flag, getting a boolean
 * back. A service subclasses Stub and implements the three methods, and Stub's onTransact unpacks
 * each incoming Parcel and calls them. asInterface gives a client either that local object or a
 * Proxy, which packs the same arguments in the same order under the same transaction code. Both
 * sides must agree on the descriptor string and the three codes.
 */
package com.quavador.integrate.contract.business.media;

/**
 * Each method declares RemoteException because a call through Proxy crosses a process boundary and
 * can fail in transport.
 */
public interface MediaServerInterface extends android.os.IInterface {
    /**
     * 注册回调
     */
    void registerCallback(java.lang.String moduleName, java.lang.String packageName,
                          MediaCallbackInterface cb)
            throws android.os.RemoteException;

    /**
     * 去注册回调
     */
    void unregisterCallback(java.lang.String moduleName,
                            java.lang.String packageName, MediaCallbackInterface cb)
            throws android.os.RemoteException;

    /**
     * 是否获取媒体控制权
     */
    boolean gainControl(boolean isGain)
            throws android.os.RemoteException;

    /**
     * A subclass supplies registerCallback, unregisterCallback and gainControl, and this class
     * turns incoming transactions into calls on them.
     */
    abstract class Stub extends android.os.Binder implements MediaServerInterface {
        /**
         * The interface token that Proxy writes first and onTransact checks with enforceInterface,
         * so both sides must use the identical string.
         */
        private static final java.lang.String DESCRIPTOR = "com.quavador.integrate.contract.business.media.MediaServerInterface";

        /**
         * Construct the stub at attach it to the interface.
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface returns it, which
            // is how asInterface avoids a proxy within the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an MediaServerInterface interface,
         * generating a proxy if needed.
         */
        public static MediaServerInterface asInterface(android.os.IBinder obj) {
            // A null binder gives a null interface, and no proxy is made.
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj
                    .queryLocalInterface(DESCRIPTOR);
            // A local object is returned as is, so its calls are direct Java calls with no Parcel
            // involved.
            if (((iin != null) && (iin instanceof MediaServerInterface))) {
                return ((MediaServerInterface) iin);
            }
            // Otherwise every call is marshalled through a new Proxy wrapping obj.
            return new MediaServerInterface.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        /**
         * Runs on the service side for each incoming call. Each case reads the arguments in the
         * order Proxy wrote them, calls the implementation, then writes the reply, and returning
         * true marks the code as handled.
         */
        @Override
        public boolean onTransact(int code, android.os.Parcel data,
                                  android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                // Answers a descriptor query without checking any interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerCallback: {
                    // Throws SecurityException if the caller's token does not equal DESCRIPTOR,
                    // before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    MediaCallbackInterface _arg2;
                    // The callback arrives as a binder and is turned back into an interface, so
                    // the service can call into the client.
                    _arg2 = MediaCallbackInterface.Stub.asInterface(data
                            .readStrongBinder());
                    this.registerCallback(_arg0, _arg1, _arg2);
                    // The status header must precede any result, because Proxy's readException
                    // reads it first.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unregisterCallback: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    MediaCallbackInterface _arg2;
                    _arg2 = MediaCallbackInterface.Stub.asInterface(data
                            .readStrongBinder());
                    this.unregisterCallback(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_gainControl: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0;
                    // Booleans travel as ints, and any non-zero value reads as true.
                    _arg0 = (0 != data.readInt());
                    boolean _result = this.gainControl(_arg0);
                    reply.writeNoException();
                    // For example, a true result writes 1, and Proxy then reads 0 != 1, which is
                    // true.
                    reply.writeInt(((_result) ? (1) : (0)));
                    return true;
                }
            }
            // Codes not matched above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * The client side: it holds the remote binder and turns each method call into a transact
         * call.
         */
        private static class Proxy implements MediaServerInterface {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public android.os.IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void registerCallback(java.lang.String moduleName,
                                         java.lang.String packageName, MediaCallbackInterface cb)
                    throws android.os.RemoteException {
                // Both parcels come from a shared pool and are returned in finally, even when
                // transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // Writes the token, then moduleName, packageName and cb, in exactly the order
                    // the Stub case reads them back.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(moduleName);
                    _data.writeString(packageName);
                    // A null cb is sent as a null binder.
                    _data
                            .writeStrongBinder((((cb != null)) ? (cb.asBinder())
                                    : (null)));
                    // Flags of 0 make this a two-way call, so this thread waits until the service
                    // has handled it and replied.
                    mRemote.transact(Stub.TRANSACTION_registerCallback, _data,
                            _reply, 0);
                    // Rethrows an exception that the service side reported in the reply, instead
                    // of returning normally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            /**
             * Mirrors registerCallback with a different transaction code; the token and argument
             * order are the same.
             */
            @Override
            public void unregisterCallback(java.lang.String moduleName,
                                           java.lang.String packageName, MediaCallbackInterface cb)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(moduleName);
                    _data.writeString(packageName);
                    _data
                            .writeStrongBinder((((cb != null)) ? (cb.asBinder())
                                    : (null)));
                    mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data,
                            _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean gainControl(boolean isGain)
                    throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                boolean _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // For example, isGain true is written as 1.
                    _data.writeInt(((isGain) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_gainControl, _data,
                            _reply, 0);
                    _reply.readException();
                    // Read only after readException, since the status header comes before the
                    // result in the reply.
                    _result = (0 != _reply.readInt());
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                return _result;
            }

        }

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION and must be numbered the same on both
         * sides. Reordering or inserting a method would make a peer that uses the old numbering
         * call the wrong one.
         */
        static final int TRANSACTION_registerCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_unregisterCallback = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_gainControl = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    }
}
