/*
 * Defines the Binder contract through which a rendering module registers with a service, sending
 * its module name, its package name and its own AiMovieUIClientInterface. The service subclasses
 * Stub and implements registerView. A client gets a Proxy from asInterface and calls registerView,
 * which sends both strings and the callback's binder. On the receiving side the binder is turned
 * back into an AiMovieUIClientInterface proxy, which the service can later use to call showMovie
 * in the rendering process.
 */
package com.quavador.uiintegrate.uicontract.movie;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @功能描述: 渲染方注册电影页面所用的接口.
 *
 */
public interface AiMovieUIServerInterface extends IInterface {

    /**
     * @功能描述: 注册展示该页面, 并传递渲染方模块名称、渲染方包名以及渲染方远程Binder对象.
     */
    void registerView(String moduleName, String packageName, AiMovieUIClientInterface cb) throws RemoteException;

    /**
     * @功能描述: 服务端实现电影页面展示所需要的远程调用服务.
     */
    abstract class Stub extends Binder implements AiMovieUIServerInterface {

        /**
         * Must match on both sides; the Proxy writes it first and onTransact checks it before
         * reading any arguments.
         */
        private static final String DESCRIPTOR = "com.quavador.uiintegrate.uicontract.movie.AiMovieUIServerInterface";
        /**
         * The only call code; the client interface's showMovie code has the same value, but the
         * two are dispatched by different Binder objects.
         */
        static final int TRANSACTION_registerView = (IBinder.FIRST_CALL_TRANSACTION + 0);

        /**
         * Construct the stub and attach it to the interface.
         */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an AiMovieUIServerInterface interface,
         * generating a proxy if needed.
         */
        public static AiMovieUIServerInterface asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            // Gives the local Stub when caller and service share a process, skipping parceling;
            // otherwise a Proxy wraps the remote binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin != null && iin instanceof AiMovieUIServerInterface) {
                return ((AiMovieUIServerInterface) iin);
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
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_registerView: {
                    // Rejects a Parcel whose leading token is not this descriptor before any
                    // argument is read.
                    data.enforceInterface(DESCRIPTOR);
                    String moduleName;
                    // Reads moduleName, then packageName, then the binder, in the exact order the
                    // Proxy writes them; reordering either side would shift every value.
                    moduleName = data.readString();
                    String packageName;
                    packageName = data.readString();
                    AiMovieUIClientInterface cb;
                    // Turns the received binder into a callable client. A null binder gives null
                    // here, since asInterface returns null for null input.
                    cb = com.quavador.uiintegrate.uicontract.movie.AiMovieUIClientInterface.Stub.asInterface(data.readStrongBinder());
                    this.registerView(moduleName, packageName, cb);
                    // Lets the caller's readException return normally.
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes go to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements com.quavador.uiintegrate.uicontract.movie.AiMovieUIServerInterface {
            private IBinder mRemote;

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
            public void registerView(String moduleName, String packageName,
                                     AiMovieUIClientInterface cb) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(moduleName);
                    _data.writeString(packageName);
                    // Sends the callback as its binder so the other process can call back into it.
                    // A null cb is written as a null binder, which arrives as a null callback.
                    _data.writeStrongBinder((((cb != null)) ? (cb.asBinder()) : (null)));
                    // Blocks until the service's onTransact has run registerView and filled the
                    // reply.
                    mRemote.transact(Stub.TRANSACTION_registerView, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    // Both pooled Parcels are recycled whether or not the call threw.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
