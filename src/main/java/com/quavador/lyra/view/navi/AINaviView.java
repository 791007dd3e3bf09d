/*
 * Bridges navigation callbacks from the AiNavi singleton to on-screen views. The constructor
 * registers one anonymous AbsNaviRemoteView whose methods share this unit's fields. Search
 * results, traffic, notifications, route guides and start tips are drawn on views that are created
 * on first use and handed to ViewManager. Each such view clears its field when detached from the
 * window, so the next callback builds a fresh one. The animation level from isDoAnim gates the
 * heavier work: map pre-initialisation, traffic view, drive-report windows and drive track.
 */
package com.quavador.lyra.view.navi;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.quavador.aimapgaode.AMapView;
import com.quavador.integrate.api.AiLitContext;
import com.quavador.integrate.api.business.AiLitBusiness;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.navi.utils.NaviResUtils;
import com.quavador.ubs.block.BaseUnit;
import com.quavador.ubs.content.LyraContext;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.ui.control.viewmanager.prompt.PromptItem;
import com.quavador.ui.control.viewmanager.prompt.PromptType;
import com.quavador.uiintegrate.uicontract.navi.bean.LatLng;
import com.quavador.uiintegrate.uicontract.navi.bean.NaviNotification;
import com.quavador.uiintegrate.uicontract.navi.bean.Poi;
import com.quavador.uiintegrate.uicontract.navi.bean.RoadCondition;
import com.quavador.uiintegrate.uicontract.navi.bean.SearchResult;
import com.quavador.uisdk.navi.AiNavi;
import com.quavador.uisdk.navi.view.AbsNaviRemoteView;
import com.quavador.widget.anim.util.AnimationUtils;

import java.util.Arrays;
import java.util.List;

public class AINaviView extends BaseUnit {
    private static final String TAG = AINaviView.class.getSimpleName();
    /**
     * Created lazily by getDialogView and reset to null on detach; read directly only where a
     * callback must not create it.
     */
    private AINaviDialogView dialogView;
    private AINaviNotificationView notificationView;
    private AINaviGuideTipsView naviGuideTipsView;
    /**
     * Built once by addPromptItem and kept even after removePromptItem, so later adds reuse the
     * same instance.
     */
    private PromptItem promptItem;
    private AINaviStartedTipCardView tipCardView;
    /**
     * Set when a search with intent 400 packs the dialog block, and cleared by
     * dismissParkRecommendView; it pairs those two callbacks.
     */
    private boolean hasDealParkRecommend = false;

