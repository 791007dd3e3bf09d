/*
 * Client side of the navigation card's Binder link. It binds the remote service under the
 * "ui.navi" protocol, registers one callback stub for incoming data, and forwards user actions
 * from the facade. Every outgoing call first asks getAidlServer, which yields the proxy only if a
 * binder exists, is alive and the binder pool reports the remote side ready. Otherwise the action
 * is logged and dropped. Poi and notification-selection beans are turned into JSON strings before
 * sending, while plain values go as they are. RemoteException and JSONException are caught and
 * logged in every action, so neither reaches the caller.
 */
package com.quavador.uisdk.navi;

import android.os.IInterface;
import android.os.RemoteException;

import com.quavador.integrate.contract.internal.binder.BinderPoolHolder;
import com.quavador.integrate.contract.internal.context.IntegrateContext;
import com.quavador.ipc.binder.AbstractMaintainableBinderUser;
import com.quavador.ipc.binder.BinderDetector;
import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.navi.AiNaviUIServerInterface;
import com.quavador.uiintegrate.uicontract.navi.adapter.NaviBeanAdapterHolder;
import com.quavador.uiintegrate.uicontract.navi.bean.NaviNotificationSelection;
import com.quavador.uiintegrate.uicontract.navi.bean.Poi;
import com.quavador.uisdk.basic.AbsRemoteManager;
import com.quavador.uisdk.navi.view.AbsNaviRemoteView;
import com.quavador.uisdk.navi.view.AbsNaviReportRemoteView;

import org.json.JSONException;
import org.json.JSONObject;

final class AiNaviRemoteManager extends AbsRemoteManager<AbsNaviRemoteView> {
    private static final String TAG = AiNaviRemoteManager.class.getSimpleName();
    /**
     * Assigned only in onServerBinder and never cleared here, so it can outlive its binder;
     * getAidlServer adds the liveness check.
     */
    private AiNaviUIServerInterface uiServer;
    /**
     * Built once in the constructor; both view setters give their views to it rather than to the
     * server, so binding order does not matter.
     */
    private AiNaviUiCallBackImpl uiCallBack;

    public static AiNaviRemoteManager getInstance() {
        return AiNaviRemoteManager.AiNaviViewHolder.instance;
    }

    private AiNaviRemoteManager() {
        // TAG doubles as the name handed to the base manager.
        super(TAG);
        AILog.d(TAG, "AiNaviRemoteManager constructor");
        uiCallBack = new AiNaviUiCallBackImpl();
    }

    @Override
    protected IInterface getIInterface() {
        return uiServer;
    }

    @Override
    public void setRemoteViewImpl(AbsNaviRemoteView event) {
        uiCallBack.setNaviView(event);
    }

    public void setNaviReportRemoteViewImpl(AbsNaviReportRemoteView event) {
        uiCallBack.setNaviReportView(event);
    }

