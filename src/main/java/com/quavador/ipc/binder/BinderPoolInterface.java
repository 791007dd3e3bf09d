package com.quavador.ipc.binder;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.quavador.ipc.RemoteReadyInterface;

/**
 * 远程服务的 Binder 池接口（手写 AIDL）：登录保活、就绪回调、按模块名获取 Binder。
 */
public interface BinderPoolInterface extends IInterface {

    /**
     * 登录保活 token，token 死亡时远程会通知拉起该应用
     */
    void login(String packageName, IBinder token) throws RemoteException;

    void logout(IBinder token) throws RemoteException;

    void registerRemoteReadyCallback(String packageName, RemoteReadyInterface cb) throws RemoteException;

    void unregisterRemoteReadyCallback(String packageName, RemoteReadyInterface cb) throws RemoteException;

    boolean isRemoteReady() throws RemoteException;

    /**
     * 按模块名获取 Binder
     */
    AcquireResponse acquireBinder(String moduleName) throws RemoteException;

    abstract class Stub extends Binder implements BinderPoolInterface {
        private static final String DESCRIPTOR = "com.quavador.ipc.binder.BinderPoolInterface";
        static final int TRANSACTION_login = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_logout = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_registerRemoteReadyCallback = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_unregisterRemoteReadyCallback = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_isRemoteReady = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_acquireBinder = IBinder.FIRST_CALL_TRANSACTION + 5;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static BinderPoolInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof BinderPoolInterface) {
                return (BinderPoolInterface) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String packageName;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_login:
                    data.enforceInterface(DESCRIPTOR);
                    packageName = data.readString();
                    this.login(packageName, data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_logout:
                    data.enforceInterface(DESCRIPTOR);
                    this.logout(data.readStrongBinder());
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerRemoteReadyCallback:
                    data.enforceInterface(DESCRIPTOR);
                    packageName = data.readString();
                    this.registerRemoteReadyCallback(packageName, RemoteReadyInterface.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterRemoteReadyCallback:
                    data.enforceInterface(DESCRIPTOR);
                    packageName = data.readString();
                    this.unregisterRemoteReadyCallback(packageName, RemoteReadyInterface.Stub.asInterface(data.readStrongBinder()));
                    reply.writeNoException();
                    return true;
                case TRANSACTION_isRemoteReady:
                    data.enforceInterface(DESCRIPTOR);
                    boolean ready = this.isRemoteReady();
                    reply.writeNoException();
                    reply.writeInt(ready ? 1 : 0);
                    return true;
                case TRANSACTION_acquireBinder:
                    data.enforceInterface(DESCRIPTOR);
                    AcquireResponse response = this.acquireBinder(data.readString());
                    reply.writeNoException();
                    // 0 标记空结果，1 后跟 Parcelable 内容
                    if (response != null) {
                        reply.writeInt(1);
                        response.writeToParcel(reply, 0);
                    } else {
                        reply.writeInt(0);
                    }
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements BinderPoolInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void login(String packageName, IBinder token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeStrongBinder(token);
                    mRemote.transact(Stub.TRANSACTION_login, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void logout(IBinder token) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeStrongBinder(token);
                    mRemote.transact(Stub.TRANSACTION_logout, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void registerRemoteReadyCallback(String packageName, RemoteReadyInterface cb) throws RemoteException {
                readyCallback(Stub.TRANSACTION_registerRemoteReadyCallback, packageName, cb);
            }

            @Override
            public void unregisterRemoteReadyCallback(String packageName, RemoteReadyInterface cb) throws RemoteException {
                readyCallback(Stub.TRANSACTION_unregisterRemoteReadyCallback, packageName, cb);
            }

            private void readyCallback(int code, String packageName, RemoteReadyInterface cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public boolean isRemoteReady() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_isRemoteReady, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public AcquireResponse acquireBinder(String moduleName) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(moduleName);
                    mRemote.transact(Stub.TRANSACTION_acquireBinder, _data, _reply, 0);
                    _reply.readException();
                    return _reply.readInt() != 0 ? AcquireResponse.CREATOR.createFromParcel(_reply) : null;
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