    public AINaviView(LyraContext context) {
        super(context);
        // Resources are initialised before the callbacks are registered, since addPromptItem later
        // reads its tip strings through NaviResUtils.
        NaviResUtils.init(context.getContext());
        preInitMapView(context.getContext());
        // Every override below runs on this anonymous object but reads and writes the outer unit's
        // view fields, so the lazy-creation and detach rules apply across callbacks.
        AiNavi.getInstance().setNaviRemoteViewImpl(new AbsNaviRemoteView() {

            @Override
            public void showList(List<Poi> lstOfPoi, int currPage, int currSelectItem) {
                AILog.d(TAG, "showList lstOfPoi=" + (lstOfPoi == null ? "null" : lstOfPoi.toString()));
            }

            @Override
            public void showSearchResultView(SearchResult searchResult) {
                AILog.d(TAG, "showSearchResult");
                if (searchResult != null) {
                    if (naviGuideTipsView != null) {
                        // Any pending route countdown in the guide tips is removed before a new
                        // result is handled; this is skipped when no guide view exists.
                        naviGuideTipsView.dealRouteCodeDownTask("remove");
                    }

                    int searchIntent = searchResult.getSearchIntent();
                    AILog.d(TAG, "showSearchResult searchIntent=" + searchIntent);
                    // 400: park recommend search
                    if (searchIntent == 400) {
                        // Intent 400 does not list POIs; it packs the dialog block and marks the
                        // flag so a later dismissParkRecommendView knows it has work to do.
                        ViewManager.getInstance().getWindowAppearanceManager().packDialogBlockView();
                        hasDealParkRecommend = true;
                    } else {
                        getDialogView().showSearchResult(searchIntent, searchResult.getLstOfPoi());
                    }
                }
            }

            @Override
            public void onListDataUpdate(SearchResult searchResult) {
                AILog.d(TAG, "onListDataUpdate");
                // dialogView is checked directly rather than through getDialogView, so a page
                // update never creates a dialog that has not shown a result yet.
                if (searchResult != null && dialogView != null) {
                    getDialogView().onListDataUpdate(searchResult.getCurrentPageIndex(), searchResult.getLstOfPoi());
                }
            }

            @Override
            public void showTrafficView(RoadCondition bean) {
                AILog.d(TAG, "showTrafficView");
                // Shown only when isDoAnim is true, e.g. animation level 1; levels 2 and 3 skip
                // the traffic view entirely.
                if (isDoAnim()) {
                    getDialogView().showTrafficView(bean);
                }
            }

            @Override
            public void jumpNaviIni() {
                AILog.d(TAG, "jumpNaviIni");
                ViewManager.getInstance().jumpToPromptIndex("Navi#jumpNaviIni");
            }

            @Override
            public void showLoadView(String loadStatus) {
                AILog.d(TAG, "showLoadingView loadStatus=" + loadStatus);
                // Only the status "noresult" changes the UI; any other status, or null, is just
                // logged.
                if (TextUtils.equals(loadStatus, "noresult")) {
                    getDialogView().showNoResultView();
                }
            }

            @Override
            public void showRouteDestView(Poi destPoi) {
                AILog.d(TAG, "showRouteDestView");
                ViewManager.getInstance().getWindowAppearanceManager().packDialogBlockView();
            }

            @Override
            public void showRoutePathSelectGuide(int routeIntent) {
                AILog.d(TAG, "showRoutePathSelectGuide");
                // A detached guide view nulls this field through its listener, so a call after
                // detach builds and registers a new view.
                if (naviGuideTipsView == null) {
                    naviGuideTipsView = new AINaviGuideTipsView(getContext());
                    naviGuideTipsView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            AILog.d(TAG, "onViewAttachedToWindow " + v.getClass().getSimpleName());
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            AILog.d(TAG, "onViewDetachedFromWindow " + v.getClass().getSimpleName());
                            // The listener removes itself before the field is cleared, so the
                            // discarded view keeps no reference back to this unit.
                            naviGuideTipsView.removeOnAttachStateChangeListener(this);
                            naviGuideTipsView = null;
                        }
                    });
                }
                naviGuideTipsView.showRoutePathSelectGuide(routeIntent);
                // The guide view is added as an interactive block on every call, including when an
                // existing view is reused.
                ViewManager.getInstance().getWindowAppearanceManager().addInteractiveBlockView(naviGuideTipsView);
            }

            @Override
            public void dismissRoutePathSelectGuide() {
                AILog.d(TAG, "dismissRoutePathSelectGuide");
                if (naviGuideTipsView != null) {
                    naviGuideTipsView.disMissRoutePathSelectGuide();
                } else {
                    AILog.d(TAG, "RouteGuideTipsView is not contain!");
                }
            }

            @Override
            public void dealRouteCodeDownTask(String opt) {
                AILog.d(TAG, "dealRouteCodeDownTask opt=" + opt);
                if (naviGuideTipsView != null) {
                    naviGuideTipsView.dealRouteCodeDownTask(opt);
                } else {
                    AILog.d(TAG, "RouteGuideTipsView is null! dealRouteCodeDownTask throw!");
                }
            }

            @Override
            public void showCommonSiteGuide(String type, String setOrModify) {
                AILog.d(TAG, "showCommonSiteGuide type=" + type + ",setOrModify=" + setOrModify);
                // TODO 显示设置常用地点嘟嘟数字
            }

