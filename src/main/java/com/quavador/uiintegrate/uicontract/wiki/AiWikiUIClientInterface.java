/*
 * Defines a Binder IPC contract with a single call, showContext, that carries one string between
 * processes. Stub is the receiving side: it registers itself under the descriptor string, and
 * onTransact unpacks incoming parcels and calls showContext. asInterface turns an IBinder into
 * either the same-process Stub object or a Proxy, which writes the string into a parcel and sends
 * it with transaction code 1. Both sides must use the same descriptor and code, or the call never
 * reaches its target.
 */
package com.quavador.uiintegrate.uicontract.wiki;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AiWikiUIClientInterface extends IInterface {
    void showContext(String text) throws RemoteException;

    public static abstract class Stub extends Binder implements AiWikiUIClientInterface {
        private static final String DESCRIPTOR = "com.quavador.uiintegrate.uicontract.wiki.AiWikiUIClientInterface";
        /**
         * onTransact and Proxy.showContext use the literal 1, so editing this constant alone
         * changes neither side.
         */
        static final int TRANSACTION_showContext = 1;

        public Stub() {
            this.attachInterface(this, "com.quavador.uiintegrate.uicontract.wiki.AiWikiUIClientInterface");
        }

        /**
         * Null in gives null out. A same-process object found by queryLocalInterface is returned
         * as-is, so no parceling happens. Any other binder is wrapped in a new Proxy on each call.
         */
        public static AiWikiUIClientInterface asInterface(IBinder obj) {
            Object awuici;
            if (obj == null) {
                awuici = null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.quavador.uiintegrate.uicontract.wiki.AiWikiUIClientInterface");
                if (iin != null && iin instanceof AiWikiUIClientInterface) {
                    awuici = (AiWikiUIClientInterface)iin;
                } else {
                    awuici = new Proxy(obj);
                }
            }

            return (AiWikiUIClientInterface)awuici;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled;
            String _arg0;
            switch(code) {
                case 1:
                    // The token check runs before any read, so a parcel written for another
                    // interface is rejected instead of being misread.
                    data.enforceInterface("com.quavador.uiintegrate.uicontract.wiki.AiWikiUIClientInterface");
                    _arg0 = data.readString();
                    this.showContext(_arg0);
                    reply.writeNoException();
                    handled = true;
                    break;
                // This code is answered with the descriptor string alone, and no interface token
                // is checked first.
                case 1598968902:
                    reply.writeString("com.quavador.uiintegrate.uicontract.wiki.AiWikiUIClientInterface");
                    handled = true;
                    break;
                default:
                    // Codes other than these are left to Binder's default handling.
                    handled = super.onTransact(code, data, reply, flags);
            }

            return handled;
        }

        private static class Proxy implements AiWikiUIClientInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.quavador.uiintegrate.uicontract.wiki.AiWikiUIClientInterface";
            }

            /**
             * The argument is written unchanged whatever it holds. Flags 0 makes transact block
             * until the remote showContext returns, and readException rethrows any exception the
             * remote side wrote. The finally block recycles both parcels even when transact
             * throws.
             */
            public void showContext(String googleJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.quavador.uiintegrate.uicontract.wiki.AiWikiUIClientInterface");
                    _data.writeString(googleJson);
                    this.mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
