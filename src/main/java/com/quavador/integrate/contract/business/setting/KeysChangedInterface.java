/*
 * Defines a one-method Binder callback that reports a change to a setting key with the key, its
 * old value and its new value. Stub is the receiving side: asInterface hands back the local object
 * when the binder lives in the same process, and otherwise wraps it in Proxy. Proxy.onKeyChanged
 * marshals the three strings into a Parcel and sends transaction code 1. Stub.onTransact
 * unmarshals them in the same order before calling the implementation.
 * SettingServerInterface.subscribeKeyChange receives instances of this interface.
 */
package com.quavador.integrate.contract.business.setting;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * SettingFrame通知外部SettingKey变化的回调接口
 */
public interface KeysChangedInterface extends IInterface {

    /**
     * 通知SettingKey变化更新
     *
     * @param changedKey 变化的键
     * @param oldValue   变化前的值
     * @param newValue   变化后的值
     * @throws RemoteException RemoteException
     */
    void onKeyChanged(String changedKey, String oldValue, String newValue) throws RemoteException;

    /**
     * 本地对象
     */
    abstract class Stub extends Binder implements KeysChangedInterface {
        /**
         * The proxy writes this as the interface token and onTransact checks it with
         * enforceInterface, so both sides must use the same string.
         */
        private static final String DESCRIPTOR = "com.quavador.integrate.contract.business.setting.KeysChangedInterface";
        static final int TRANSACTION_onKeyChanged = 1;

        /**
         * 构造函数:调用父类的attachInterface方法
         */
        public Stub() {
            // Registers this object under DESCRIPTOR so that queryLocalInterface on it returns the
            // object itself in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 将onBind方法中返回的IBinder对象转换为Stub接口
         *
         * @param obj 调用Binder方法获取到的IBinder对象
         * @return KeysChangedInterface接口
         */
        public static KeysChangedInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            // A non-null result means the binder is local, so calls go directly to the object
            // without parceling.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof KeysChangedInterface) {
                return (KeysChangedInterface) iin;
            }

            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String _arg0;
            String _arg1;
            String _arg2;

            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the framework's descriptor query with this interface's name.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_onKeyChanged:
                    // Rejects a parcel whose interface token does not match DESCRIPTOR before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    // Strings are read positionally as key, old value, new value, matching the
                    // write order in Proxy.onKeyChanged.
                    _arg0 = data.readString();
                    _arg1 = data.readString();
                    _arg2 = data.readString();
                    this.onKeyChanged(_arg0, _arg1, _arg2);
                    // Marks success so that the caller's readException returns normally.
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements KeysChangedInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onKeyChanged(String key, String oldValue, String newValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeString(oldValue);
                    _data.writeString(newValue);
                    // Flag 0 makes the call synchronous, so it blocks until the remote side
                    // replies.
                    this.mRemote.transact(Stub.TRANSACTION_onKeyChanged, _data, _reply, 0);
                    // Rethrows on this side any exception the remote recorded in the reply.
                    _reply.readException();
                } finally {
                    // Parcels are taken from a pool and are returned here even when the
                    // transaction throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
