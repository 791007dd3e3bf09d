/*
 * Defines the Binder contract of a settings service. Clients register and unregister a
 * SettingCallbackInterface object with a module name and uid, write and read string values by key,
 * and subscribe a KeysChangedInterface callback to a list of keys. Stub is the service side:
 * onTransact checks the interface token and then maps each of the five transaction codes to a
 * method. Proxy is the client side; it writes the same arguments in the same order and sends them
 * synchronously. Because parcels are read positionally, argument order and codes must agree
 * between Proxy and onTransact for every method.
 */
package com.quavador.integrate.contract.business.setting;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * 对外被调用的ＡＩＤＬ接口
 */
public interface SettingServerInterface extends IInterface {
    /**
     * 通过此接口，应用可以向系统注册SettingsCallbackInterface观察者
     *
     * @param moduleName 模块名称
     * @param uid        包名
     * @param cb         外部注册的回调
     * @throws RemoteException RemoteException
     */
    void registerCallback(String moduleName, String uid, SettingCallbackInterface cb) throws RemoteException;

    /**
     * 通过此接口，应用可以向系统反注册SettingsCallbackInterface观察者
     *
     * @param moduleName 模块名称
     * @param uid        包名
     * @param cb         外部注册的回调
     * @throws RemoteException RemoteException
     */
    void unregisterCallback(String moduleName, String uid, SettingCallbackInterface cb) throws RemoteException;

    /**
     * 设置键-值对接口，用于配置用户可见键
     *
     * @param key    键
     * @param newVal 值
     * @throws RemoteException RemoteException
     */
    void setKey(String key, String newVal) throws RemoteException;

    /**
     * 根据键获取值的接口,若是没有值则返回默认值
     *
     * @param key      键
     * @param defValue 默认值
     * @return 返回值
     * @throws RemoteException RemoteException
     */
    String getKey(String key, String defValue) throws RemoteException;

    /**
     * 订阅SettingKey发生变化的接口
     *
     * @param cb       回调接口
     * @param keysList 订阅的key列表
     * @throws RemoteException RemoteException
     */
    void subscribeKeyChange(KeysChangedInterface cb, List<String> keysList) throws RemoteException;

    /**
     * 远程调用对象
     */
    abstract class Stub extends Binder implements SettingServerInterface {
        /**
         * Every Proxy call sends this as the interface token and onTransact checks it, so changing
         * it on one side only makes every call fail enforceInterface.
         */
        private static final String DESCRIPTOR = "com.quavador.integrate.contract.business.setting.SettingServerInterface";
        /**
         * Codes 1 to 5 identify each method across the process boundary, so renumbering one
         * requires client and service to change together.
         */
        static final int TRANSACTION_registerCallback = 1;
        static final int TRANSACTION_unregisterCallback = 2;
        static final int TRANSACTION_setKey = 3;
        static final int TRANSACTION_getKey = 4;
        static final int TRANSACTION_subscribeKeyChange = 5;

