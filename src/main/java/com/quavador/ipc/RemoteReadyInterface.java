package com.quavador.ipc;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 远程服务引擎就绪状态的回调接口（手写 AIDL）。
 */
public interface RemoteReadyInterface extends IInterface {

    /**
     * 远程引擎就绪
     */
    void onSpeechReady() throws RemoteException;

    /**
     * 远程引擎重启后再次就绪
     */
    void onSpeechRebooted() throws RemoteException;

    abstract class Stub extends Binder implements RemoteReadyInterface {
        private static final String DESCRIPTOR = "com.quavador.ipc.RemoteReadyInterface";
        static final int TRANSACTION_onSpeechReady = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_onSpeechRebooted = IBinder.FIRST_CALL_TRANSACTION + 1;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static RemoteReadyInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof RemoteReadyInterface) {
                return (RemoteReadyInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onSpeechReady:
                    data.enforceInterface(DESCRIPTOR);
                    this.onSpeechReady();
                    reply.writeNoException();
                    return true;
                case TRANSACTION_onSpeechRebooted:
                    data.enforceInterface(DESCRIPTOR);
                    this.onSpeechRebooted();
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements RemoteReadyInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void onSpeechReady() throws RemoteException {
                call(Stub.TRANSACTION_onSpeechReady);
            }

            @Override
            public void onSpeechRebooted() throws RemoteException {
                call(Stub.TRANSACTION_onSpeechRebooted);
            }

            private void call(int code) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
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
