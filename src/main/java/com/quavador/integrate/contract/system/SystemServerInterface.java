package com.quavador.integrate.contract.system;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.quavador.integrate.contract.system.mmi.bean.KeyEventInfo;
import com.quavador.integrate.contract.system.mmi.bean.KeyEventStrategy;

/**
 * 远程系统控制服务（模块名 system）的接口（手写 AIDL）：注册各 system.* 模块的回调、ACC/倒车状态、按键事件。
 */
public interface SystemServerInterface extends IInterface {

    /**
     * @param module 模块名，见 LitProtocol.BindingProtocol 的 system.* 名称
     */
    void registerCallback(String module, String packageName, SystemCallbackInterface cb) throws RemoteException;

    void unregisterCallback(String module, String packageName, SystemCallbackInterface cb) throws RemoteException;

    void setAccState(boolean isAccOn) throws RemoteException;

    boolean isAccOn() throws RemoteException;

    void setBackCarState(boolean backCar) throws RemoteException;

    void sendKeyEvent(KeyEventInfo keyEvent) throws RemoteException;

    void setKeyEventStrategy(KeyEventStrategy strategy, String packageName) throws RemoteException;

    abstract class Stub extends Binder implements SystemServerInterface {
        private static final String DESCRIPTOR = "com.quavador.integrate.contract.system.SystemServerInterface";
        static final int TRANSACTION_registerCallback = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_unregisterCallback = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_setAccState = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_isAccOn = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_setBackCarState = IBinder.FIRST_CALL_TRANSACTION + 4;
        static final int TRANSACTION_sendKeyEvent = IBinder.FIRST_CALL_TRANSACTION + 5;
        static final int TRANSACTION_setKeyEventStrategy = IBinder.FIRST_CALL_TRANSACTION + 6;

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static SystemServerInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof SystemServerInterface) {
                return (SystemServerInterface) iin;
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
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_registerCallback:
                    data.enforceInterface(DESCRIPTOR);
                    _arg0 = data.readString();
                    _arg1 = data.readString();
                    this.registerCallback(_arg0, _arg1, SystemCallbackInterface.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_unregisterCallback:
                    data.enforceInterface(DESCRIPTOR);
                    _arg0 = data.readString();
                    _arg1 = data.readString();
                    this.unregisterCallback(_arg0, _arg1, SystemCallbackInterface.Stub.asInterface(data.readStrongBinder()));
                    break;
                case TRANSACTION_setAccState:
                    data.enforceInterface(DESCRIPTOR);
                    this.setAccState(data.readInt() != 0);
                    break;
                case TRANSACTION_isAccOn:
                    data.enforceInterface(DESCRIPTOR);
                    boolean _result = this.isAccOn();
                    reply.writeNoException();
                    reply.writeInt(_result ? 1 : 0);
                    return true;
                case TRANSACTION_setBackCarState:
                    data.enforceInterface(DESCRIPTOR);
                    this.setBackCarState(data.readInt() != 0);
                    break;
                case TRANSACTION_sendKeyEvent:
                    data.enforceInterface(DESCRIPTOR);
                    this.sendKeyEvent(data.readInt() != 0 ? KeyEventInfo.CREATOR.createFromParcel(data) : null);
                    break;
                case TRANSACTION_setKeyEventStrategy:
                    data.enforceInterface(DESCRIPTOR);
                    KeyEventStrategy strategy = data.readInt() != 0 ? KeyEventStrategy.CREATOR.createFromParcel(data) : null;
                    this.setKeyEventStrategy(strategy, data.readString());
                    break;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
            reply.writeNoException();
            return true;
        }

        private static class Proxy implements SystemServerInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            @Override
            public void registerCallback(String module, String packageName, SystemCallbackInterface cb) throws RemoteException {
                Parcel _data = obtain();
                _data.writeString(module);
                _data.writeString(packageName);
                _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                transact(Stub.TRANSACTION_registerCallback, _data, null);
            }

            @Override
            public void unregisterCallback(String module, String packageName, SystemCallbackInterface cb) throws RemoteException {
                Parcel _data = obtain();
                _data.writeString(module);
                _data.writeString(packageName);
                _data.writeStrongBinder(cb != null ? cb.asBinder() : null);
                transact(Stub.TRANSACTION_unregisterCallback, _data, null);
            }

            @Override
            public void setAccState(boolean isAccOn) throws RemoteException {
                Parcel _data = obtain();
                _data.writeInt(isAccOn ? 1 : 0);
                transact(Stub.TRANSACTION_setAccState, _data, null);
            }

            @Override
            public boolean isAccOn() throws RemoteException {
                Parcel _reply = Parcel.obtain();
                try {
                    transact(Stub.TRANSACTION_isAccOn, obtain(), _reply);
                    return _reply.readInt() != 0;
                } finally {
                    _reply.recycle();
                }
            }

            @Override
            public void setBackCarState(boolean backCar) throws RemoteException {
                Parcel _data = obtain();
                _data.writeInt(backCar ? 1 : 0);
                transact(Stub.TRANSACTION_setBackCarState, _data, null);
            }

            @Override
            public void sendKeyEvent(KeyEventInfo keyEvent) throws RemoteException {
                Parcel _data = obtain();
                if (keyEvent != null) {
                    _data.writeInt(1);
                    keyEvent.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                transact(Stub.TRANSACTION_sendKeyEvent, _data, null);
            }

            @Override
            public void setKeyEventStrategy(KeyEventStrategy strategy, String packageName) throws RemoteException {
                Parcel _data = obtain();
                if (strategy != null) {
                    _data.writeInt(1);
                    strategy.writeToParcel(_data, 0);
                } else {
                    _data.writeInt(0);
                }
                _data.writeString(packageName);
                transact(Stub.TRANSACTION_setKeyEventStrategy, _data, null);
            }

            private Parcel obtain() {
                Parcel _data = Parcel.obtain();
                _data.writeInterfaceToken(DESCRIPTOR);
                return _data;
            }

            /**
             * 发送并回收 _data；reply 为 null 时使用临时的 Parcel。异常头读完后结果留在 reply 中。
             */
            private void transact(int code, Parcel _data, Parcel reply) throws RemoteException {
                Parcel _reply = reply != null ? reply : Parcel.obtain();
                try {
                    mRemote.transact(code, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    if (reply == null) {
                        _reply.recycle();
                    }
                    _data.recycle();
                }
            }
        }
    }
}
