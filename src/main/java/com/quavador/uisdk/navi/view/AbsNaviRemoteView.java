package com.quavador.uisdk.navi.view;

import com.quavador.uiintegrate.uicontract.navi.bean.LatLng;
import com.quavador.uiintegrate.uicontract.navi.bean.NaviNotification;
import com.quavador.uiintegrate.uicontract.navi.bean.Poi;
import com.quavador.uiintegrate.uicontract.navi.bean.RoadCondition;
import com.quavador.uiintegrate.uicontract.navi.bean.SearchResult;

import java.util.List;

/**
 * Base for navigation UI implementations. Only showList and showTrafficView are abstract; every
 * other callback defaults to doing nothing, so a subclass overrides just the screens it supports.
 */
public abstract class AbsNaviRemoteView {

    /**
     * 初始化
     */
    public void init() {
    }

    /**
     * 跳转到导航初始界面
     */
    public void jumpNaviIni() {
    }

    /**
     * 显示loading
     * @param loadStatus
     */
    public void showLoadView(String loadStatus) {
    }

     /**
     * 显示搜索结果页面
     * @param searchResult poi搜索结果
     */
    public void showSearchResultView(SearchResult searchResult) {
    }

    /**
     * 显示导航结果列表
     * @param lstOfPoi 导航结果列表
     * @param currPage 当前页
     * @param currSelectItem 当前选中项
     */
    public abstract void showList(List<Poi> lstOfPoi, int currPage, int currSelectItem);

    /**
     * 更新搜索结果/列表数据
     * @param searchResult
     */
    public void onListDataUpdate(SearchResult searchResult) {
    }

    /**
     * 显示目的地
     * @param destPoi  目的地
     */
    public void showRouteDestView(Poi destPoi) {
    }

    /**
     * 路线选择界面
     * @param routeIntent
     */
    public void showRoutePathSelectGuide(int routeIntent) {
    }

    /**
     * 关闭路线选择界面
     */
    public void dismissRoutePathSelectGuide() {
    }

    /**
     * @param opt
     */
    public void dealRouteCodeDownTask(String opt) {
    }

    /**
     * 路况界面
     * @param bean
     */
    public abstract void showTrafficView(RoadCondition bean);

    /**
     * 常用地点
     * @param type
     * @param setOrModify
     */
    public void showCommonSiteGuide(String type, String setOrModify) {
    }

    /**
     * 关闭停车推荐界面
     */
    public void dismissParkRecommendView() {
    }

    /**
     * No-op by default; override to add a prompt item.
     */
    public void addPromptItem() {
    }

    public void removePromptItem() {
    }

    /**
     * No-op by default; the notification is ignored unless a subclass overrides this.
     */
    public void showNaviNotification(NaviNotification naviNotification) {
    }

    /**
     * The type identifies which notification to close; the default ignores it.
     */
    public void dismissNaviNotification(int naviNotificationType) {
    }

    /**
     * 前往目的地的路况界面
     * @param toDest
     */
    public void showGotoPointTrafficView(Poi toDest) {
    }

    /**
     * The list and position are passed as given; the default does nothing with them.
     */
    public void showStartedNaviGuideTips(List<String> datas, LatLng latLng) {
    }

    public void showDriveTrack(String key) {
    }

    public void dismissStartedNaviGuideTips() {

    }

    /**
     * 显示团购数据
     * @param groupBuyData
     */
    public void showGroupBuyView(String groupBuyData) {

    }
}
