/*
 * Defines a Binder interface through which a client registers and unregisters an alarm UI view,
 * named by package and plugin and carrying a callback binder. Stub is the service side:
 * asInterface returns the local object when caller and service share a process, and otherwise
 * wraps the binder in Proxy. Proxy writes the interface token and the arguments into a Parcel and
 * makes a blocking transact call, and Stub.onTransact checks the token, reads the arguments in the
 * same order and dispatches to the implementation.
 */
package com.quavador.uiintegrate.uicontract.alarm;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface AiAlarmUIServerInterface extends IInterface {

    abstract class Stub extends Binder implements AiAlarmUIServerInterface {
        /**
         * Proxy writes this as the interface token and onTransact checks it with enforceInterface,
         * so both sides must use the same string or the call is rejected with an exception.
         */
        private static final String DESCRIPTOR = "com.quavador.uiintegrate.uicontract.alarm.AiAlarmUIServerInterface";

        /**
         * Proxy and onTransact match transaction codes by number, so changing these offsets breaks
         * callers built against the other numbering.
         */
        static final int TRANSACTION_registerView = IBinder.FIRST_CALL_TRANSACTION + 0;
        static final int TRANSACTION_unRegisterView = IBinder.FIRST_CALL_TRANSACTION + 1;

        private static class Proxy implements AiAlarmUIServerInterface {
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
            public void registerView(String packageName, String pluginName, AiAlarmUIClientInterface alarmClientInterface) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(pluginName);
                    // A null client callback is sent as a null binder, which the receiving side
                    // turns back into a null interface through asInterface.
                    _data.writeStrongBinder((alarmClientInterface != null ? alarmClientInterface.asBinder() : null));
                    // Flag 0 makes the call synchronous; readException then rethrows any exception
                    // that the service recorded in the reply.
                    mRemote.transact(TRANSACTION_registerView, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void unRegisterView(String packageName, String pluginName, AiAlarmUIClientInterface alarmClientInterface) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(packageName);
                    _data.writeString(pluginName);
                    _data.writeStrongBinder((alarmClientInterface != null ? alarmClientInterface.asBinder() : null));
                    mRemote.transact(TRANSACTION_unRegisterView, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }
        /**
         * Cast an IBinder object into an AiAlarmUIServerInterface
         * interface, generating a proxy if needed.
         */
        public static AiAlarmUIServerInterface asInterface(IBinder obj) {
            // A null binder gives null, and queryLocalInterface returns the Stub itself only
            // inside the service's own process, which skips marshalling there.
            if ((obj == null)) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof AiAlarmUIServerInterface))) {
                return ((AiAlarmUIServerInterface) iin);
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
                // Answers the framework's descriptor query so that remote callers can confirm
                // which interface this binder implements.
                case INTERFACE_TRANSACTION:
                    reply.writeString(DESCRIPTOR);
                    return true;
                case TRANSACTION_unRegisterView:
                    data.enforceInterface(DESCRIPTOR);
                    // Reads follow the Proxy's write order: package name, plugin name, then the
                    // client binder.
                    String namePackage0 = data.readString();
                    String namePlugin0 = data.readString();
                    AiAlarmUIClientInterface alarmClientInterface0 = AiAlarmUIClientInterface.Stub.asInterface(data.readStrongBinder());
                    this.unRegisterView(namePackage0, namePlugin0,alarmClientInterface0);
                    reply.writeNoException();
                    return true;
                case TRANSACTION_registerView:
                    data.enforceInterface(DESCRIPTOR);
                    String namePackage = data.readString();
                    String namePlugin = data.readString();
                    AiAlarmUIClientInterface alarmClientInterface = AiAlarmUIClientInterface.Stub.asInterface(data.readStrongBinder());
                    this.registerView(namePackage,namePlugin, alarmClientInterface);
                    reply.writeNoException();
                    return true;


            }
            // Unknown codes fall back to Binder's default handling.
            return super.onTransact(code, data, reply, flags);
        }
    }

    void registerView(String packageName,String pluginName,AiAlarmUIClientInterface alarmClientInterface) throws RemoteException;
    void unRegisterView(String packageName,String pluginName,AiAlarmUIClientInterface alarmClientInterface) throws RemoteException;


}
