/*
 * Defines a one-method Binder contract through which stock data, as a JSON string, is pushed to a
 * rendering side. The rendering side subclasses Stub and implements showStock. The sender wraps
 * its binder with Stub.asInterface and calls showStock on the Proxy. The Proxy parcels the token
 * and the string, and onTransact reads them back in that order before dispatching. The call is
 * synchronous, so the sender waits for showStock to return and receives any exception it reported.
 */
package com.quavador.uiintegrate.uicontract.stock;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @功能描述: 股票渲染方.
 */
public interface AiStockUIClientInterface extends IInterface {

    /**
     * The JSON is passed through as an opaque string, null included; nothing here parses it.
     */
    void showStock(String stockJson) throws RemoteException;

    abstract class Stub extends Binder implements AiStockUIClientInterface {
        /**
         * Written by the proxy as interface token and enforced by onTransact; both sides use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.quavador.uiintegrate.uicontract.stock.AiStockUIClientInterface";

        /**
         * Codes follow the declaration order above, counted from FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_showStock = (IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * attachInterface lets asInterface return this object directly to callers in the same
         * process.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an AiStockUIClientInterface interface, generating a proxy if needed.
         */
        public static AiStockUIClientInterface asInterface(IBinder obj) {
            // A null binder yields null, so callers must check the result.
            if ((obj == null)) {
                return null;
            }
            // In the same process the local object is returned; otherwise a Proxy marshals the calls.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof AiStockUIClientInterface))) {
                return ((AiStockUIClientInterface) iin);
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
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_showStock: {
                    // A token other than DESCRIPTOR makes enforceInterface throw SecurityException
                    // before the string is read.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.showStock(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Other codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AiStockUIClientInterface {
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
            public void showStock(String stockJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(stockJson);
                    // Blocks until the receiver's showStock has run. A dead receiver process
                    // surfaces here as a RemoteException.
                    mRemote.transact(Stub.TRANSACTION_showStock, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both pooled Parcels are returned even if transact or readException throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
