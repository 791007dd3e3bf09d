/*
 * Binder callback contract that the phone logic uses to drive a separate renderer through twenty
 * display and dismiss calls: connection and sync tips, paged record, contact and missed call
 * lists, outgoing and incoming call pages, and three levels of dismissal. Callers wrap the
 * renderer's binder with Stub.asInterface and call methods on the returned Proxy. Each proxy
 * method writes the token and its arguments into a Parcel and sends that method's transaction
 * code. The renderer's Stub.onTransact checks the token, reads the arguments back in the same
 * order and calls its own implementation. Every call is synchronous, so the caller waits for the
 * renderer.
 */
package com.quavador.uiintegrate.uicontract.phone;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * @功能描述: 电话渲染方，蓝牙/同步提示、通话记录、联系人及通话各状态页面.
 */
public interface PhoneUiCallbackInterface extends IInterface {

    /**
     * Code FIRST_CALL_TRANSACTION+0, which is 1; bluetoothName is the only argument and may be
     * null on the wire.
     */
    void onDisplayConnectTips(String bluetoothName) throws RemoteException;

    /**
     * Calls with no arguments, like this one, carry only the interface token in the parcel.
     */
    void onDisplayAuthTips() throws RemoteException;

    void onDisplayRecordsLoadingTips() throws RemoteException;

    void onDisplaySyncRecordsFailedTips() throws RemoteException;

    void onDisplayLoadingAnimation() throws RemoteException;

    /**
     * syncState travels as a free string; the stub does not check its value before handing it to
     * the renderer.
     */
    void onDisplaySyncStateTips(String syncState) throws RemoteException;

    /**
     * lstJson is sent as a string first and pageIndex as an int second; the stub reads them in
     * that order, so reordering either side misreads the payload.
     */
    void onDisplayCallRecords(String lstJson, int pageIndex) throws RemoteException;

    /**
     * Same string-then-int layout as onDisplayCallRecords; the list content is passed as JSON
     * text, and only the renderer decodes it.
     */
    void onDisplayContacts(String lstJson, int pageIndex) throws RemoteException;

    /**
     * Shares the lstJson/pageIndex layout of the two list calls above, under code 1+8 = 9.
     */
    void onDisplayMissedCall(String lstJson, int pageIndex) throws RemoteException;

    /**
     * contactJson is the only argument; contact data crosses the boundary as JSON text, not as a
     * Parcelable.
     */
    void onDisplayOutgoingRing(String contactJson) throws RemoteException;

    void onDisplayDialing(String contactJson) throws RemoteException;

    /**
     * onDisplayOnThePhone, onDisplayOutgoingFailed, onDisplayOutgoingTimeOut and onDisplayPhoneEnd
     * take no arguments and use codes 12 to 15.
     */
    void onDisplayOnThePhone() throws RemoteException;

    void onDisplayOutgoingFailed() throws RemoteException;

    void onDisplayOutgoingTimeOut() throws RemoteException;

    void onDisplayPhoneEnd() throws RemoteException;

    /**
     * Three strings written and read in the order contactJson, labelCount, tipsType;
     * onDisplayIncomingReject uses the identical layout under the next code.
     */
    void onDisplayIncomingRing(String contactJson, String labelCount, String tipsType) throws RemoteException;

    void onDisplayIncomingReject(String contactJson, String labelCount, String tipsType) throws RemoteException;

    /**
     * The three dismiss calls carry no arguments and differ only by code: 18, 19 and 20, with
     * FIRST_CALL_TRANSACTION at 1.
     */
    void onDismissPhoneView() throws RemoteException;

    void onDismissPhoneWindow() throws RemoteException;

    void onDismissAllView() throws RemoteException;