            @Override
            public void dismissParkRecommendView() {
                AILog.d(TAG, "dismissParkRecommendView hasDealParkRecommend=" + hasDealParkRecommend);
                // Without the flag, stopping speech interaction and dismissing the window would
                // also hit windows that no park recommend opened; resetting it makes a second
                // dismiss a no-op.
                if (hasDealParkRecommend) {
                    AiLitContext.getSpeechManager().stopInteraction("dismissParkRecommendView");
                    ViewManager.getInstance().dismissWindow();
                    hasDealParkRecommend = false;
                } else {
                    AILog.d(TAG, "has not deal park recommend!");
                }
            }

            @Override
            public void addPromptItem() {
                AILog.d(TAG, "addPromptItem ");
                // The tip list comes from a resource array and is wrapped by Arrays.asList; it is
                // only read the first time.
                if (promptItem == null) {
                    List<String> lstOfTips = Arrays.asList(NaviResUtils.getStringArray(R.array.navi_scene_tips));
                    promptItem = PromptItem.Builder.build(PromptType.NAVI, "导航", R.drawable.ic_awaken_nav, lstOfTips);
                }
                ViewManager.getInstance().addPromptItem(promptItem);
            }

            @Override
            public void removePromptItem() {
                AILog.d(TAG, "removePromptItem ");
                if (promptItem != null) {
                    ViewManager.getInstance().removePromptItem(promptItem);
                }
            }

