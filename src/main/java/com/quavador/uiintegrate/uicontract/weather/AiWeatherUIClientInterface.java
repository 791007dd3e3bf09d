/*
 * Carries one call, showWeather, across Binder so a weather renderer receives its data as a single
 * JSON string. For a remote caller, asInterface returns a Proxy that writes the token and the
 * string, sends them under TRANSACTION_showWeather and blocks until the renderer replies. The
 * Stub's onTransact checks the token, reads the string back and calls showWeather on the subclass.
 */
package com.quavador.uiintegrate.uicontract.weather;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @功能描述: 天气渲染方.
 */
public interface AiWeatherUIClientInterface extends IInterface {

    /**
     * The whole array travels as one string; nothing here parses it, and null crosses as null.
     */
    void showWeather(String weatherArrayJson) throws RemoteException;

    abstract class Stub extends Binder implements AiWeatherUIClientInterface {
        /**
         * Written by the proxy as interface token and enforced by onTransact; both sides use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.quavador.uiintegrate.uicontract.weather.AiWeatherUIClientInterface";

        /**
         * Codes follow the declaration order above, counted from FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_showWeather = (IBinder.FIRST_CALL_TRANSACTION + 0);

        public Stub() {
            // attachInterface makes queryLocalInterface find this object, so same-process callers
            // use it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an AiWeatherUIClientInterface interface, generating a proxy if needed.
         */
        public static AiWeatherUIClientInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                // A null binder gives null, not a proxy.
                return null;
            }
            // In the same process the local object is returned; otherwise a Proxy marshals the calls.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof AiWeatherUIClientInterface))) {
                return ((AiWeatherUIClientInterface) iin);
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
                case TRANSACTION_showWeather: {
                    // enforceInterface rejects a parcel without this interface's token before the
                    // string is read.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.showWeather(_arg0);
                    // writeNoException tells the caller's readException that the call succeeded.
                    reply.writeNoException();
                    return true;
                }
            }
            // Other codes fall through to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AiWeatherUIClientInterface {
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
            public void showWeather(String weatherArrayJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(weatherArrayJson);
                    // The call is synchronous: transact waits for showWeather to return on the
                    // other side.
                    mRemote.transact(Stub.TRANSACTION_showWeather, _data, _reply, 0);
                    // Rethrows here an exception recorded by the renderer.
                    _reply.readException();
                } finally {
                    // Both parcels are recycled in finally, so they return to the pool even on
                    // failure.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
