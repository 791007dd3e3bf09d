/*
 * Defines a Binder IPC contract that lets a client report user actions on a navigation screen to a
 * server and register a callback interface with it. Stub is the server-side base class. Its
 * constructor attaches itself under DESCRIPTOR. onTransact checks the interface token, reads the
 * arguments in the order Proxy wrote them, and calls the matching abstract method. Proxy is the
 * client side: each method writes the token and arguments into a Parcel, calls transact, and
 * rethrows any exception recorded in the reply. asInterface picks between the two, and the Parcel
 * order and transaction codes must stay identical on both sides.
 */
package com.quavador.uiintegrate.uicontract.navi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @功能描述: 导航服务端：注册回调及用户在导航界面的操作.
 */
public interface AiNaviUIServerInterface extends IInterface {

    /**
     * The callback travels as a binder, so the server holds a handle it can call back on rather
     * than a copy. A null callback is sent as a null binder.
     */
    void registerView(String moduleName, String packageName, AiNaviUIClientInterface callback) throws RemoteException;

    /**
     * The POI is passed as an opaque JSON string. Nothing here parses or validates it; it reaches
     * the server implementation unchanged.
     */
    void onListItemSelected(int viewIndex, String poiJson) throws RemoteException;

    void onListPageChanged(int pageNum) throws RemoteException;

    void cancelRoute() throws RemoteException;

    void routePathConfirm() throws RemoteException;

    /**
     * Both flags cross the process boundary as ints, written as 1 or 0 and read back as
     * nonzero-means-true.
     */
    void jumpNaviIni(boolean isForceJump, boolean isJumpNaviIndex) throws RemoteException;

    void onGlobalExit(boolean isJumpNaviIndex) throws RemoteException;

    void onNaviNotificationSelect(String selectionJson) throws RemoteException;

    void setRoutePlanStrategyOrMapMode(String preferenceOrMapMode) throws RemoteException;

    void onQueryNaviReportKey(String queryParam) throws RemoteException;

    abstract class Stub extends Binder implements AiNaviUIServerInterface {
        /**
         * Written by the proxy as interface token and enforced by onTransact; both sides use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.quavador.uiintegrate.uicontract.navi.AiNaviUIServerInterface";

        /**
         * Codes follow the declaration order above, counted from FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_registerView = (IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * Inserting a method anywhere but the end shifts every later code. A peer built against
         * the old numbering would then dispatch calls to the wrong method, so new methods belong
         * at the end.
         */
        static final int TRANSACTION_onListItemSelected = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onListPageChanged = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_cancelRoute = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_routePathConfirm = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_jumpNaviIni = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_onGlobalExit = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_onNaviNotificationSelect = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_setRoutePlanStrategyOrMapMode = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_onQueryNaviReportKey = (IBinder.FIRST_CALL_TRANSACTION + 9);