    /**
     * 导航列表条目选中
     */
    public void onListItemSelected(int viewIndex, Poi poi) {
        AILog.d(TAG, "[onListItemSelected]");
        try {
            // The poi is serialized only once the link is usable, so no JSON is built for an
            // action that would be dropped.
            if (getAidlServer() != null) {
                try {
                    // The adapter turns the Poi into a JSONObject, and its string form is what
                    // crosses the process boundary.
                    JSONObject poiJsonObject = NaviBeanAdapterHolder.getPoiAdapter().serialize(poi);
                    getAidlServer().onListItemSelected(viewIndex, poiJsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                AILog.e(TAG, "[onListItemSelected] -> aidl server is null. " + "NullPointerException");
            }
        } catch (RemoteException e) {
            AILog.e(TAG, "[onListItemSelected] -> RemoteException");
            e.printStackTrace();
        }
    }

    /**
     * 导航列表翻页
     */
    public void onListPageChanged(int pageNum) {
        try {
            if (getAidlServer() != null) {
                // The page number is sent as given; no range check happens on this side.
                getAidlServer().onListPageChanged(pageNum);
            } else {
                AILog.e(TAG, "[onListPageChanged] -> aidl server is null. " + "NullPointerException");
            }
        } catch (RemoteException e) {
            AILog.e(TAG, "[onListPageChanged] -> RemoteException");
            e.printStackTrace();
        }
    }

    /**
     * 取消路线
     */
    public void cancelRoute() {
        try {
            if (getAidlServer() != null) {
                getAidlServer().cancelRoute();
            } else {
                AILog.e(TAG, "[cancelRoute] -> aidl server is null. " + "NullPointerException");
            }
        } catch (RemoteException e) {
            AILog.e(TAG, "[cancelRoute] -> RemoteException");
            e.printStackTrace();
        }
    }

    /**
     * 确认路线路径
     */
    public void confirmRoutePath() {
        try {
            if (getAidlServer() != null) {
                // The facade name confirmRoutePath maps to the remote method routePathConfirm.
                getAidlServer().routePathConfirm();
            } else {
                AILog.e(TAG, "[confirmRoutePath] -> aidl server is null. " + "NullPointerException");
            }
        } catch (RemoteException e) {
            AILog.e(TAG, "[confirmRoutePath] -> RemoteException");
            e.printStackTrace();
        }
    }

    public void jumpNaviIndex(boolean isForceJump, boolean isJumpNaviIndex) {
        try {
            if (getAidlServer() != null) {
                // The remote method is named jumpNaviIni; the force flag comes first, then the
                // index flag.
                getAidlServer().jumpNaviIni(isForceJump, isJumpNaviIndex);
            } else {
                AILog.e(TAG, "[jumpNaviIndex] -> aidl server is null. " + "NullPointerException");
            }
        } catch (RemoteException e) {
            AILog.e(TAG, "[jumpNaviIndex] -> RemoteException");
            e.printStackTrace();
        }
    }

    public void onGlobalExit(boolean isJumpNaviIndex) {
        try {
            if (getAidlServer() != null) {
                getAidlServer().onGlobalExit(isJumpNaviIndex);
            } else {
                AILog.e(TAG, "[onGlobalExit] -> aidl server is null. " + "NullPointerException");
            }
        } catch (RemoteException e) {
            AILog.e(TAG, "[onGlobalExit] -> RemoteException");
            e.printStackTrace();
        }
    }

    public void onNaviNotificationSelect(NaviNotificationSelection selection) {
        try {
            if (getAidlServer() != null) {
                try {
                    // Same two-level handling as onListItemSelected: JSON failures skip the call,
                    // and remote failures are logged.
                    JSONObject naviNotificationSelectionJsonObject = NaviBeanAdapterHolder.getNaviNotificationSelectionAdapter().serialize(selection);
                    getAidlServer().onNaviNotificationSelect(naviNotificationSelectionJsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                AILog.e(TAG, "[onNaviNotificationSelect] -> aidl server is null. " + "NullPointerException");
            }
        } catch (RemoteException e) {
            AILog.e(TAG, "[onNaviNotificationSelect] -> RemoteException");
            e.printStackTrace();
        }
    }

    public void setRoutePlanStrategyOrMapMode(String preferenceOrMapMode) {
        try {
            if (getAidlServer() != null) {
                // The preference or map mode string is not checked here; the remote side
                // interprets it.
                getAidlServer().setRoutePlanStrategyOrMapMode(preferenceOrMapMode);
            } else {
                AILog.e(TAG, "[setRoutePlanStrategyOrMapMode] -> aidl server is null. " + "NullPointerException");
            }
        } catch (RemoteException e) {
            AILog.e(TAG, "[setRoutePlanStrategyOrMapMode] -> RemoteException");
            e.printStackTrace();
        }
    }

    //查询报告
    public void onQueryNaviReportKey(String queryParam) {
        try {
            if (getAidlServer() != null) {
                // The query string is forwarded as is; report results come back through the
                // callback's report view.
                getAidlServer().onQueryNaviReportKey(queryParam);
            } else {
                AILog.e(TAG, "[onQueryNaviReportKey] -> aidl server is null. " + "NullPointerException");
            }
        } catch (RemoteException e) {
            AILog.e(TAG, "[onQueryNaviReportKey] -> RemoteException");
            e.printStackTrace();
        }
    }

    private AiNaviUIServerInterface getAidlServer() {
        // Returns null rather than a stale proxy, so each caller's null check covers both an
        // unbound and a dead service.
        return uiServer == null || !isAlive() ? null : uiServer;
    }

    private boolean isAlive() {
        // serviceBinder is inherited. A missing or dead binder returns false without consulting
        // the pool.
        return serviceBinder == null || !serviceBinder.isBinderAlive() ? false : BinderPoolHolder.getInstance().isRemoteReady();
    }

    @Override
    protected String getBindProtocolName() {
        // Protocol key for binding this service; view registration below uses the separate key
        // "ui.navi.view".
        return "ui.navi";
    }

    @Override
    protected void onServerBinder() {
        AILog.d(TAG, "onServerBinder: ");
        // acquireResponse is inherited and carries the binder request's result; the binder is kept
        // so isAlive can check it.
        serviceBinder = acquireResponse.getBinder();
        // The response code is also recorded in the inherited isAssemble flag through the
        // base-class helper.
        isAssemble = isAssemble(acquireResponse.getResponseCode());
        try {
            if (BinderDetector.isBinderAlive(serviceBinder)) {
                // Death is reported to a separate MaintainDeathRecipient tagged with this class
                // name, not to the manager itself as in the movie manager.
                serviceBinder.linkToDeath(new AbstractMaintainableBinderUser.MaintainDeathRecipient(TAG), 0);
                uiServer = AiNaviUIServerInterface.Stub.asInterface(serviceBinder);
                // Registers the single callback stub with the package name from IntegrateContext,
                // which is used as returned, without trimming.
                uiServer.registerView("ui.navi.view", IntegrateContext.getInstance().getPackageName(), uiCallBack);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Holder idiom: the manager, and with it the callback stub, is created on the first
     * getInstance call, and class initialization ensures exactly one instance.
     */
    private static final class AiNaviViewHolder {
        public static final AiNaviRemoteManager instance = new AiNaviRemoteManager();
    }
}
