/*
 * Declares the binder contract of the food service: a client registers a callback, passes a JSON
 * string to startNavi and reports a page index through setPageTurn. Stub is the receiving side. It
 * checks the interface token, reads the arguments in the order the Proxy wrote them, calls the
 * abstract method and writes a no-exception marker. Proxy is the sending side. It fills a pooled
 * Parcel, makes a blocking transact, rethrows any exception found in the reply and recycles both
 * parcels. asInterface chooses between the local object and a Proxy, so callers use the same
 * interface in either case.
 */
package com.quavador.uiintegrate.uicontract.food;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @功能描述: 美食服务端：注册回调、导航到所选餐厅、反馈翻页.
 */
public interface AiFoodUIServerInterface extends IInterface {

    /**
     * callback may be null: the proxy then writes a null binder, and on the server side
     * Stub.asInterface turns it back into null before registerView runs.
     */
    void registerView(String moduleName, String packageName, AiFoodUIClientInterface callback) throws RemoteException;

    void startNavi(String dataJson) throws RemoteException;

    void setPageTurn(int pageIndex) throws RemoteException;

    abstract class Stub extends Binder implements AiFoodUIServerInterface {
        /**
         * Written by the proxy as interface token and enforced by onTransact; both sides use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.quavador.uiintegrate.uicontract.food.AiFoodUIServerInterface";

        /**
         * Codes follow the declaration order above, counted from FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_registerView = (IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * FIRST_CALL_TRANSACTION is 1, so this is code 2. Inserting or reordering a method shifts
         * the codes, so both processes must use the same declaration order.
         */
        static final int TRANSACTION_startNavi = (IBinder.FIRST_CALL_TRANSACTION + 1);
        /**
         * Code 3. An unknown code reaching onTransact falls through to Binder's default handling.
         */
        static final int TRANSACTION_setPageTurn = (IBinder.FIRST_CALL_TRANSACTION + 2);

        public Stub() {
            // Registering this object under DESCRIPTOR makes queryLocalInterface return it, which
            // is what lets asInterface return the Stub itself within one process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an AiFoodUIServerInterface interface, generating a proxy if needed.
         */
        public static AiFoodUIServerInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the same process the local object is returned; otherwise a Proxy marshals the calls.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof AiFoodUIServerInterface))) {
                return ((AiFoodUIServerInterface) iin);
            }
            // A new Proxy is built on each call for a foreign binder; it holds nothing but the
            // IBinder, so separate proxies for one binder share no state.
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder; this is what Proxy.registerView sends when a local
            // callback is passed.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the descriptor query without an interface token check, because this
                    // query is sent without one.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerView: {
                    // enforceInterface throws a SecurityException on a token mismatch, before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    // The two strings and the binder must be read in exactly the order the Proxy
                    // wrote them; a null binder becomes a null callback here.
                    AiFoodUIClientInterface _arg2 = AiFoodUIClientInterface.Stub.asInterface(data.readStrongBinder());
                    this.registerView(_arg0, _arg1, _arg2);
                    // Reached only when registerView returns normally; the proxy's readException
                    // consumes this marker before returning.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_startNavi: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.startNavi(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_setPageTurn: {
                    data.enforceInterface(DESCRIPTOR);
                    // The int is passed on unchecked; negative or out-of-range page indexes reach
                    // setPageTurn as sent.
                    int _arg0 = data.readInt();
                    this.setPageTurn(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AiFoodUIServerInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the remote binder, so passing this proxy onward forwards the original
                // remote object rather than wrapping it again.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                // Answered locally without a transaction.
                return DESCRIPTOR;
            }

            @Override
            public void registerView(String moduleName, String packageName, AiFoodUIClientInterface callback) throws RemoteException {
                // Both parcels come from the pool and are recycled in the finally block even when
                // transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token goes first because the Stub calls enforceInterface before reading
                    // the arguments.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(moduleName);
                    _data.writeString(packageName);
                    // Sends the callback's binder: the Stub itself for a local callback, or the
                    // remote binder for a proxy.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // Flags 0 make this a synchronous call: it blocks until the server's
                    // onTransact has returned.
                    mRemote.transact(Stub.TRANSACTION_registerView, _data, _reply, 0);
                    // Rethrows an exception written into the reply by the remote side; after
                    // writeNoException it returns normally.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void startNavi(String dataJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A null dataJson is written as a null string and read back as null by the
                    // Stub.
                    _data.writeString(dataJson);
                    mRemote.transact(Stub.TRANSACTION_startNavi, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void setPageTurn(int pageIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // pageIndex travels as a raw int with no range check on either side.
                    _data.writeInt(pageIndex);
                    mRemote.transact(Stub.TRANSACTION_setPageTurn, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
