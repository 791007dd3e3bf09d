/*
 * Defines a Binder IPC contract through which a client registers or unregisters a view callback
 * for a module and business pair and sends page-turn actions. Stub is the receiving side:
 * onTransact checks the interface token, reads the arguments from the Parcel in the order Proxy
 * wrote them, and calls the abstract methods a subclass implements. Proxy is the sending side that
 * asInterface returns for a remote binder; each method packs its arguments, makes a blocking
 * transact call and rethrows any exception reported in the reply. Both sides must agree on
 * DESCRIPTOR, the transaction codes and the argument order.
 */
package com.quavador.uiintegrate.uicontract.train;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Every method can throw RemoteException because a call may cross a process boundary through the
 * Proxy.
 */
public interface AiTrainUIServerInterface extends IInterface {
    public void registerView(String moduleName, String business, AiTrainUIClientInterface callback) throws RemoteException;

    public void unRegisterView(String moduleName, String business, AiTrainUIClientInterface callback) throws RemoteException;

    public void setPageTurn(int action) throws RemoteException;

    public static abstract class Stub extends Binder implements AiTrainUIServerInterface {
        /**
         * Proxy writes this as the interface token and enforceInterface checks it in onTransact,
         * so a mismatch rejects the call.
         */
        private static final java.lang.String DESCRIPTOR = "com.quavador.uiintegrate.uicontract.train.AiTrainUIServerInterface";

        /**
         * Codes are offsets from FIRST_CALL_TRANSACTION. Proxy and onTransact use the same
         * constants, so renumbering them breaks calls between builds that disagree.
         */
        static final int TRANSACTION_registerView = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_unRegisterView = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_setPageTurn = (IBinder.FIRST_CALL_TRANSACTION + 2);

        /**
         * Attaching itself under DESCRIPTOR lets queryLocalInterface on this binder return the
         * object directly. asInterface relies on this to skip the Parcel path inside the same
         * process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Returns null for a null binder, the local object when the binder lives in this process,
         * and otherwise a Proxy that marshals every call.
         */
        public static com.quavador.uiintegrate.uicontract.train.AiTrainUIServerInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof com.quavador.uiintegrate.uicontract.train.AiTrainUIServerInterface))) {
                return ((com.quavador.uiintegrate.uicontract.train.AiTrainUIServerInterface) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }


        @Override
        public boolean onTransact(int code, android.os.Parcel data, android.os.Parcel reply, int flags)
                throws android.os.RemoteException {
            switch (code) {
                // Answers the framework's descriptor query with the same string that is used as
                // the interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerView: {
                    // Throws SecurityException if the caller's token differs from DESCRIPTOR,
                    // before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // Arguments are read in exactly the order Proxy writes them: module name,
                    // business, then the callback binder.
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    com.quavador.uiintegrate.uicontract.train.AiTrainUIClientInterface _arg2;
                    // The incoming binder is wrapped through the client interface's Stub, so the
                    // implementation receives a callback object rather than a raw IBinder.
                    _arg2 = com.quavador.uiintegrate.uicontract.train.AiTrainUIClientInterface.Stub.asInterface(data.readStrongBinder());
                    this.registerView(_arg0, _arg1, _arg2);
                    // Marks the reply as successful so that the Proxy's readException returns
                    // normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_unRegisterView: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    _arg0 = data.readString();
                    java.lang.String _arg1;
                    _arg1 = data.readString();
                    com.quavador.uiintegrate.uicontract.train.AiTrainUIClientInterface _arg2;
                    _arg2 = com.quavador.uiintegrate.uicontract.train.AiTrainUIClientInterface.Stub.asInterface(data.readStrongBinder());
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
            // Unknown codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Holds the remote binder and turns each interface method into one transact call; it keeps
         * no other state.
         */
        private static class Proxy implements AiTrainUIServerInterface {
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
            public void registerView(java.lang.String moduleName, java.lang.String business, com.quavador.uiintegrate.uicontract.train.AiTrainUIClientInterface callback) throws android.os.RemoteException {
                // Parcels come from the system pool and are returned in the finally block even
                // when transact or readException throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(moduleName);
                    _data.writeString(business);
                    // A null callback is sent as a null binder, so the receiving side still finds
                    // a value in that slot.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // Flags 0 makes the call synchronous: the caller blocks until the remote
                    // onTransact has written its reply.
                    mRemote.transact(TRANSACTION_registerView, _data, _reply, 0);
                    // Rethrows any exception the remote side wrote into the reply; after
                    // writeNoException it returns normally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterView(java.lang.String moduleName, java.lang.String business, com.quavador.uiintegrate.uicontract.train.AiTrainUIClientInterface callback) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(moduleName);
                    _data.writeString(business);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    mRemote.transact(TRANSACTION_unRegisterView, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPageTurn(int action) throws android.os.RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The action travels as a plain int, and neither Proxy nor onTransact checks
                    // its value.
                    _data.writeInt(action);
                    mRemote.transact(TRANSACTION_setPageTurn, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
