/*
 * Defines the Binder contract through which a client registers or unregisters a callback with a
 * server, keyed by a module code and a package name. The callback is an AiWikiUIClientInterface,
 * so registration hands the server a binder it can later call back through. The Proxy writes two
 * strings and then the callback binder. The Stub reads them in the same order and turns the binder
 * back into an interface with AiWikiUIClientInterface.Stub.asInterface before dispatching.
 * registerView and unRegisterView differ only in transaction code, 1 or 2.
 */
package com.quavador.uiintegrate.uicontract.wiki;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AiWikiUIServerInterface extends IInterface {
    void registerView(String moduleCode, String packageName, AiWikiUIClientInterface callback) throws RemoteException;

    void unRegisterView(String moduleCode, String packageName, AiWikiUIClientInterface callback) throws RemoteException;

    public static abstract class Stub extends Binder implements AiWikiUIServerInterface {
        private static final String DESCRIPTOR = "com.quavador.uiintegrate.uicontract.wiki.AiWikiUIServerInterface";
        /**
         * Proxy and onTransact use the literals 1 and 2 rather than these constants, so all three
         * places must change together.
         */
        static final int TRANSACTION_registerView = 1;
        static final int TRANSACTION_unRegisterView = 2;

        public Stub() {
            this.attachInterface(this, "com.quavador.uiintegrate.uicontract.wiki.AiWikiUIServerInterface");
        }

        /**
         * Null in gives null out. A same-process implementation is returned directly. Any other
         * binder is wrapped in a new Proxy.
         */
        public static AiWikiUIServerInterface asInterface(IBinder obj) {
            Object awuisi;
            if (obj == null) {
                awuisi = null;
            } else {
                IInterface iin = obj.queryLocalInterface("com.quavador.uiintegrate.uicontract.wiki.AiWikiUIServerInterface");
                if (iin != null && iin instanceof AiWikiUIServerInterface) {
                    awuisi = (AiWikiUIServerInterface)iin;
                } else {
                    awuisi = new Proxy(obj);
                }
            }

            return (AiWikiUIServerInterface)awuisi;
        }

        public IBinder asBinder() {
            return this;
        }

        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            boolean handled;
            String _arg0;
            String _arg1;
            AiWikiUIClientInterface _arg2;
            switch(code) {
                case 1:
                    data.enforceInterface("com.quavador.uiintegrate.uicontract.wiki.AiWikiUIServerInterface");
                    // The read order (module code, package name, binder) must match the write
                    // order in Proxy, because parcels carry no field names.
                    _arg0 = data.readString();
                    _arg1 = data.readString();
                    // If the proxy wrote a null binder, asInterface receives null and registerView
                    // gets a null callback. If the binder lives in another process, the callback
                    // becomes a Proxy, so calls on it go back over IPC.
                    _arg2 = com.quavador.uiintegrate.uicontract.wiki.AiWikiUIClientInterface.Stub.asInterface(data.readStrongBinder());
                    this.registerView(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    handled = true;
                    break;
                case 2:
                    data.enforceInterface("com.quavador.uiintegrate.uicontract.wiki.AiWikiUIServerInterface");
                    _arg0 = data.readString();
                    _arg1 = data.readString();
                    // The callback is rebuilt the same way as in registerView. For a remote client
                    // this is a fresh Proxy object, so an implementation that removes callbacks
                    // cannot rely on object identity with the registered one.
                    _arg2 = com.quavador.uiintegrate.uicontract.wiki.AiWikiUIClientInterface.Stub.asInterface(data.readStrongBinder());
                    this.unRegisterView(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    handled = true;
                    break;
                // Answered with the descriptor string, without checking the interface token.
                case 1598968902:
                    reply.writeString("com.quavador.uiintegrate.uicontract.wiki.AiWikiUIServerInterface");
                    handled = true;
                    break;
                default:
                    // Unknown codes go to Binder's default handling.
                    handled = super.onTransact(code, data, reply, flags);
            }

            return handled;
        }

        private static class Proxy implements AiWikiUIServerInterface {
            private IBinder mRemote;

            Proxy(IBinder remote) {
                this.mRemote = remote;
            }

            public IBinder asBinder() {
                return this.mRemote;
            }

            public String getInterfaceDescriptor() {
                return "com.quavador.uiintegrate.uicontract.wiki.AiWikiUIServerInterface";
            }

            /**
             * Blocking call (flags 0). A remote exception written by the server comes back through
             * readException, and both parcels are recycled in finally.
             */
            public void registerView(String moduleCode, String packageName, AiWikiUIClientInterface callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.quavador.uiintegrate.uicontract.wiki.AiWikiUIServerInterface");
                    _data.writeString(moduleCode);
                    _data.writeString(packageName);
                    // A null callback is sent as a null binder rather than failing here.
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    this.mRemote.transact(1, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }

            public void unRegisterView(String moduleCode, String packageName, AiWikiUIClientInterface callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();

                try {
                    _data.writeInterfaceToken("com.quavador.uiintegrate.uicontract.wiki.AiWikiUIServerInterface");
                    _data.writeString(moduleCode);
                    _data.writeString(packageName);
                    _data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                    // Same parcel layout as registerView; only transaction code 2 tells the server
                    // to unregister.
                    this.mRemote.transact(2, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }

            }
        }
    }
}
