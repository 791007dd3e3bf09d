/*
 * Binder contract for showing a page of search results and for telling the view to shrink.
 * showList carries a JSON list plus a page index and a selected index; moveViewToMin carries
 * nothing. Proxy writes the token and the arguments in declaration order and makes a blocking
 * call. Stub checks the token, reads the arguments back in the same order and calls the abstract
 * method, and only an exception marker returns.
 */
package com.quavador.uiintegrate.uicontract.food;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @功能描述: 美食渲染方，展示搜索结果列表.
 */
public interface AiFoodUIClientInterface extends IInterface {

    /**
     * The two ints travel right after the string, so both ends must keep the order string, page,
     * selection.
     */
    void showList(String listJson, int pageIndex, int selectedIndex) throws RemoteException;

    void moveViewToMin() throws RemoteException;

    abstract class Stub extends Binder implements AiFoodUIClientInterface {
        /**
         * Written by the proxy as interface token and enforced by onTransact; both sides use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.quavador.uiintegrate.uicontract.food.AiFoodUIClientInterface";

        /**
         * Codes follow the declaration order above, counted from FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_showList = (IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * The second code in the sequence; it carries no arguments, only the token.
         */
        static final int TRANSACTION_moveViewToMin = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            // Lets queryLocalInterface return this object to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an AiFoodUIClientInterface interface, generating a proxy if needed.
         */
        public static AiFoodUIClientInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the same process the local object is returned; otherwise a Proxy marshals the calls.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // A local object of this type is returned as is; anything else is wrapped in a Proxy.
            if (((iin != null) && (iin instanceof AiFoodUIClientInterface))) {
                return ((AiFoodUIClientInterface) iin);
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
                // Reads the string, then page index, then selected index, the order showList
                // writes them; swapping two readInt calls would swap the two values.
                case TRANSACTION_showList: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    int _arg2 = data.readInt();
                    this.showList(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                // Even with no arguments, the token check still runs before the call.
                case TRANSACTION_moveViewToMin: {
                    data.enforceInterface(DESCRIPTOR);
                    this.moveViewToMin();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AiFoodUIClientInterface {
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
            public void showList(String listJson, int pageIndex, int selectedIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The JSON goes first, then the page index and the selected index, matching
                    // the Stub's read order.
                    _data.writeString(listJson);
                    _data.writeInt(pageIndex);
                    _data.writeInt(selectedIndex);
                    mRemote.transact(Stub.TRANSACTION_showList, _data, _reply, 0);
                    // Rethrows any exception recorded by the remote side; there is no return value
                    // to read.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void moveViewToMin() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // A blocking call with only the token in the data parcel.
                    mRemote.transact(Stub.TRANSACTION_moveViewToMin, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both parcels are recycled even when the transaction fails.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
