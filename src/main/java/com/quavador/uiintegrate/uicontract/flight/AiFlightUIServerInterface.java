/*
 * Defines a Binder interface through which a client registers and unregisters a view callback,
 * identified by a token and a package name, and requests page turns. On the serving side, Stub
 * decodes each incoming Parcel in onTransact and calls the abstract methods. On the calling side,
 * Proxy writes the same arguments in the same order and sends them through mRemote.transact. Both
 * sides must agree on DESCRIPTOR, the three transaction codes and the argument order, or calls are
 * rejected or decoded wrongly.
 */
package com.quavador.uiintegrate.uicontract.flight;

public interface AiFlightUIServerInterface extends android.os.IInterface {

    void registerView(String token, String mPackageName, AiFlightUIClientInterface pageCallBack) throws android.os.RemoteException;

    void unRegisterView(String token, String mPackageName, AiFlightUIClientInterface pageCallBack) throws android.os.RemoteException;

    void setPageTurn(int act) throws android.os.RemoteException;

    public static abstract class Stub extends android.os.Binder implements com.quavador.uiintegrate.uicontract.flight.AiFlightUIServerInterface {
        private static final java.lang.String DESCRIPTOR = "com.quavador.uiintegrate.uicontract.flight.AiFlightUIServerInterface";

        public Stub() {
            // Attaching this object under DESCRIPTOR lets queryLocalInterface find it, so callers
            // in the same process get it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static com.quavador.uiintegrate.uicontract.flight.AiFlightUIServerInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A binder from this process gives back the Stub itself, so calls run directly; any
            // other binder is wrapped in a Proxy that marshals each call into Parcels.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.quavador.uiintegrate.uicontract.flight.AiFlightUIServerInterface))) {
                return ((com.quavador.uiintegrate.uicontract.flight.AiFlightUIServerInterface) iin);
            }
            return new com.quavador.uiintegrate.uicontract.flight.AiFlightUIServerInterface.Stub.Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags) throws android.os.RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers a descriptor query without checking a token, so a caller can learn
                    // which interface this binder implements.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerView: {
                    // Rejects the call if the interface token that the Proxy wrote does not match
                    // DESCRIPTOR.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // Reads the token, the package name and the callback binder in the exact order
                    // the Proxy writes them; the binder is turned back into a callback through the
                    // client interface's Stub.asInterface.
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    com.quavador.uiintegrate.uicontract.flight.AiFlightUIClientInterface _arg2;
                    _arg2 = com.quavador.uiintegrate.uicontract.flight.AiFlightUIClientInterface.Stub.asInterface(data.readStrongBinder());
                    this.registerView(_arg0, _arg1, _arg2);
                    // Writing no exception is what lets the Proxy's readException return normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterView: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    com.quavador.uiintegrate.uicontract.flight.AiFlightUIClientInterface _arg2;
                    _arg2 = com.quavador.uiintegrate.uicontract.flight.AiFlightUIClientInterface.Stub.asInterface(data.readStrongBinder());
                    this.unRegisterView(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPageTurn: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.setPageTurn(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Any code not handled above falls through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Wraps a remote binder and implements each method by filling a Parcel and calling
         * transact with flags 0, so each call blocks until the reply arrives.
         */
        private static class Proxy implements com.quavador.uiintegrate.uicontract.flight.AiFlightUIServerInterface {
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
            public void registerView(java.lang.String token, java.lang.String pkg, com.quavador.uiintegrate.uicontract.flight.AiFlightUIClientInterface pageCallBack) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(token);
                    _data.writeString(pkg);
                    // Only a non-null callback's binder is sent; a null callback goes out as a
                    // null binder.
                    _data.writeStrongBinder((((pageCallBack != null)) ? (pageCallBack.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_registerView, _data, _reply, 0);
                    // Rethrows on this side any exception that the serving side wrote into the
                    // reply.
                    _reply.readException();
                } finally {
                    // Both Parcels come from a pool through obtain, so they are recycled in
                    // finally even when transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterView(java.lang.String token, java.lang.String pkg, com.quavador.uiintegrate.uicontract.flight.AiFlightUIClientInterface pageCallBack) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(token);
                    _data.writeString(pkg);
                    _data.writeStrongBinder((((pageCallBack != null)) ? (pageCallBack.asBinder()) : (null)));
                    mRemote.transact(Stub.TRANSACTION_unRegisterView, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPageTurn(int act) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the int follows the token, matching the single readInt in the
                    // TRANSACTION_setPageTurn case.
                    _data.writeInt(act);
                    mRemote.transact(Stub.TRANSACTION_setPageTurn, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        /**
         * Codes start at FIRST_CALL_TRANSACTION and rise by one per method; peers built with a
         * different numbering would send each call to the wrong method.
         */
        static final int TRANSACTION_registerView = (android.os.IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_unRegisterView = (android.os.IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setPageTurn = (android.os.IBinder.FIRST_CALL_TRANSACTION + 2);
    }
}