        public Stub() {
            // Registering this object under DESCRIPTOR is what lets queryLocalInterface in
            // asInterface find it when caller and server share a process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an AiNaviUIServerInterface interface, generating a proxy if needed.
         */
        public static AiNaviUIServerInterface asInterface(IBinder obj) {
            // A null binder yields null instead of a proxy, so callers must check the result
            // before use.
            if ((obj == null)) {
                return null;
            }
            // In the same process the local object is returned; otherwise a Proxy marshals the calls.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof AiNaviUIServerInterface))) {
                return ((AiNaviUIServerInterface) iin);
            }
            // A new Proxy is created on every call for a remote binder. Nothing is cached.
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is itself the Binder, so the object handed to other processes is this
            // instance.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Descriptor queries are answered before any token check, because such a query
                // carries no interface token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerView: {
                    // The token written by Proxy.writeInterfaceToken must be consumed first. A
                    // parcel carrying a different descriptor is rejected here before any argument
                    // is read.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    // The client's binder is wrapped through the client interface's own
                    // asInterface, so the server implementation receives a typed callback.
                    AiNaviUIClientInterface _arg2 = AiNaviUIClientInterface.Stub.asInterface(data.readStrongBinder());
                    this.registerView(_arg0, _arg1, _arg2);
                    // Writing the no-exception header after the call returns is what lets
                    // Proxy.readException treat the reply as a success.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onListItemSelected: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    String _arg1 = data.readString();
                    this.onListItemSelected(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onListPageChanged: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0 = data.readInt();
                    this.onListPageChanged(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_cancelRoute: {
                    data.enforceInterface(DESCRIPTOR);
                    this.cancelRoute();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_routePathConfirm: {
                    data.enforceInterface(DESCRIPTOR);
                    this.routePathConfirm();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_jumpNaviIni: {
                    data.enforceInterface(DESCRIPTOR);
                    // Any nonzero int counts as true, which matches the 1/0 encoding used by
                    // Proxy.jumpNaviIni.
                    boolean _arg0 = (0 != data.readInt());
                    boolean _arg1 = (0 != data.readInt());
                    this.jumpNaviIni(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onGlobalExit: {
                    data.enforceInterface(DESCRIPTOR);
                    boolean _arg0 = (0 != data.readInt());
                    this.onGlobalExit(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onNaviNotificationSelect: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onNaviNotificationSelect(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setRoutePlanStrategyOrMapMode: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.setRoutePlanStrategyOrMapMode(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onQueryNaviReportKey: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onQueryNaviReportKey(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not listed above fall through to Binder's own handling, which covers the
            // standard system transactions.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Proxy is used only when the binder lives in another process. mRemote is the sole state,
         * and every call goes through it.
         */
        private static class Proxy implements AiNaviUIServerInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Returns the same token that every Proxy call writes as its interface token.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void registerView(String moduleName, String packageName, AiNaviUIClientInterface callback) throws RemoteException {
                // Both Parcels come from a shared pool. The finally block returns them on success
                // and when transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(moduleName);
                    _data.writeString(packageName);
                    // callback.asBinder() returns the client Stub itself, or the remote binder if
                    // the callback is itself a proxy, so the server always receives a binder it
                    // can call.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // Flags 0 make this a blocking two-way call: the caller waits until the
                    // server's method returns. A dead server process surfaces as a RemoteException
                    // thrown from transact.
                    mRemote.transact(Stub.TRANSACTION_registerView, _data, _reply, 0);
                    // Rethrows in this process any exception the server recorded in the reply, so
                    // server failures reach the caller instead of being silently dropped.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onListItemSelected(int viewIndex, String poiJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The order int-then-string must match the reads in onTransact. Swapping the
                    // two would misread the parcel on the server.
                    _data.writeInt(viewIndex);
                    _data.writeString(poiJson);
                    mRemote.transact(Stub.TRANSACTION_onListItemSelected, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onListPageChanged(int pageNum) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The page number is passed through unchanged. Nothing here checks its range
                    // or sign.
                    _data.writeInt(pageNum);
                    mRemote.transact(Stub.TRANSACTION_onListPageChanged, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void cancelRoute() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the interface token is sent. The server method takes no arguments, but
                    // the reply is still read for exceptions.
                    mRemote.transact(Stub.TRANSACTION_cancelRoute, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void routePathConfirm() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_routePathConfirm, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void jumpNaviIni(boolean isForceJump, boolean isJumpNaviIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Booleans are encoded as 1 or 0 because the server side decodes them with
                    // readInt.
                    _data.writeInt(((isForceJump) ? (1) : (0)));
                    _data.writeInt(((isJumpNaviIndex) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_jumpNaviIni, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onGlobalExit(boolean isJumpNaviIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Uses the same 1/0 encoding as jumpNaviIni. The server reads it back with a
                    // nonzero test.
                    _data.writeInt(((isJumpNaviIndex) ? (1) : (0)));
                    mRemote.transact(Stub.TRANSACTION_onGlobalExit, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onNaviNotificationSelect(String selectionJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // writeString accepts null, and the server's readString then returns null.
                    // Null selections therefore reach the implementation unchanged.
                    _data.writeString(selectionJson);
                    mRemote.transact(Stub.TRANSACTION_onNaviNotificationSelect, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setRoutePlanStrategyOrMapMode(String preferenceOrMapMode) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A single string carries either a route-planning preference or a map mode.
                    // Telling the two apart is left to the server implementation.
                    _data.writeString(preferenceOrMapMode);
                    mRemote.transact(Stub.TRANSACTION_setRoutePlanStrategyOrMapMode, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onQueryNaviReportKey(String queryParam) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The query parameter is sent as is. Like the other calls, this one returns
                    // nothing, so any result would have to come back through the registered
                    // callback.
                    _data.writeString(queryParam);
                    mRemote.transact(Stub.TRANSACTION_onQueryNaviReportKey, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