    /**
     * The renderer subclasses this and implements all twenty methods; an instance is both the
     * local object and the IBinder returned by asBinder.
     */
    abstract class Stub extends Binder implements PhoneUiCallbackInterface {
        /**
         * Written by the proxy as interface token and enforced by onTransact; both sides use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.quavador.uiintegrate.uicontract.phone.PhoneUiCallbackInterface";

        /**
         * Codes follow the declaration order above, counted from FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_onDisplayConnectTips = (IBinder.FIRST_CALL_TRANSACTION + 0);
        /**
         * Each code is FIRST_CALL_TRANSACTION plus the method's position, so onDisplayAuthTips is
         * 1+1 = 2; inserting a method shifts every later code, and both processes must then be
         * rebuilt together.
         */
        static final int TRANSACTION_onDisplayAuthTips = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_onDisplayRecordsLoadingTips = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onDisplaySyncRecordsFailedTips = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_onDisplayLoadingAnimation = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_onDisplaySyncStateTips = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_onDisplayCallRecords = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_onDisplayContacts = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_onDisplayMissedCall = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_onDisplayOutgoingRing = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_onDisplayDialing = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_onDisplayOnThePhone = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_onDisplayOutgoingFailed = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_onDisplayOutgoingTimeOut = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_onDisplayPhoneEnd = (IBinder.FIRST_CALL_TRANSACTION + 14);
        /**
         * The incoming ring and reject calls take codes 16 and 17 and share a three-string layout.
         */
        static final int TRANSACTION_onDisplayIncomingRing = (IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_onDisplayIncomingReject = (IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_onDismissPhoneView = (IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_onDismissPhoneWindow = (IBinder.FIRST_CALL_TRANSACTION + 18);
        /**
         * The last code is 1+19 = 20; onTransact has one case for each code from 1 to 20.
         */
        static final int TRANSACTION_onDismissAllView = (IBinder.FIRST_CALL_TRANSACTION + 19);

        public Stub() {
            // Registers this object so a same-process asInterface returns it directly instead of
            // building a Proxy.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an PhoneUiCallbackInterface interface, generating a proxy if needed.
         */
        public static PhoneUiCallbackInterface asInterface(IBinder obj) {
            // A null binder yields null rather than a Proxy, so callers must check the result
            // before calling into it.
            if ((obj == null)) {
                return null;
            }
            // In the same process the local object is returned; otherwise a Proxy marshals the calls.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test covers a local object registered under this descriptor but of
            // another type; such an object falls through to a Proxy.
            if (((iin != null) && (iin instanceof PhoneUiCallbackInterface))) {
                return ((PhoneUiCallbackInterface) iin);
            }
            // Cross-process case: each call creates a new Proxy, so two results for the same
            // binder are different objects that still reach the same renderer.
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // The Stub is its own binder, whereas the Proxy returns the remote binder it wraps.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                // Descriptor query from the framework, answered without enforcing a token.
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onDisplayConnectTips: {
                    // enforceInterface throws SecurityException when the token written by the
                    // proxy is not DESCRIPTOR, so a mismatched client fails before any argument is
                    // read.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onDisplayConnectTips(_arg0);
                    // writeNoException marks success in the reply; the proxy's readException
                    // consumes this marker and returns normally.
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDisplayAuthTips: {
                    data.enforceInterface(DESCRIPTOR);
                    // No arguments follow the token for this and the other zero-argument codes, so
                    // the handler calls straight through.
                    this.onDisplayAuthTips();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDisplayRecordsLoadingTips: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onDisplayRecordsLoadingTips();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDisplaySyncRecordsFailedTips: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onDisplaySyncRecordsFailedTips();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDisplayLoadingAnimation: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onDisplayLoadingAnimation();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDisplaySyncStateTips: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onDisplaySyncStateTips(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDisplayCallRecords: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // readInt must follow readString here because the proxy wrote lstJson before
                    // pageIndex.
                    int _arg1 = data.readInt();
                    this.onDisplayCallRecords(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDisplayContacts: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    // pageIndex is passed through unchecked; its range is left to the renderer's
                    // implementation.
                    this.onDisplayContacts(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDisplayMissedCall: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    int _arg1 = data.readInt();
                    // Same string-then-int read as the two list cases above, under code 9.
                    this.onDisplayMissedCall(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDisplayOutgoingRing: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null contactJson written by the proxy reads back as null and reaches the
                    // handler unchanged.
                    String _arg0 = data.readString();
                    this.onDisplayOutgoingRing(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDisplayDialing: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onDisplayDialing(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDisplayOnThePhone: {
                    data.enforceInterface(DESCRIPTOR);
                    // Reached on code 12; the parcel holds nothing but the token.
                    this.onDisplayOnThePhone();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDisplayOutgoingFailed: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onDisplayOutgoingFailed();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDisplayOutgoingTimeOut: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onDisplayOutgoingTimeOut();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDisplayPhoneEnd: {
                    data.enforceInterface(DESCRIPTOR);
                    // Handlers here run on a Binder thread of the renderer process, not its main
                    // thread, so an implementation that touches views must post to the main
                    // thread.
                    this.onDisplayPhoneEnd();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDisplayIncomingRing: {
                    data.enforceInterface(DESCRIPTOR);
                    // Three sequential readString calls mirror the proxy's writes: contactJson,
                    // labelCount, tipsType.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.onDisplayIncomingRing(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDisplayIncomingReject: {
                    data.enforceInterface(DESCRIPTOR);
                    // Same read order as the incoming ring case; swapping two strings on either
                    // side would silently pass the wrong values, since all three have the same
                    // type.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    String _arg2 = data.readString();
                    this.onDisplayIncomingReject(_arg0, _arg1, _arg2);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDismissPhoneView: {
                    data.enforceInterface(DESCRIPTOR);
                    // Code 18; like the other dismiss cases it carries no arguments.
                    this.onDismissPhoneView();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDismissPhoneWindow: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onDismissPhoneWindow();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onDismissAllView: {
                    data.enforceInterface(DESCRIPTOR);
                    // An exception thrown by a handler propagates out of onTransact and skips
                    // writeNoException; the Binder framework then reports it to the caller.
                    this.onDismissAllView();
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes outside 1 to 20, other than the descriptor query, go to Binder's default
            // handling.
            return super.onTransact(code, data, reply, flags);
        }

        /**
         * Caller-side implementation wrapping a remote binder; every method follows the same
         * sequence: obtain, write token, write arguments, transact, readException, recycle.
         */
        private static class Proxy implements PhoneUiCallbackInterface {
            /**
             * Holds the renderer's binder and is never replaced, so once that process dies every
             * call on this Proxy throws a RemoteException.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            /**
             * Not part of PhoneUiCallbackInterface; returns the token string this Proxy writes
             * first in every call.
             */
            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onDisplayConnectTips(String bluetoothName) throws RemoteException {
                // Both parcels come from the system pool and must be recycled; the finally block
                // does that even if transact or readException throws.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    // The token must come first because the stub's enforceInterface reads it
                    // before any argument.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(bluetoothName);
                    // Flags 0 means a two-way call: this thread blocks until the renderer's
                    // onDisplayConnectTips returns, so a slow UI handler delays the caller.
                    mRemote.transact(Stub.TRANSACTION_onDisplayConnectTips, _data, _reply, 0);
                    // Rethrows an exception the renderer reported in the reply; on success it just
                    // consumes the no-exception marker.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDisplayAuthTips() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Zero-argument calls send only the token; the code alone selects the handler.
                    mRemote.transact(Stub.TRANSACTION_onDisplayAuthTips, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDisplayRecordsLoadingTips() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 1+2 = 3 selects onDisplayRecordsLoadingTips on the renderer side.
                    mRemote.transact(Stub.TRANSACTION_onDisplayRecordsLoadingTips, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDisplaySyncRecordsFailedTips() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onDisplaySyncRecordsFailedTips, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDisplayLoadingAnimation() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 5; nothing follows the token in the parcel.
                    mRemote.transact(Stub.TRANSACTION_onDisplayLoadingAnimation, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDisplaySyncStateTips(String syncState) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(syncState);
                    // Code 1+5 = 6; syncState is written as the only argument after the token.
                    mRemote.transact(Stub.TRANSACTION_onDisplaySyncStateTips, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDisplayCallRecords(String lstJson, int pageIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The write order, lstJson then pageIndex, must match the reads in the
                    // onDisplayCallRecords case of onTransact.
                    _data.writeString(lstJson);
                    _data.writeInt(pageIndex);
                    // Code 1+6 = 7 selects the call records case on the renderer side.
                    mRemote.transact(Stub.TRANSACTION_onDisplayCallRecords, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDisplayContacts(String lstJson, int pageIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(lstJson);
                    _data.writeInt(pageIndex);
                    // Code 8; the layout is the same as the call records call, so sending the
                    // wrong code would still read cleanly and invoke the other handler.
                    mRemote.transact(Stub.TRANSACTION_onDisplayContacts, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDisplayMissedCall(String lstJson, int pageIndex) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(lstJson);
                    _data.writeInt(pageIndex);
                    mRemote.transact(Stub.TRANSACTION_onDisplayMissedCall, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDisplayOutgoingRing(String contactJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // contactJson may be null; writeString encodes null distinctly, and the stub
                    // reads it back as null.
                    _data.writeString(contactJson);
                    mRemote.transact(Stub.TRANSACTION_onDisplayOutgoingRing, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDisplayDialing(String contactJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(contactJson);
                    // Code 1+10 = 11; the payload layout is identical to onDisplayOutgoingRing,
                    // and only the code differs.
                    mRemote.transact(Stub.TRANSACTION_onDisplayDialing, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDisplayOnThePhone() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onDisplayOnThePhone, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDisplayOutgoingFailed() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_onDisplayOutgoingFailed, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDisplayOutgoingTimeOut() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 14; each call obtains its own parcels and shares only mRemote, so
                    // concurrent calls do not share buffers.
                    mRemote.transact(Stub.TRANSACTION_onDisplayOutgoingTimeOut, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDisplayPhoneEnd() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 15; like every call here it returns only after the renderer's handler
                    // has run.
                    mRemote.transact(Stub.TRANSACTION_onDisplayPhoneEnd, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDisplayIncomingRing(String contactJson, String labelCount, String tipsType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(contactJson);
                    // Strings go out in the order contactJson, labelCount, tipsType, matching the
                    // three readString calls in the stub.
                    _data.writeString(labelCount);
                    _data.writeString(tipsType);
                    // Code 1+15 = 16 selects the incoming ring case.
                    mRemote.transact(Stub.TRANSACTION_onDisplayIncomingRing, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDisplayIncomingReject(String contactJson, String labelCount, String tipsType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(contactJson);
                    _data.writeString(labelCount);
                    _data.writeString(tipsType);
                    // Code 17; the payload is built exactly as for onDisplayIncomingRing.
                    mRemote.transact(Stub.TRANSACTION_onDisplayIncomingReject, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDismissPhoneView() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 18; like the other dismiss calls it blocks until the renderer's handler
                    // returns.
                    mRemote.transact(Stub.TRANSACTION_onDismissPhoneView, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDismissPhoneWindow() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 1+18 = 19 selects onDismissPhoneWindow in the renderer's switch.
                    mRemote.transact(Stub.TRANSACTION_onDismissPhoneWindow, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onDismissAllView() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 1+19 = 20, the last case in the stub's switch.
                    mRemote.transact(Stub.TRANSACTION_onDismissAllView, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }
}
