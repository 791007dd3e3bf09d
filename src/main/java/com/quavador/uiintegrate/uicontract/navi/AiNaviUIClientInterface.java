/*
 * Binder contract for the navigation renderer: the side that draws search results, routes,
 * traffic, notifications, guidance tips and prompt items implements Stub, and the navigation logic
 * drives it through a Proxy. Almost every call carries a JSON string or a single int or string;
 * showCommonSiteGuide sends two strings, and showStartedNaviGuideTips sends a string list plus a
 * string. Each Proxy method writes the interface token and its arguments, blocks on transact, then
 * rethrows any exception the renderer reported. Stub.onTransact checks the token, reads the
 * arguments back in the same order and calls the implementation. No method returns a value, so
 * replies carry only the exception header.
 */
package com.quavador.uiintegrate.uicontract.navi;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;

/**
 * @功能描述: 导航渲染方，搜索结果、路线、路况、通知及导航提示卡片.
 */
public interface AiNaviUIClientInterface extends IInterface {

    void jumpNaviIni() throws RemoteException;

    void showLoadView(String loadStatus) throws RemoteException;

    void showSearchResultView(String searchResultJson) throws RemoteException;

    void onListDataUpdate(String searchResultJson) throws RemoteException;

    void showRouteDestView(String destPoiJson) throws RemoteException;

    void showRoutePathSelectGuide(int routeIntent) throws RemoteException;

    void dismissRoutePathSelectGuide() throws RemoteException;

    void dealRouteCodeDownTask(String opt) throws RemoteException;

    void showTrafficView(String roadConditionJson) throws RemoteException;

    void showCommonSiteGuide(String type, String setOrModify) throws RemoteException;

    void dismissParkRecommendView() throws RemoteException;

    void addPromptItem() throws RemoteException;

    void removePromptItem() throws RemoteException;

    void showNaviNotification(String notificationJson) throws RemoteException;

    void dismissNaviNotification(int naviNotificationType) throws RemoteException;

    /**
     * The list and latLngJson travel in one transaction, the list first; the receiving side gets a
     * fresh ArrayList, not the caller's list object.
     */
    void showStartedNaviGuideTips(List<String> data, String latLngJson) throws RemoteException;

    void showDriveTrack(String key) throws RemoteException;

    void dismissStartedNaviGuideTips() throws RemoteException;

    void onQueryNaviReportKeyResult(String result) throws RemoteException;

    void showGroupBuyView(String groupBuyData) throws RemoteException;

    void showGotoPointTrafficView(String poiJson) throws RemoteException;

    abstract class Stub extends Binder implements AiNaviUIClientInterface {
        /**
         * Written by the proxy as interface token and enforced by onTransact; both sides use the same
         * string.
         */
        private static final String DESCRIPTOR = "com.quavador.uiintegrate.uicontract.navi.AiNaviUIClientInterface";

