/*
 * Public facade for the navigation card. Every method forwards its arguments unchanged to the
 * navigation remote manager singleton. init starts the binding, and the two view setters choose
 * where incoming navigation and report data go. The remaining methods send user actions to the
 * remote service; while the service is unbound, dead or not ready, the manager logs each action
 * and drops it instead of throwing.
 */
package com.quavador.uisdk.navi;

import android.content.Context;

import com.quavador.uiintegrate.uicontract.navi.bean.NaviNotificationSelection;
import com.quavador.uiintegrate.uicontract.navi.bean.Poi;
import com.quavador.uisdk.navi.view.AbsNaviRemoteView;
import com.quavador.uisdk.navi.view.AbsNaviReportRemoteView;

public final class AiNavi {
    /**
     * The private constructor leaves the holder's instance as the only one.
     */
    private AiNavi() {
    }

    /**
     * The instance is created on the first getInstance call, and class initialization makes that
     * creation thread-safe.
     */
    static final class Hold {
        static final AiNavi instance = new AiNavi();
    }

    public static final AiNavi getInstance() {
        return AiNavi.Hold.instance;
    }

    /**
     * 初始化导航卡片SDK
     *
     * @param context
     */
    public final void init(Context context) {
        AiNaviRemoteManager.getInstance().init(context);
    }

    /**
     * Stored on the manager's single callback stub, so it can be set before or after the service
     * binds.
     */
    public final void setNaviRemoteViewImpl(AbsNaviRemoteView event) {
        AiNaviRemoteManager.getInstance().setRemoteViewImpl(event);
    }

    /**
     * Report results use a slot separate from the main navigation view, and each can be set on its
     * own.
     */
    public final void setNaviReportRemoteViewImpl(AbsNaviReportRemoteView event) {
        AiNaviRemoteManager.getInstance().setNaviReportRemoteViewImpl(event);
    }

    /**
     * 导航列表条目选中
     *
     * @param viewIndex
     * @param poi
     */
    public void onListItemSelected(int viewIndex, Poi poi) {
        // The manager serializes the poi to JSON before sending it, together with the view index.
        AiNaviRemoteManager.getInstance().onListItemSelected(viewIndex, poi);
    }

    /**
     * 导航列表翻页
     *
     * @param pageNum
     */
    public void onListPageChanged(int pageNum) {
        AiNaviRemoteManager.getInstance().onListPageChanged(pageNum);
    }

    /**
     * 跳转导航首页
     *
     * @param isForceJump     是否强制跳转
     * @param isJumpNaviIndex 是否跳转到导航首页
     */
    public void jumpNaviIndex(boolean isForceJump, boolean isJumpNaviIndex) {
        // On the remote side this becomes jumpNaviIni, with both flags passed in the same order.
        AiNaviRemoteManager.getInstance().jumpNaviIndex(isForceJump, isJumpNaviIndex);
    }

    /**
     * 取消路线
     */
    public void cancelRoute() {
        AiNaviRemoteManager.getInstance().cancelRoute();
    }

    /**
     * 确认路线路径
     */
    public void confirmRoutePath() {
        AiNaviRemoteManager.getInstance().confirmRoutePath();
    }

    /**
     * 全局指令退出
     *
     * @param isJumpNaviIndex
     */
    public void onGlobalExit(boolean isJumpNaviIndex) {
        AiNaviRemoteManager.getInstance().onGlobalExit(isJumpNaviIndex);
    }

    /**
     * 选中导航通知点
     *
     * @param selection
     */
    public void onNaviNotificationSelect(NaviNotificationSelection selection) {
        // Serialized to a JSON string before crossing the process boundary.
        AiNaviRemoteManager.getInstance().onNaviNotificationSelect(selection);
    }

    /**
     * 设置路线偏好或地图模式
     *
     * @param preferenceOrMapMode
     */
    public void setRoutePlanStrategyOrMapMode(String preferenceOrMapMode) {
        // The string is passed through without parsing or validation.
        AiNaviRemoteManager.getInstance().setRoutePlanStrategyOrMapMode(preferenceOrMapMode);
    }

    /**
     * 查询报告
     *
     * @param queryParam
     */
    public void onQueryNaviReportKey(String queryParam) {
        AiNaviRemoteManager.getInstance().onQueryNaviReportKey(queryParam);
    }
}
