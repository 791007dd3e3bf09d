/*
 * Defines a Binder IPC contract that carries one audio-focus change callback across processes.
 * Stub is the receiving side: it registers itself under DESCRIPTOR, and onTransact unpacks
 * incoming calls and invokes onAudioFocusChange. asInterface gives callers the Stub itself when
 * the binder lives in the same process, and a Proxy otherwise. The Proxy writes the focus value
 * into a Parcel and sends it to the remote Stub. Both sides must agree on DESCRIPTOR and the
 * transaction code.
 */
package com.quavador.integrate.contract.system;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AudioFocusCallbackInterface extends IInterface {

    /**
     * Local-side IPC implementation stub class.
     */
    abstract class Stub extends Binder implements AudioFocusCallbackInterface {

        private static final java.lang.String DESCRIPTOR = "com.quavador.integrate.contract.system.AudioFocusCallbackInterface";
        /**
         * The only transaction code. Proxy sends it and onTransact matches it, so both must use
         * this constant.
         */
        static final int TRANSACTION_onAudioFocusChange = IBinder.FIRST_CALL_TRANSACTION + 0;

        public Stub() {
            // Attaching the descriptor lets queryLocalInterface find this object, so callers in
            // the same process skip marshalling.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an AudioFocusCallbackInterface interface,
         * generating a proxy if needed.
         */
        public static AudioFocusCallbackInterface asInterface(android.os.IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // Returns a non-null value only when the binder lives in this process and was attached
            // under the same descriptor.
            android.os.IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof AudioFocusCallbackInterface))) {
                return ((AudioFocusCallbackInterface) iin);
            }
            // Otherwise the binder lives in another process, so calls are wrapped in a Proxy that
            // marshals them.
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's descriptor query with the interface name.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onAudioFocusChange: {
                    // Throws SecurityException when the caller's interface token does not match
                    // DESCRIPTOR, so mismatched callers are rejected before the argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    _arg0 = data.readInt();
                    this.onAudioFocusChange(_arg0);
                    // Writes the success header that the Proxy's readException expects.
                    reply.writeNoException();
                    return true;
                }
            }
            // Any other code falls through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AudioFocusCallbackInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onAudioFocusChange(int focusChange) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(focusChange);
                    // Flags of 0 make this a synchronous call that blocks until the remote
                    // onTransact returns.
                    mRemote.transact(Stub.TRANSACTION_onAudioFocusChange, _data, _reply, 0);
                    // Rethrows locally any exception that the remote side wrote into the reply.
                    _reply.readException();
                } finally {
                    // Both pooled Parcels are recycled in finally, even when transact throws.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    void onAudioFocusChange(int focusChange) throws RemoteException;
}