        /**
         * Codes follow the declaration order above, counted from FIRST_CALL_TRANSACTION.
         */
        static final int TRANSACTION_jumpNaviIni = (IBinder.FIRST_CALL_TRANSACTION + 0);
        static final int TRANSACTION_showLoadView = (IBinder.FIRST_CALL_TRANSACTION + 1);
        static final int TRANSACTION_showSearchResultView = (IBinder.FIRST_CALL_TRANSACTION + 2);
        static final int TRANSACTION_onListDataUpdate = (IBinder.FIRST_CALL_TRANSACTION + 3);
        static final int TRANSACTION_showRouteDestView = (IBinder.FIRST_CALL_TRANSACTION + 4);
        static final int TRANSACTION_showRoutePathSelectGuide = (IBinder.FIRST_CALL_TRANSACTION + 5);
        static final int TRANSACTION_dismissRoutePathSelectGuide = (IBinder.FIRST_CALL_TRANSACTION + 6);
        static final int TRANSACTION_dealRouteCodeDownTask = (IBinder.FIRST_CALL_TRANSACTION + 7);
        static final int TRANSACTION_showTrafficView = (IBinder.FIRST_CALL_TRANSACTION + 8);
        static final int TRANSACTION_showCommonSiteGuide = (IBinder.FIRST_CALL_TRANSACTION + 9);
        static final int TRANSACTION_dismissParkRecommendView = (IBinder.FIRST_CALL_TRANSACTION + 10);
        static final int TRANSACTION_addPromptItem = (IBinder.FIRST_CALL_TRANSACTION + 11);
        static final int TRANSACTION_removePromptItem = (IBinder.FIRST_CALL_TRANSACTION + 12);
        static final int TRANSACTION_showNaviNotification = (IBinder.FIRST_CALL_TRANSACTION + 13);
        static final int TRANSACTION_dismissNaviNotification = (IBinder.FIRST_CALL_TRANSACTION + 14);
        static final int TRANSACTION_showStartedNaviGuideTips = (IBinder.FIRST_CALL_TRANSACTION + 15);
        static final int TRANSACTION_showDriveTrack = (IBinder.FIRST_CALL_TRANSACTION + 16);
        static final int TRANSACTION_dismissStartedNaviGuideTips = (IBinder.FIRST_CALL_TRANSACTION + 17);
        static final int TRANSACTION_onQueryNaviReportKeyResult = (IBinder.FIRST_CALL_TRANSACTION + 18);
        static final int TRANSACTION_showGroupBuyView = (IBinder.FIRST_CALL_TRANSACTION + 19);
        /**
         * Counting from FIRST_CALL_TRANSACTION, which is 1, jumpNaviIni is code 1,
         * dismissParkRecommendView 11 and showGotoPointTrafficView 21; removing or reordering a
         * method would shift all later codes on both ends.
         */
        static final int TRANSACTION_showGotoPointTrafficView = (IBinder.FIRST_CALL_TRANSACTION + 20);