            @Override
            public void showNaviNotification(NaviNotification naviNotification) {
                AILog.d(TAG, "showNaviNotification");
                // The first call creates the view, fills it, then shows it; later calls only
                // refresh the data on the view that is already shown.
                if (notificationView == null) {
                    notificationView = new AINaviNotificationView(getContext());
                    notificationView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            AILog.d(TAG, "onViewAttachedToWindow " + v.getClass().getSimpleName());
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            AILog.d(TAG, "onViewDetachedFromWindow " + v.getClass().getSimpleName());
                            notificationView.removeOnAttachStateChangeListener(this);
                            notificationView = null;
                        }
                    });
                    // Data is set before showView so the view is filled when it first appears.
                    notificationView.updateData(naviNotification);
                    ViewManager.getInstance().showView(notificationView);
                } else {
                    notificationView.updateData(naviNotification);
                }
            }

            @Override
            public void dismissNaviNotification(int naviNotificationType) {
                AILog.d(TAG, "dismissNaviNotification");
                // Only a notification of the same type is hidden; e.g. with a type 2 view on
                // screen, a dismiss for type 3 leaves it shown.
                if (notificationView != null && notificationView.getNaviNotificationType() == naviNotificationType) {
                    ViewManager.getInstance().hideView(notificationView);
                } else {
                    AILog.d(TAG, "dismissNaviNotification not contain view");
                }
            }


            @Override
            public void showGotoPointTrafficView(Poi toDest) {
                // 暂时不用实现
                AILog.d(TAG, "showGotoPointTrafficView ");
            }

            @Override
            public void showStartedNaviGuideTips(List<String> data, LatLng latLng) {
                AILog.d(TAG, "showStartedNaviGuideTips ");
                // Drive-report work needs both animations and the setting equal to 1; a missing
                // setting reads as -1 and disables it.
                if (isDoAnim() && AiLitBusiness.getSettingManager().getInt("setting_int_key_drive_report", -1) == 1) {
                    // The preload window is hidden and then shown again, so it is re-shown from a
                    // known state each time.
                    AINaviDriveTrackCardView.buildPreloadWindow(getContext()).hideWindow();

                    AINaviDriveTrackCardView.buildPreloadWindow(getContext()).showWindow();
                    // A null position falls back to fixed coordinates; note the argument order is
                    // longitude first, then latitude.
                    if (latLng == null) {
                        AINaviDriveTrackCardView.buildPreloadWindow(getContext()).preloadH5Map(113.0, 22.00);
                    } else {
                        AINaviDriveTrackCardView.buildPreloadWindow(getContext()).preloadH5Map(latLng.getLongitude(), latLng.getLatitude());
                    }
                }
                if (tipCardView == null) {
                    tipCardView = new AINaviStartedTipCardView(getContext());
                    // Unlike the other views, this listener also tracks visibility through
                    // setIsShowing, which dismissStartedNaviGuideTips relies on.
                    tipCardView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                        @Override
                        public void onViewAttachedToWindow(View v) {
                            AILog.d(TAG, "onViewAttachedToWindow " + v.getClass().getSimpleName());
                            tipCardView.setIsShowing(true);
                        }

                        @Override
                        public void onViewDetachedFromWindow(View v) {
                            AILog.d(TAG, "onViewDetachedFromWindow " + v.getClass().getSimpleName());
                            tipCardView.removeOnAttachStateChangeListener(this);
                            tipCardView.setIsShowing(false);
                            tipCardView = null;
                        }
                    });

                }
                // Data is refreshed and showView is called on every call, whether the card is new
                // or reused.
                tipCardView.updateData(data);
                ViewManager.getInstance().showView(tipCardView);
            }

            @Override
            public void showDriveTrack(String key) {
                AILog.d(TAG, "showDriveTrack");
                // The same animation and drive-report gate as in showStartedNaviGuideTips applies
                // here.
                if (isDoAnim() && AiLitBusiness.getSettingManager().getInt("setting_int_key_drive_report", -1) == 1) {
                    AINaviDriveTrackCardView.buildNaviTipsFullWindow(getContext()).loadNaviDriveTrack(key);
                }
            }

            @Override
            public void dismissStartedNaviGuideTips() {
                AILog.d(TAG, "dismissStartedNaviGuideTips");
                // The card is hidden only while attached; once detached, the field is already null
                // and nothing happens.
                if (tipCardView != null && tipCardView.isShowing()) {
                    ViewManager.getInstance().hideView(tipCardView);
                }
            }

            @Override
            public void showGroupBuyView(String groupBuyData) {
                AILog.d(TAG, "showGroupBuyView");
                // TextUtils.isEmpty rejects both null and the empty string. A new group-buy view
                // is built on each call and not stored in a field.
                if (!TextUtils.isEmpty(groupBuyData)) {
                    AINaviGroupBuyView groupBuyView = new AINaviGroupBuyView(getContext());
                    groupBuyView.loadGroupBuyData(groupBuyData);
                } else {
                    AILog.d(TAG, "showGroupBuyView -> group buy data is null.");
                }
            }
        });

    }

    /**
     * Returns the cached dialog, or creates one and registers a detach listener that clears the
     * field, so a dialog removed from the window is rebuilt on the next call.
     */
    private AINaviDialogView getDialogView() {
        if (dialogView == null) {
            AILog.d(TAG, "getDialogView new");
            dialogView = new AINaviDialogView(getContext());
            dialogView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    AILog.d(TAG, "onViewAttachedToWindow " + v.getClass().getSimpleName());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    AILog.d(TAG, "onViewDetachedFromWindow " + v.getClass().getSimpleName());
                    dialogView.removeOnAttachStateChangeListener(this);
                    dialogView = null;
                }
            });
        }
        return dialogView;
    }


    /**
     * Only levels 2 and 3 return false. Level 1 and any other value fall through with the default
     * true, e.g. level 0 returns true.
     */
    protected boolean isDoAnim() {
        boolean ret = true;
        int animLevel = com.quavador.widget.anim.util.AnimationUtils.getInstance(getContext()).getAnimationLevel();
        switch (animLevel) {
            case 1: // 开启全部动画
                ret = true;
                break;
            case 2: // 简化动画
            case 3:
                ret = false;
                break;
        }
        AILog.d(TAG, "isDoAnim ret=" + ret);
        return ret;
    }

    /**
     * Runs from the constructor; when animations are off, no map view is created.
     */
    private void preInitMapView(Context mContext) {
        if (isDoAnim()) {
            // 初始化地图
            AILog.d(TAG, "preInitMapView");
            // The map view is created, taken through onCreate with an empty Bundle, and destroyed
            // at once, so no map instance is kept after this call.
            AMapView aMapView = new AMapView(mContext);
            aMapView.onCreate(new Bundle());
            AILog.d(TAG, "preInitMapView onCreate end");
            aMapView.onDestroy();
        }
    }

}
