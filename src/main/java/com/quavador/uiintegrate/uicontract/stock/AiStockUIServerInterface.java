/*
 * Carries one call, registerView, across a Binder boundary so a renderer can hand the stock side
 * its module name, package name and callback. The Stub is the receiving side: onTransact checks
 * the interface token, reads two strings and a binder in the order the Proxy wrote them, wraps the
 * binder as an AiStockUIClientInterface and calls the subclass's registerView. asInterface returns
 * either the local Stub or a Proxy that packs each call into a Parcel and waits for the reply. The
 * Proxy's write order and onTransact's read order must stay identical, or arguments land in the
 * wrong parameters.
 */
package com.quavador.uiintegrate.uicontract.stock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @功能描述: 股票服务端，渲染方在此注册回调.
 */
public interface AiStockUIServerInterface extends IInterface {

    /**
     * On the receiving side the callback is whatever AiStockUIClientInterface.Stub.asInterface
     * made of the sent binder: null stays null, and a binder from another process becomes a proxy.
     */
    void registerView(String moduleName, String packageName, AiStockUIClientInterface callback) throws RemoteException;

    abstract class Stub extends Binder implements AiStockUIServerInterface {
        /**
         * Written by the proxy as interface token and enforced by onTransact; both sides use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.quavador.uiintegrate.uicontract.stock.AiStockUIServerInterface";

        /**
         * Codes follow the declaration order above, counted from FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_registerView = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // attachInterface registers this object under DESCRIPTOR so queryLocalInterface can
            // find it and in-process callers skip marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an AiStockUIServerInterface interface, generating a proxy if needed.
         */
        public static AiStockUIServerInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                // A null binder gives null rather than a proxy, so callers must check the result.
                return null;
            }
            // In the same process the local object is returned; otherwise a Proxy marshals the calls.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof AiStockUIServerInterface))) {
                return ((AiStockUIServerInterface) iin);
            }
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // A descriptor query is answered without enforceInterface, since it carries no
                    // token.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerView: {
                    // enforceInterface rejects a parcel whose leading token differs from
                    // DESCRIPTOR before any argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    AiStockUIClientInterface _arg2 = AiStockUIClientInterface.Stub.asInterface(data.readStrongBinder());
                    this.registerView(_arg0, _arg1, _arg2);
                    // writeNoException marks success so the caller's readException returns
                    // normally.
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AiStockUIServerInterface {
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
            public void registerView(String moduleName, String packageName, AiStockUIClientInterface callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(moduleName);
                    _data.writeString(packageName);
                    // A null callback is sent as a null binder, which the server turns back into
                    // null.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // Flags 0 makes the call synchronous: transact returns only after the server
                    // has replied.
                    mRemote.transact(Stub.TRANSACTION_registerView, _data, _reply, 0);
                    // readException rethrows on this side an exception the server recorded in the
                    // reply.
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when transact
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
