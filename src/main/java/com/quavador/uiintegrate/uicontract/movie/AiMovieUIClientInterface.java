/*
 * Defines a one-call Binder contract through which another process hands a movie page, as a
 * String, to the side that renders it. The rendering side subclasses Stub and implements
 * showMovie. A caller wraps the received IBinder with asInterface and calls through the returned
 * object. Across processes that object is a Proxy that writes the call into a Parcel, and
 * Stub.onTransact reads it back and dispatches it.
 */
package com.quavador.uiintegrate.uicontract.movie;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @功能描述: 电影渲染方.
 *
 */
public interface AiMovieUIClientInterface extends IInterface {

    /**
     * @功能描述: 展示电影页面.
     */
    void showMovie(String bean) throws RemoteException;

    /**
     * @功能描述: 远程调用渲染方渲染电影页面的实现类.
     */
    abstract class Stub extends Binder implements AiMovieUIClientInterface {

        /**
         * Written as the interface token by the Proxy and checked by enforceInterface, so both
         * processes must carry the same string.
         */
        private static final String DESCRIPTOR = "com.quavador.uiintegrate.uicontract.movie.AiMovieUIClientInterface";
        /**
         * The only call code; onTransact switches on it.
         */
        static final int TRANSACTION_showMovie = (IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an AiMovieUIClientInterface interface,
         * generating a proxy if needed.
         */
        public static AiMovieUIClientInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // In the same process, queryLocalInterface returns the Stub itself, so calls go
            // straight to it with no parceling; otherwise a Proxy is built.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof AiMovieUIClientInterface) {
                return ((AiMovieUIClientInterface) iin);
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
                throws RemoteException {
            switch (code) {
                // Answers the framework's descriptor query without calling any user code.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_showMovie: {
                    data.enforceInterface(DESCRIPTOR);
                    java.lang.String _arg0;
                    // Reads the single string in the same position the Proxy wrote it; the order
                    // of reads must match the order of writes.
                    _arg0 = data.readString();
                    this.showMovie(_arg0);
                    // Marks success so that readException on the calling side returns normally.
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes not handled here fall back to Binder's own handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AiMovieUIClientInterface {
            private android.os.IBinder mRemote;

            Proxy(android.os.IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public java.lang.String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void showMovie(java.lang.String bean) throws RemoteException {
                // Parcels come from a pool and are returned in the finally block, even when
                // transact throws.
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(bean);
                    // Flag 0 makes a blocking call that waits for the reply Parcel to be filled.
                    mRemote.transact(Stub.TRANSACTION_showMovie, _data, _reply, 0);
                    // Rethrows, in this process, an exception that the remote side reported in the
                    // reply.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