        /**
         * 构造函数:调用父类的attachInterface方法
         */
        public Stub() {
            // Lets queryLocalInterface on this binder return this object in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 将onBind方法中返回的IBinder对象转换为Stub接口
         *
         * @param obj 调用Binder方法获取到的IBinder对象
         * @return SettingServerInterface接口
         */
        public static SettingServerInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            // In-process callers get the implementation itself, so arguments are passed by
            // reference without parceling.
            IInterface iinterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iinterface != null && iinterface instanceof SettingServerInterface) {
                return (SettingServerInterface) iinterface;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        /**
         * Each method case checks the token, reads arguments in Proxy's write order, calls the
         * implementation and writes the no-exception header. Returning true tells the framework
         * the code was handled.
         */
        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            String _arg0;
            String _arg1;
            String _result;
            String moduleNameTemp;
            String uidTemp;
            String oldValTemp;
            switch (code) {
                case INTERFACE_TRANSACTION:
                    // Answers the framework's descriptor query.
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerCallback:
                    data.enforceInterface(DESCRIPTOR);
                    moduleNameTemp = data.readString();
                    uidTemp = data.readString();
                    // The order is module name, uid, then callback binder. A null binder becomes a
                    // null callback, because SettingCallbackInterface.Stub.asInterface returns
                    // null for null.
                    SettingCallbackInterface cb = SettingCallbackInterface.Stub.asInterface(data.readStrongBinder());
                    this.registerCallback(moduleNameTemp, uidTemp, cb);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_unregisterCallback:
                    data.enforceInterface(DESCRIPTOR);
                    moduleNameTemp = data.readString();
                    uidTemp = data.readString();
                    // Same argument layout as registerCallback. The callback is converted again
                    // from the binder, so two calls carrying the same remote callback produce
                    // distinct Proxy objects.
                    SettingCallbackInterface cbTemp = SettingCallbackInterface.Stub.asInterface(data.readStrongBinder());
                    this.unregisterCallback(moduleNameTemp, uidTemp, cbTemp);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_setKey:
                    data.enforceInterface(DESCRIPTOR);
                    // Despite the local names, the two strings are the key and then the new value,
                    // in the order Proxy.setKey writes them.
                    moduleNameTemp = data.readString();
                    oldValTemp = data.readString();
                    this.setKey(moduleNameTemp, oldValTemp);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_getKey:
                    data.enforceInterface(DESCRIPTOR);
                    _arg0 = data.readString();
                    _arg1 = data.readString();
                    // The result is written after writeNoException, the order in which
                    // Proxy.getKey reads them.
                    _result = this.getKey(_arg0, _arg1);
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                case TRANSACTION_subscribeKeyChange:
                    data.enforceInterface(DESCRIPTOR);
                    // The binder is read before the list, matching Proxy.subscribeKeyChange.
                    // createStringArrayList returns null when the sender wrote a null list.
                    KeysChangedInterface keysChangedCb = KeysChangedInterface.Stub.asInterface(data.readStrongBinder());
                    List<String> _arg0List;
                    _arg0List = data.createStringArrayList();
                    this.subscribeKeyChange(keysChangedCb, _arg0List);
                    reply.writeNoException();
                    return true;
                default:
                    // Unknown codes go to Binder's default handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Client-side implementation used when the service lives in another process; it holds no
         * state besides the remote binder.
         */
        private static class Proxy implements SettingServerInterface {
            /**
             * The remote service binder; every call transacts on it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void registerCallback(String moduleName, String uid, SettingCallbackInterface cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(moduleName);
                    _data.writeString(uid);
                    // A null callback is sent as a null binder rather than throwing, and the
                    // service then receives null.
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    // Flag 0 makes the call wait for the service's reply.
                    this.mRemote.transact(Stub.TRANSACTION_registerCallback, _data, _reply, 0);
                    // Rethrows any exception the service reported.
                    _reply.readException();
                } finally {
                    // Recycled in finally so that pooled parcels are returned even when transact
                    // or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unregisterCallback(String moduleName, String uid, SettingCallbackInterface cb) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(moduleName);
                    _data.writeString(uid);
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    this.mRemote.transact(Stub.TRANSACTION_unregisterCallback, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setKey(String key, String newVal) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeString(newVal);
                    this.mRemote.transact(Stub.TRANSACTION_setKey, _data, _reply, 0);
                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getKey(String key, String defValue) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                String _result;

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(key);
                    _data.writeString(defValue);
                    this.mRemote.transact(Stub.TRANSACTION_getKey, _data, _reply, 0);
                    // readException must come before readString, because the service writes the
                    // exception header ahead of the result.
                    _reply.readException();
                    _result = _reply.readString();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // Reached only when no exception was thrown, so _result has been read from the
                // reply.
                return _result;
            }

            @Override
            public void subscribeKeyChange(KeysChangedInterface cb, List<String> keysList) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written before the list, matching the read order in onTransact.
                    // writeStringList accepts null and sends a marker that the service reads back
                    // as null.
                    _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                    _data.writeStringList(keysList);
                    this.mRemote.transact(Stub.TRANSACTION_subscribeKeyChange, _data, _reply, 0);
                    _reply.readException();

                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
