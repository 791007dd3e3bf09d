/*
 * Binder contract through which a remote side drives an alarm display: an init call, then JSON
 * strings holding an alarm list for a query result or for a reminder. Stub is the receiving end
 * and Proxy the calling end, and asInterface chooses between them. Every call is synchronous and
 * writes the interface token, then its arguments. Only a possible exception comes back, since no
 * method returns a value.
 */
package com.quavador.uiintegrate.uicontract.alarm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @功能描述: 闹钟渲染方，接收服务端推送的闹钟列表与提醒.
 */
public interface AiAlarmUIClientInterface extends IInterface {

    void init() throws RemoteException;

    /**
     * The JSON arrives as a plain string; nothing in this contract parses or checks it.
     */
    void showQueryAlarmList(String lstOfBeansJson) throws RemoteException;

    void showAlarmNotify(String lstOfBeansJson) throws RemoteException;

    abstract class Stub extends Binder implements AiAlarmUIClientInterface {
        /**
         * Written by the proxy as interface token and enforced by onTransact; both sides use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.quavador.uiintegrate.uicontract.alarm.AiAlarmUIClientInterface";

        /**
         * Codes follow the declaration order above, counted from FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_init = (IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * The second code in sequence, so moving a method in the interface changes the codes that
         * both ends must agree on.
         */
        static final int TRANSACTION_showQueryAlarmList = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_showAlarmNotify = (IBinder.FIRST_CALL_TRANSACTION + 2);

        /**
         * Lets asInterface, called in the same process, find this instance through
         * queryLocalInterface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an AiAlarmUIClientInterface interface, generating a proxy if needed.
         */
        public static AiAlarmUIClientInterface asInterface(IBinder obj) {
            // A null binder gives a null interface, not a Proxy.
            if ((obj == null)) {
                return null;
            }
            // In the same process the local object is returned; otherwise a Proxy marshals the calls.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof AiAlarmUIClientInterface))) {
                return ((AiAlarmUIClientInterface) iin);
            }
            // The Proxy keeps the binder and sends every call across it.
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Answers a descriptor query without checking the token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                // Calls that carry no arguments still check the token first, so a caller using
                // another descriptor is rejected.
                case TRANSACTION_init: {
                    data.enforceInterface(DESCRIPTOR);
                    this.init();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showQueryAlarmList: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads the string at the same position the Proxy wrote it; a null string is
                    // passed on as null.
                    String _arg0 = data.readString();
                    this.showQueryAlarmList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showAlarmNotify: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.showAlarmNotify(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes outside this interface are handed to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AiAlarmUIClientInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Reports the same descriptor the Stub checks.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void init() throws RemoteException {
                // Each call obtains its own pair of parcels and returns both to the pool in
                // finally.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_init, _data, _reply, 0);
                    // Rethrows here any exception the remote implementation recorded in its reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showQueryAlarmList(String lstOfBeansJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The JSON is the only argument, written right after the token.
                    _data.writeString(lstOfBeansJson);
                    mRemote.transact(Stub.TRANSACTION_showQueryAlarmList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showAlarmNotify(String lstOfBeansJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(lstOfBeansJson);
                    mRemote.transact(Stub.TRANSACTION_showAlarmNotify, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
