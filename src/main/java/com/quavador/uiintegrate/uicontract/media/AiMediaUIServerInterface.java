/*
 * Binder contract for the news playback server: a renderer hands over its AiMediaUIClientInterface
 * through registerView, then sends exit, pause, play, next and previous commands that carry no
 * arguments. Each Proxy method writes the interface token, plus two strings and a binder for
 * registerView, then blocks on transact and rethrows any exception the server reported.
 * Stub.onTransact checks the token, rebuilds the arguments in the same order and calls the
 * implementation. The callback binder lets the server call back into the renderer, in-process as
 * the same object and across processes through a Proxy.
 */
package com.quavador.uiintegrate.uicontract.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @功能描述: 新闻播放服务端：注册回调及播放控制.
 */
public interface AiMediaUIServerInterface extends IInterface {

    void registerView(String moduleName, String packageName, AiMediaUIClientInterface callback) throws RemoteException;

    void newsExit() throws RemoteException;

    void newsPause() throws RemoteException;

    void newsPlay() throws RemoteException;

    void newsNext() throws RemoteException;

    void newsPrevious() throws RemoteException;

    abstract class Stub extends Binder implements AiMediaUIServerInterface {
        /**
         * Written by the proxy as interface token and enforced by onTransact; both sides use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.quavador.uiintegrate.uicontract.media.AiMediaUIServerInterface";

        /**
         * Codes follow the declaration order above, counted from FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_registerView = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_newsExit = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_newsPause = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_newsPlay = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_newsNext = (IBinder.FIRST_CALL_TRANSACTION + 4);
        /**
         * From FIRST_CALL_TRANSACTION, which is 1, registerView is 1 and newsPrevious is 6; the
         * proxy sends and the stub matches these same constants.
         */
        static final int TRANSACTION_newsPrevious = (IBinder.FIRST_CALL_TRANSACTION + 5);

        public Stub() {
            // Without this registration queryLocalInterface would return null and even in-process
            // callers would go through a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an AiMediaUIServerInterface interface, generating a proxy if needed.
         */
        public static AiMediaUIServerInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                // A missing binder yields a null interface, not a Proxy.
                return null;
            }
            // In the same process the local object is returned; otherwise a Proxy marshals the calls.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof AiMediaUIServerInterface))) {
                return ((AiMediaUIServerInterface) iin);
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
                case TRANSACTION_registerView: {
                    // Rejects a call whose first value is not DESCRIPTOR before any argument is
                    // read.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    // The callback binder is wrapped so the server can call the renderer; a null
                    // binder gives a null callback.
                    AiMediaUIClientInterface _arg2 = AiMediaUIClientInterface.Stub.asInterface(data.readStrongBinder());
                    this.registerView(_arg0, _arg1, _arg2);
                    // Written only after registerView returns normally; the proxy's readException
                    // reads this header.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_newsExit: {
                    data.enforceInterface(DESCRIPTOR);
                    // The five command cases take no arguments; after the token check they only
                    // call the matching method.
                    this.newsExit();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_newsPause: {
                    data.enforceInterface(DESCRIPTOR);
                    this.newsPause();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_newsPlay: {
                    data.enforceInterface(DESCRIPTOR);
                    this.newsPlay();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_newsNext: {
                    data.enforceInterface(DESCRIPTOR);
                    this.newsNext();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_newsPrevious: {
                    data.enforceInterface(DESCRIPTOR);
                    this.newsPrevious();
                    reply.writeNoException();
                    return true;
                }
            }
            // Any other code is left to Binder's base handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AiMediaUIServerInterface {
            /**
             * The server's binder; every command is a transaction on it.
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
            public void registerView(String moduleName, String packageName, AiMediaUIClientInterface callback) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(moduleName);
                    _data.writeString(packageName);
                    // asBinder of a local Stub is the Stub itself, so the server gets a binder it
                    // can transact back on; null is sent as null.
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // Blocks until the server's registerView has run.
                    mRemote.transact(Stub.TRANSACTION_registerView, _data, _reply, 0);
                    // Rethrows an exception the server wrote in place of the no-exception header.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    // Recycled in finally, after the reply is fully read.
                    _data.recycle();
                }
            }

            @Override
            public void newsExit() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is written; code 2 alone tells the server to exit.
                    mRemote.transact(Stub.TRANSACTION_newsExit, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void newsPause() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 3; like the other commands it waits for the server to return.
                    mRemote.transact(Stub.TRANSACTION_newsPause, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void newsPlay() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 4 selects newsPlay; there is no payload beyond the token.
                    mRemote.transact(Stub.TRANSACTION_newsPlay, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void newsNext() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 5; the reply holds only the exception header.
                    mRemote.transact(Stub.TRANSACTION_newsNext, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void newsPrevious() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 6, the last in the numbering; a method added after it would take 7.
                    mRemote.transact(Stub.TRANSACTION_newsPrevious, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    // Both parcels are released even if transact throws.
                    _data.recycle();
                }
            }
        }
    }
}
