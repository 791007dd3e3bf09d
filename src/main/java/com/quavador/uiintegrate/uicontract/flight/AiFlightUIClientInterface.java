/*
 * Binder contract for showing a flight list sent as a JSON string and for turning to a page by
 * index. Stub receives calls and dispatches them to the two abstract methods; Proxy, chosen by
 * asInterface for a remote binder, marshals them. Each call writes the token and its single
 * argument, transacts synchronously, and reads back only an exception marker.
 */
package com.quavador.uiintegrate.uicontract.flight;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @功能描述: 航班渲染方，展示航班列表与语音翻页.
 */
public interface AiFlightUIClientInterface extends IInterface {

    void showFlightList(String flightJson) throws RemoteException;

    void voicePageTurn(int pageIndex) throws RemoteException;

    abstract class Stub extends Binder implements AiFlightUIClientInterface {
        /**
         * Written by the proxy as interface token and enforced by onTransact; both sides use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.quavador.uiintegrate.uicontract.flight.AiFlightUIClientInterface";

        /**
         * Codes follow the declaration order above, counted from FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_showFlightList = (IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * The second code in the sequence. It is the only call here that carries an int, and the
         * Stub reads that int with readInt.
         */
        static final int TRANSACTION_voicePageTurn = (IBinder.FIRST_CALL_TRANSACTION + 1);

        /**
         * Registers this object under the descriptor so that a caller in the same process gets it
         * back from asInterface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an AiFlightUIClientInterface interface, generating a proxy if needed.
         */
        public static AiFlightUIClientInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // In the same process the local object is returned; otherwise a Proxy marshals the calls.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // Returns the local object only if it really implements this interface; otherwise it
            // falls through to a Proxy.
            if (((iin != null) && (iin instanceof AiFlightUIClientInterface))) {
                return ((AiFlightUIClientInterface) iin);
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
                // The string is read in the order the Proxy wrote it and passed on unparsed, null
                // included.
                case TRANSACTION_showFlightList: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.showFlightList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_voicePageTurn: {
                    data.enforceInterface(DESCRIPTOR);
                    // The page index is passed on as received; no range check happens at this
                    // layer.
                    int _arg0 = data.readInt();
                    this.voicePageTurn(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not matched above go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AiFlightUIClientInterface {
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
            public void showFlightList(String flightJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(flightJson);
                    // Flags 0 make this a blocking call that returns once the remote side has
                    // replied.
                    mRemote.transact(Stub.TRANSACTION_showFlightList, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Recycling in finally returns both parcels to the pool even when the call
                    // throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void voicePageTurn(int pageIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The index is the only argument, so it follows the token directly.
                    _data.writeInt(pageIndex);
                    mRemote.transact(Stub.TRANSACTION_voicePageTurn, _data, _reply, 0);
                    // A remote failure is rethrown here; on success nothing else is read back.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
