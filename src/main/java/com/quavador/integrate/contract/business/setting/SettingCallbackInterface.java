/*
 * Declares a Binder interface with no methods of its own, so an instance serves only as a binder
 * object that a client hands to SettingServerInterface.registerCallback and unregisterCallback.
 * Stub attaches its descriptor and handles only the framework's interface query. Any other
 * transaction code falls through to Binder's default handling. asInterface returns the local
 * object in the same process and otherwise a Proxy that merely holds the remote binder.
 */
package com.quavador.integrate.contract.business.setting;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 对外提供的注册回调接口
 */
public interface SettingCallbackInterface extends IInterface {
    /**
     * 远程调用对象
     */
    abstract class Stub extends Binder implements SettingCallbackInterface {
        /**
         * Must equal the token checked on the receiving side; asInterface also looks up local
         * objects by this string.
         */
        private static final String DESCRIPTOR = "com.quavador.integrate.contract.business.setting.SettingCallbackInterface";

        /**
         * 构造函数:调用父类的attachInterface方法
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 将onBind方法中返回的IBinder对象转换为Stub接口
         *
         * @param obj 调用Binder方法获取到的IBinder对象
         * @return SettingCallbackInterface接口
         */
        public static SettingCallbackInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }

            // Same-process lookup: a local Stub is returned as is, without a Proxy.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof SettingCallbackInterface) {
                return (SettingCallbackInterface) iin;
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
                default:
                    // No method transactions are defined, so every other code is left to Binder.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements SettingCallbackInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            /**
             * Returns the wrapped remote binder, which is what gets written if this proxy is
             * passed on through a Parcel.
             */
            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }
        }
    }
}