        public Stub() {
            // Registers this object under DESCRIPTOR, which is how asInterface finds it for
            // callers in the same process.
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an AiNaviUIClientInterface interface, generating a proxy if needed.
         */
        public static AiNaviUIClientInterface asInterface(IBinder obj) {
            if ((obj == null)) {
                // A null binder gives a null interface; callers must check before use.
                return null;
            }
            // In the same process the local object is returned; otherwise a Proxy marshals the calls.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            // The instanceof test turns down a local object registered under this descriptor that
            // does not implement this interface; such a binder is wrapped in a Proxy instead.
            if (((iin != null) && (iin instanceof AiNaviUIClientInterface))) {
                return ((AiNaviUIClientInterface) iin);
            }
            // Across processes each call builds a new Proxy, so two results for the same binder
            // are different objects whose asBinder values are that same binder.
            return new Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            // A local Stub is itself the binder that is sent to other processes.
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the framework's descriptor query with the token string.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_jumpNaviIni: {
                    // Every case starts with this check, which throws when the caller's token is
                    // not DESCRIPTOR, so no argument is read from a foreign parcel.
                    data.enforceInterface(DESCRIPTOR);
                    this.jumpNaviIni();
                    reply.writeNoException();
                    // Written only when the call returns normally; the proxy's readException
                    // expects this header first.
                    return true;
                }
                case TRANSACTION_showLoadView: {
                    data.enforceInterface(DESCRIPTOR);
                    // A null string from the caller arrives here as null.
                    String _arg0 = data.readString();
                    this.showLoadView(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showSearchResultView: {
                    data.enforceInterface(DESCRIPTOR);
                    // showSearchResultView and onListDataUpdate carry the same kind of JSON
                    // argument and differ only in their codes, 3 and 4.
                    String _arg0 = data.readString();
                    this.showSearchResultView(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onListDataUpdate: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.onListDataUpdate(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showRouteDestView: {
                    data.enforceInterface(DESCRIPTOR);
                    // destPoiJson is passed on as a single string; the stub does no JSON handling.
                    String _arg0 = data.readString();
                    this.showRouteDestView(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showRoutePathSelectGuide: {
                    data.enforceInterface(DESCRIPTOR);
                    // routeIntent is read as a raw int and passed on without range checks.
                    int _arg0 = data.readInt();
                    this.showRoutePathSelectGuide(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_dismissRoutePathSelectGuide: {
                    // No payload; the code alone tells the renderer to dismiss the route guide.
                    data.enforceInterface(DESCRIPTOR);
                    this.dismissRoutePathSelectGuide();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_dealRouteCodeDownTask: {
                    data.enforceInterface(DESCRIPTOR);
                    // opt is passed through unchanged; this case does no parsing of its own.
                    String _arg0 = data.readString();
                    this.dealRouteCodeDownTask(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showTrafficView: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    this.showTrafficView(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showCommonSiteGuide: {
                    data.enforceInterface(DESCRIPTOR);
                    // type comes first and setOrModify second, matching the proxy's write order;
                    // swapping the reads would swap the two values.
                    String _arg0 = data.readString();
                    String _arg1 = data.readString();
                    this.showCommonSiteGuide(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_dismissParkRecommendView: {
                    data.enforceInterface(DESCRIPTOR);
                    // Token check and call only; no arguments are read.
                    this.dismissParkRecommendView();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_addPromptItem: {
                    data.enforceInterface(DESCRIPTOR);
                    // Unlike the media card's prompt calls, this one carries no flag, so the token
                    // is the whole request.
                    this.addPromptItem();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_removePromptItem: {
                    data.enforceInterface(DESCRIPTOR);
                    this.removePromptItem();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showNaviNotification: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // notificationJson reaches the implementation exactly as the proxy wrote it.
                    this.showNaviNotification(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_dismissNaviNotification: {
                    data.enforceInterface(DESCRIPTOR);
                    // The notification type is a bare int; the stub does not check it against any
                    // set of values.
                    int _arg0 = data.readInt();
                    this.dismissNaviNotification(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showStartedNaviGuideTips: {
                    data.enforceInterface(DESCRIPTOR);
                    // The list is read before the string because the proxy writes it first; a null
                    // list sent by the proxy comes back as null here.
                    List<String> _arg0 = data.createStringArrayList();
                    String _arg1 = data.readString();
                    this.showStartedNaviGuideTips(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showDriveTrack: {
                    data.enforceInterface(DESCRIPTOR);
                    // key is forwarded as read, null included.
                    String _arg0 = data.readString();
                    this.showDriveTrack(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_dismissStartedNaviGuideTips: {
                    data.enforceInterface(DESCRIPTOR);
                    // dismissStartedNaviGuideTips takes nothing but the token check.
                    this.dismissStartedNaviGuideTips();
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_onQueryNaviReportKeyResult: {
                    data.enforceInterface(DESCRIPTOR);
                    // The query result is delivered as a call into the renderer, not as a return
                    // value.
                    String _arg0 = data.readString();
                    this.onQueryNaviReportKeyResult(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showGroupBuyView: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // The data string is forwarded without parsing.
                    this.showGroupBuyView(_arg0);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_showGotoPointTrafficView: {
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0 = data.readString();
                    // Code 21, the last case; a new method would need its own case here and in the
                    // Proxy.
                    this.showGotoPointTrafficView(_arg0);
                    reply.writeNoException();
                    return true;
                }
            }
            // Codes outside this switch go to Binder's base handling.
            return super.onTransact(code, data, reply, flags);
        }

        private static class Proxy implements AiNaviUIClientInterface {
            /**
             * Binder of the remote renderer; asBinder hands it out and every method transacts on
             * it.
             */
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                // Returns the wrapped remote binder, the same one passed to asInterface.
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                // Same string the stub checks with enforceInterface.
                return DESCRIPTOR;
            }

            @Override
            public void jumpNaviIni() throws RemoteException {
                // Data and reply parcels come from the framework's pool and must each be recycled
                // once.
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 makes this blocking: the caller waits until the renderer's
                    // jumpNaviIni returns.
                    mRemote.transact(Stub.TRANSACTION_jumpNaviIni, _data, _reply, 0);
                    // Rethrows here any exception the renderer reported in place of the
                    // no-exception header.
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    // Both parcels are recycled on every path, including when transact throws.
                    _data.recycle();
                }
            }

            @Override
            public void showLoadView(String loadStatus) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // loadStatus is written as given, null included, and read back with
                    // readString.
                    _data.writeString(loadStatus);
                    mRemote.transact(Stub.TRANSACTION_showLoadView, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showSearchResultView(String searchResultJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(searchResultJson);
                    // Code 3; the JSON string is not inspected on this side.
                    mRemote.transact(Stub.TRANSACTION_showSearchResultView, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onListDataUpdate(String searchResultJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(searchResultJson);
                    // Same payload as showSearchResultView, sent with code 4 so the renderer can
                    // tell the two apart.
                    mRemote.transact(Stub.TRANSACTION_onListDataUpdate, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showRouteDestView(String destPoiJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(destPoiJson);
                    // Code 5; destPoiJson is the only value after the token.
                    mRemote.transact(Stub.TRANSACTION_showRouteDestView, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showRoutePathSelectGuide(int routeIntent) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written as a plain int; the stub reads it back with readInt.
                    _data.writeInt(routeIntent);
                    mRemote.transact(Stub.TRANSACTION_showRoutePathSelectGuide, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void dismissRoutePathSelectGuide() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Only the token is sent; code 7 alone picks the action.
                    mRemote.transact(Stub.TRANSACTION_dismissRoutePathSelectGuide, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void dealRouteCodeDownTask(String opt) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 8 with opt as the single string argument.
                    _data.writeString(opt);
                    mRemote.transact(Stub.TRANSACTION_dealRouteCodeDownTask, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showTrafficView(String roadConditionJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 9 carries the road condition JSON as one string.
                    _data.writeString(roadConditionJson);
                    mRemote.transact(Stub.TRANSACTION_showTrafficView, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showCommonSiteGuide(String type, String setOrModify) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 10; type is written before setOrModify, and the stub reads them in this
                    // order.
                    _data.writeString(type);
                    _data.writeString(setOrModify);
                    mRemote.transact(Stub.TRANSACTION_showCommonSiteGuide, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void dismissParkRecommendView() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 11, token only.
                    mRemote.transact(Stub.TRANSACTION_dismissParkRecommendView, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void addPromptItem() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // No argument is written, so adding and removing the prompt item differ only
                    // in codes 12 and 13.
                    mRemote.transact(Stub.TRANSACTION_addPromptItem, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void removePromptItem() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    mRemote.transact(Stub.TRANSACTION_removePromptItem, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showNaviNotification(String notificationJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 14 with the notification JSON.
                    _data.writeString(notificationJson);
                    mRemote.transact(Stub.TRANSACTION_showNaviNotification, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void dismissNaviNotification(int naviNotificationType) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // The type travels as an int with code 15.
                    _data.writeInt(naviNotificationType);
                    mRemote.transact(Stub.TRANSACTION_dismissNaviNotification, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showStartedNaviGuideTips(List<String> data, String latLngJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Written as a length followed by each string, then latLngJson; the stub must
                    // read the list first.
                    _data.writeStringList(data);
                    _data.writeString(latLngJson);
                    mRemote.transact(Stub.TRANSACTION_showStartedNaviGuideTips, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    // Recycled even if writeStringList or transact throws.
                    _data.recycle();
                }
            }

            @Override
            public void showDriveTrack(String key) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 17 with key as the only string.
                    _data.writeString(key);
                    mRemote.transact(Stub.TRANSACTION_showDriveTrack, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void dismissStartedNaviGuideTips() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 18, token only; it pairs with showStartedNaviGuideTips at code 16.
                    mRemote.transact(Stub.TRANSACTION_dismissStartedNaviGuideTips, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void onQueryNaviReportKeyResult(String result) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 19; result is sent to the renderer like any other argument.
                    _data.writeString(result);
                    mRemote.transact(Stub.TRANSACTION_onQueryNaviReportKeyResult, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showGroupBuyView(String groupBuyData) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Code 20 carries the group-buy data string.
                    _data.writeString(groupBuyData);
                    mRemote.transact(Stub.TRANSACTION_showGroupBuyView, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public void showGotoPointTrafficView(String poiJson) throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(poiJson);
                    // Code 21, the highest in this contract.
                    mRemote.transact(Stub.TRANSACTION_showGotoPointTrafficView, _data, _reply, 0);
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    // Recycled last, after readException has consumed the reply.
                    _data.recycle();
                }
            }
        }
    }
}
