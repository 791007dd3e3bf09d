/*
 * Defines the binder contract between a client and the window management service and implements
 * both ends of it. A caller turns a service IBinder into this interface through Stub.asInterface,
 * getting the Stub itself within the same process or a Proxy otherwise. The Proxy writes the
 * interface token and arguments into a Parcel and transacts with a fixed code. Stub.onTransact
 * checks the token, reads the arguments in the same order, calls the matching abstract method and
 * writes the result back. Four calls return a boolean carried as an int, and registerMessenger
 * returns nothing.
 */
package com.quavador.ui.control.viewmanager.internal.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Messenger;
import android.os.Parcel;
import android.os.RemoteException;

import com.quavador.ui.control.viewmanager.window.WindowViewInfo;

/**
 * 守护进程窗口管理服务的ＡＩＤＬ接口
 */
public interface IWindowServiceInterface extends IInterface {

    /**
     * 请求显示/移除权限, info.state 为 "show" 或 "dismiss"
     */
    boolean requestShowAuth(WindowViewInfo info) throws RemoteException;

    /**
     * 同步窗口实际的显示状态
     */
    boolean syncWindowViewState(WindowViewInfo info) throws RemoteException;

    /**
     * 移除其他包的窗口
     */
    boolean dismissOtherWindow(String pkgName) throws RemoteException;

    /**
     * 移除稳态窗口
     */
    boolean dismissStableWindow(String pkgName) throws RemoteException;

    /**
     * 注册接收窗口消息(1001-1004)的Messenger
     */
    void registerMessenger(String pkgName, Messenger messenger) throws RemoteException;

    /**
     * 远程调用对象
     */
    abstract class Stub extends Binder implements IWindowServiceInterface {
        /**
         * Both ends write and check this exact token, so it must match on the proxy side and the
         * stub side.
         */
        private static final String DESCRIPTOR = "com.quavador.ui.control.viewmanager.internal.service.IWindowServiceInterface";
        /**
         * Codes begin at 1, the value of IBinder.FIRST_CALL_TRANSACTION. Both sides must use the
         * same numbers, because onTransact dispatches only on them.
         */
        static final int TRANSACTION_requestShowAuth = 1;
        static final int TRANSACTION_syncWindowViewState = 2;
        static final int TRANSACTION_dismissOtherWindow = 3;
        static final int TRANSACTION_dismissStableWindow = 4;
        static final int TRANSACTION_registerMessenger = 5;

        /**
         * Registering the descriptor lets queryLocalInterface find this object when a caller in
         * the same process asks for it.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * 同进程返回Stub本身，跨进程返回Proxy
         */
        public static IWindowServiceInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // A local binder answers with the Stub, which is then used directly with no parcel
            // marshalling. A remote binder answers null, which falls through to a Proxy.
            IInterface iinterface = obj.queryLocalInterface(DESCRIPTOR);
            if (iinterface instanceof IWindowServiceInterface) {
                return (IWindowServiceInterface) iinterface;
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
                // Lets a caller ask which interface this binder implements; it needs no token
                // check.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_requestShowAuth:
                // Both codes share one argument layout: an int flag, then the WindowViewInfo
                // parcel only when the flag is non-zero. A flag of 0 yields a null info.
                case TRANSACTION_syncWindowViewState: {
                    data.enforceInterface(DESCRIPTOR);
                    WindowViewInfo info = data.readInt() != 0 ? WindowViewInfo.CREATOR.createFromParcel(data) : null;
                    // The shared branch tells the two calls apart again by code.
                    boolean result = code == TRANSACTION_requestShowAuth
                            ? this.requestShowAuth(info) : this.syncWindowViewState(info);
                    reply.writeNoException();
                    // The boolean goes back as 1 or 0, and the Proxy reads any non-zero value as
                    // true.
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_dismissOtherWindow:
                case TRANSACTION_dismissStableWindow: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null package name crosses as a null string and reaches the method as null.
                    String pkgName = data.readString();
                    boolean result = code == TRANSACTION_dismissOtherWindow
                            ? this.dismissOtherWindow(pkgName) : this.dismissStableWindow(pkgName);
                    reply.writeNoException();
                    reply.writeInt(result ? 1 : 0);
                    return true;
                }
                case TRANSACTION_registerMessenger: {
                    data.enforceInterface(DESCRIPTOR);
                    String pkgName = data.readString();
                    // The same presence flag as for WindowViewInfo: the Messenger is read only if
                    // the flag is non-zero.
                    Messenger messenger = data.readInt() != 0 ? Messenger.CREATOR.createFromParcel(data) : null;
                    this.registerMessenger(pkgName, messenger);
                    reply.writeNoException();
                    // No result value follows, since registerMessenger is void.
                    return true;
                }
                default:
                    // Unknown codes fall back to Binder's own handling.
                    return super.onTransact(code, data, reply, flags);
            }
        }

        /**
         * Runs on the caller's side and turns each method into a synchronous transaction on
         * mRemote.
         */
        private static class Proxy implements IWindowServiceInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Writes the token, a 1/0 presence flag and the info, exactly as onTransact reads
             * them. It then reads back an exception marker and an int result.
             */
            private boolean callInfo(int code, WindowViewInfo info) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    if (info != null) {
                        data.writeInt(1);
                        info.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    // Flags 0 make the call block until the remote side has written its reply.
                    mRemote.transact(code, data, reply, 0);
                    // Rethrows on this side any exception the remote side recorded with its reply.
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    // Both parcels go back to the pool even when the transaction or readException
                    // throws.
                    reply.recycle();
                    data.recycle();
                }
            }

            /**
             * Same round trip as callInfo, but the only argument is the package name string.
             */
            private boolean callPkg(int code, String pkgName) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                    return reply.readInt() != 0;
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            @Override
            public boolean requestShowAuth(WindowViewInfo info) throws RemoteException {
                return callInfo(TRANSACTION_requestShowAuth, info);
            }

            @Override
            public boolean syncWindowViewState(WindowViewInfo info) throws RemoteException {
                return callInfo(TRANSACTION_syncWindowViewState, info);
            }

            @Override
            public boolean dismissOtherWindow(String pkgName) throws RemoteException {
                return callPkg(TRANSACTION_dismissOtherWindow, pkgName);
            }

            @Override
            public boolean dismissStableWindow(String pkgName) throws RemoteException {
                return callPkg(TRANSACTION_dismissStableWindow, pkgName);
            }

            /**
             * Same layout that onTransact expects for this code: token, package name, presence
             * flag, then the Messenger. Only the exception marker is read back.
             */
            @Override
            public void registerMessenger(String pkgName, Messenger messenger) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(DESCRIPTOR);
                    data.writeString(pkgName);
                    if (messenger != null) {
                        data.writeInt(1);
                        messenger.writeToParcel(data, 0);
                    } else {
                        data.writeInt(0);
                    }
                    mRemote.transact(TRANSACTION_registerMessenger, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }
    }
}
