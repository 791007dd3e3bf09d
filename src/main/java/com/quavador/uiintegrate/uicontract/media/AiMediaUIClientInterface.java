/*
 * Binder contract for the news card renderer: the side holding the view implements Stub, and the
 * other side drives it through a Proxy. Through it the card is shown or hidden, given new NewsBean
 * data, and has prompt items added or removed by a string flag. Each Proxy call writes the
 * interface token and its arguments into a Parcel and blocks on transact; Stub.onTransact checks
 * the token, reads the arguments back in the same order and calls the implementation. A NewsBean
 * crosses as a presence int followed by its own parcel form, so null is carried as well as a full
 * object.
 */
package com.quavador.uiintegrate.uicontract.media;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import com.quavador.uiintegrate.uicontract.media.bean.NewsBean;

/**
 * @功能描述: 新闻播放卡片渲染方.
 */
public interface AiMediaUIClientInterface extends IInterface {

    void showNewsView() throws RemoteException;

    void hideNewsView() throws RemoteException;

    void updateNewsInfo(NewsBean data) throws RemoteException;

    void addPromptItem(String flag) throws RemoteException;

    void removePromptItem(String flag) throws RemoteException;

    abstract class Stub extends Binder implements AiMediaUIClientInterface {
        /**
         * Written by the proxy as interface token and enforced by onTransact; both sides use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.quavador.uiintegrate.uicontract.media.AiMediaUIClientInterface";

        /**
         * Codes follow the declaration order above, counted from FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_showNewsView = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_hideNewsView = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_updateNewsInfo = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_addPromptItem = (IBinder.FIRST_CALL_TRANSACTION + 3);
        /**
         * Codes run from FIRST_CALL_TRANSACTION, which is 1: showNewsView is 1 and
         * removePromptItem is 5.
         */
        static final int TRANSACTION_removePromptItem = (IBinder.FIRST_CALL_TRANSACTION + 4);

        public Stub() {
            // Registration under DESCRIPTOR is what lets asInterface return this object directly
            // to callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an AiMediaUIClientInterface interface, generating a proxy if needed.
         */
        public static AiMediaUIClientInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                // Null binder in, null interface out.
                return null;
            }
            // In the same process the local object is returned; otherwise a Proxy marshals the calls.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof AiMediaUIClientInterface))) {
                return ((AiMediaUIClientInterface) iin);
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
                case TRANSACTION_showNewsView: {
                    // Throws if the token the caller wrote is not DESCRIPTOR, so mismatched
                    // contracts fail before the implementation runs.
                    data.enforceInterface(DESCRIPTOR);
                    this.showNewsView();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_hideNewsView: {
                    data.enforceInterface(DESCRIPTOR);
                    this.hideNewsView();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_updateNewsInfo: {
                    data.enforceInterface(DESCRIPTOR);
                    NewsBean _arg0;
                    // The first int is a presence flag: 0 means the sender passed null, and any
                    // other value means a NewsBean follows in the parcel.
                    if ((0 != data.readInt())) {
                        // NewsBean.CREATOR reads the fields in the order NewsBean writes them, so
                        // this read must stay paired with writeToParcel on the proxy side.
                        _arg0 = NewsBean.CREATOR.createFromParcel(data);
                    } else {
                        _arg0 = null;
                    }
                    this.updateNewsInfo(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addPromptItem: {
                    data.enforceInterface(DESCRIPTOR);
                    // flag is null when the caller passed null; it is handed on unchanged.
                    String _arg0 = data.readString();
                    this.addPromptItem(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removePromptItem: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.removePromptItem(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Unknown codes fall back to Binder's base handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AiMediaUIClientInterface {
            /**
             * Binder of the remote Stub; all calls and asBinder go through it.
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
            public void showNewsView() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No arguments follow the token; the code alone selects showNewsView.
                    mRemote.transact(Stub.TRANSACTION_showNewsView, _data, _reply, 0);
                    // Turns an exception reported in the remote reply back into a throw here.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    // Finally returns both parcels to the pool even if the transaction fails.
                    _data.recycle();
                }
            }

            @Override
            public void hideNewsView() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_hideNewsView, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void updateNewsInfo(NewsBean data) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    if ((data != null)) {
                        // Presence flag 1, then the object's fields; the stub reads exactly this
                        // layout.
                        _data.writeInt(1);
                        // Flags 0 means a plain write with no return-value handling.
                        data.writeToParcel(_data, 0);
                    } else {
                        // A null NewsBean is sent as the 0 flag alone, with nothing after it.
                        _data.writeInt(0);
                    }
                    mRemote.transact(Stub.TRANSACTION_updateNewsInfo, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addPromptItem(String flag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // flag is the only argument; add and remove send it the same way and differ
                    // only in transaction code.
                    _data.writeString(flag);
                    mRemote.transact(Stub.TRANSACTION_addPromptItem, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removePromptItem(String flag) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(flag);
                    // Sent with code 5; the stub passes flag on to removePromptItem.
                    mRemote.transact(Stub.TRANSACTION_removePromptItem, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
