/*
 * Carries two renderer calls across Binder: showTrainList delivers a train list as one JSON string
 * and voicePageTurn delivers a page number. A call from another process goes through Proxy, which
 * writes the token and the single argument, sends them under that method's transaction code and
 * blocks for the reply. On the other side, onTransact reads the same argument back and calls the
 * method on the subclass. Each method has its own code, so the switch in onTransact and the
 * constant used in each Proxy method must match.
 */
package com.quavador.uiintegrate.uicontract.train;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @功能描述: 火车票渲染方，展示车次列表与语音翻页.
 */
public interface AiTrainUIClientInterface extends IInterface {

    /**
     * The JSON travels as one string and is neither parsed nor checked here; a null string is
     * written and read back as null.
     */
    void showTrainList(String trainJson) throws RemoteException;

    /**
     * The page value crosses unchanged as one int, and any range check is left to the
     * implementation.
     */
    void voicePageTurn(int page) throws RemoteException;

    abstract class Stub extends Binder implements AiTrainUIClientInterface {
        /**
         * Written by the proxy as interface token and enforced by onTransact; both sides use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.quavador.uiintegrate.uicontract.train.AiTrainUIClientInterface";

        /**
         * Codes follow the declaration order above, counted from FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_showTrainList = (IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * Declaring a method ahead of voicePageTurn would shift this code, so both processes must
         * be built from the same declaration order.
         */
        static final int TRANSACTION_voicePageTurn = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public Stub() {
            // attachInterface lets queryLocalInterface return this object, so same-process callers
            // bypass the Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an AiTrainUIClientInterface interface, generating a proxy if needed.
         */
        public static AiTrainUIClientInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                // No binder means no interface: null is returned instead of a proxy.
                return null;
            }
            // In the same process the local object is returned; otherwise a Proxy marshals the calls.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof AiTrainUIClientInterface))) {
                return ((AiTrainUIClientInterface) iin);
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
                case TRANSACTION_showTrainList: {
                    // Each case enforces the token before reading, so a parcel meant for another
                    // interface is rejected early.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.showTrainList(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_voicePageTurn: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reads exactly the one int the Proxy wrote after the token.
                    int _arg0 = data.readInt();
                    this.voicePageTurn(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AiTrainUIClientInterface {
            /**
             * The remote binder every call is sent through; asBinder returns it so the proxy can
             * be passed on again.
             */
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
            public void showTrainList(String trainJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(trainJson);
                    // Flags 0 make the call synchronous, so this thread waits for the renderer to
                    // finish.
                    mRemote.transact(Stub.TRANSACTION_showTrainList, _data, _reply, 0);
                    // Rethrows here an exception the renderer recorded in the reply.
                    _reply.readException();
                } finally {
                    // Parcels are recycled in finally so they go back to the pool even if transact
                    // fails.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void voicePageTurn(int page) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(page);
                    mRemote.transact(Stub.TRANSACTION_voicePageTurn, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
