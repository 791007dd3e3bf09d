/*
 * Forwards navigation UI callbacks, received through an AIDL Binder stub, to the view objects held
 * by this class. Each callback reads the current view into a final local and, if it is non-null,
 * posts a ThreadTask through MainThreadPool.execUiTask, so the view method runs in that task
 * rather than on the Binder thread that delivered the call. Arguments given as JSON strings are
 * deserialized inside the task with the adapters from NaviBeanAdapterHolder. If parsing fails, the
 * view is usually not called. remoteView receives every callback except
 * onQueryNaviReportKeyResult, which is the only one that uses reportRemoteView. Callbacks that
 * arrive before the matching setter has stored a view are dropped without any log.
 */
package com.quavador.uisdk.navi;

import android.os.RemoteException;

import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.navi.AiNaviUIClientInterface;
import com.quavador.uiintegrate.uicontract.navi.adapter.NaviBeanAdapterHolder;
import com.quavador.uiintegrate.uicontract.navi.bean.LatLng;
import com.quavador.uiintegrate.uicontract.navi.bean.NaviNotification;
import com.quavador.uiintegrate.uicontract.navi.bean.Poi;
import com.quavador.uiintegrate.uicontract.navi.bean.RoadCondition;
import com.quavador.uiintegrate.uicontract.navi.bean.SearchResult;
import com.quavador.uisdk.basic.task.MainThreadPool;
import com.quavador.uisdk.basic.task.ThreadTask;
import com.quavador.uisdk.navi.view.AbsNaviRemoteView;
import com.quavador.uisdk.navi.view.AbsNaviReportRemoteView;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收导航UI回调，并在主线程分发给对应视图
 */
final class AiNaviUiCallBackImpl
        extends AiNaviUIClientInterface.Stub {

  /**
   * Used as the tag of the AILog warnings written when a JSON payload yields no bean.
   */
  private String TAG = "AiNaviUiCallBackImpl";

  /**
   * Both fields are read by the callbacks on Binder threads and assigned through the setters
   * below; each callback reads a field once, so later assignments do not affect tasks already
   * posted.
   */
  private AbsNaviRemoteView remoteView;
  private AbsNaviReportRemoteView reportRemoteView;

  /**
   * Passing null makes later remoteView callbacks no-ops, but tasks already queued still run
   * against the view captured when they were posted.
   */
  void setNaviView(AbsNaviRemoteView remoteView) {
    this.remoteView = remoteView;
  }

  /**
   * Affects only onQueryNaviReportKeyResult; remoteView callbacks ignore this field entirely.
   */
  void setNaviReportView(AbsNaviReportRemoteView reportRemoteView) {
    this.reportRemoteView = reportRemoteView;
  }

  @Override public void jumpNaviIni() throws RemoteException {
    // The field is copied to a final local so the anonymous task can capture it and the null check
    // and the later call see the same object even if setNaviView runs in between.
    final AbsNaviRemoteView remoteView = this.remoteView;
    if (remoteView != null) {
      MainThreadPool.execUiTask(new ThreadTask("AiNaviUiCallBackImpl#jumpNaviIni") {
        @Override protected void doInExecute() {
          remoteView.jumpNaviIni();
        }
      });
    }
  }

  /**
   * loadStatus is passed through as a raw string without parsing.
   */
  @Override public void showLoadView(final String loadStatus) throws RemoteException {
    final AbsNaviRemoteView remoteView = this.remoteView;
    if (remoteView != null) {
      MainThreadPool.execUiTask(new ThreadTask("AiNaviUiCallBackImpl#showLoadView") {
        @Override protected void doInExecute() {
          remoteView.showLoadView(loadStatus);
        }
      });
    }
  }

    @Override
    public void showSearchResultView(final String searchResultJson) throws RemoteException {
        final AbsNaviRemoteView remoteView = this.remoteView;
        if (remoteView != null) {
            MainThreadPool.execUiTask(new ThreadTask("AiNaviUiCallBackImpl#showSearchResultView") {
                @Override
                protected void doInExecute() {
                    // Parsing happens inside the posted task, so a malformed payload is only
                    // detected when the task runs, after this Binder call has already returned.
                    SearchResult searchResult = null;
                    try {
                        searchResult = NaviBeanAdapterHolder.getSearchResultAdapter().deserialize(new JSONObject(searchResultJson));
                    } catch (JSONException e) {
                        // After the stack trace is printed, searchResult stays null and the else
                        // branch logs a warning. For example, a payload of "abc" makes the
                        // JSONObject constructor throw, and neither showList nor
                        // showSearchResultView runs.
                        e.printStackTrace();
                    }
                    // A null result also covers the adapter itself returning null for well-formed
                    // JSON.
                    if (searchResult != null) {
                        // The list is filled from the result's POIs, current page index and
                        // selected item index before the full result is handed to the view, so
                        // showSearchResultView runs after showList.
                        remoteView.showList(searchResult.getLstOfPoi(), searchResult.getCurrentPageIndex(), searchResult.getCurrentSelectItemIndex());
                        remoteView.showSearchResultView(searchResult);
                    } else {
                        AILog.w(TAG, "showSearchResultView parse null!");
                    }
                }
            });
        }
    }

    /**
     * Performs the same parsing and the same showList call as showSearchResultView; only the final
     * view method and the warning text differ.
     */
    @Override
    public void onListDataUpdate(final String searchResultJson)
            throws RemoteException {
        final AbsNaviRemoteView remoteView = this.remoteView;
        if (remoteView != null) {
            MainThreadPool.execUiTask(new ThreadTask("AiNaviUiCallBackImpl#onListDataUpdate") {
                @Override
                protected void doInExecute() {

                    SearchResult searchResult = null;
                    try {
                        searchResult = NaviBeanAdapterHolder.getSearchResultAdapter().deserialize(new JSONObject(searchResultJson));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (searchResult != null) {
                        // showList is called here as well, so a list update rebuilds the list with
                        // the new page and selection indices before onListDataUpdate sees the
                        // result.
                        remoteView.showList(searchResult.getLstOfPoi(), searchResult.getCurrentPageIndex(), searchResult.getCurrentSelectItemIndex());
                        remoteView.onListDataUpdate(searchResult);
                    } else {
                        AILog.w(TAG, "onListDataUpdate parse null!");
                    }

                }
            });
        }
    }

  /**
   * Parses a single Poi with the Poi adapter; a failed parse logs a warning and shows nothing.
   */
  @Override public void showRouteDestView(final String destPoiJson) throws RemoteException {
    final AbsNaviRemoteView remoteView = this.remoteView;
    if (remoteView != null) {
      MainThreadPool.execUiTask(new ThreadTask("AiNaviUiCallBackImpl#showRouteDestView") {
        @Override protected void doInExecute() {

            Poi poi = null;
            try {
                poi = NaviBeanAdapterHolder.getPoiAdapter().deserialize(new JSONObject(destPoiJson));
            } catch (JSONException e) {
                e.printStackTrace();
            } if (poi != null) {
                remoteView.showRouteDestView(poi);
            } else {
                AILog.w(TAG, "showRouteDestView parse null!");
            }
        }
      });
    }
  }

  /**
   * routeIntent is forwarded unchanged; its meaning is defined by the view.
   */
  @Override
  public void showRoutePathSelectGuide(final int routeIntent) throws RemoteException {
    final AbsNaviRemoteView remoteView = this.remoteView;
    if (remoteView != null) {
      MainThreadPool.execUiTask(new ThreadTask("AiNaviUiCallBackImpl#showRoutePathSelectGuide") {
        @Override protected void doInExecute() {
          remoteView.showRoutePathSelectGuide(routeIntent);
        }
      });
    }
  }

  @Override public void dismissRoutePathSelectGuide() throws RemoteException {
    final AbsNaviRemoteView remoteView = this.remoteView;
    if (remoteView != null) {
        MainThreadPool.execUiTask(new ThreadTask("AiNaviUiCallBackImpl#dismissRoutePathSelectGuide") {
        @Override protected void doInExecute() {
          remoteView.dismissRoutePathSelectGuide();
        }
      });
    }
  }

  /**
   * opt is forwarded as a raw string without parsing.
   */
  @Override public void dealRouteCodeDownTask(final String opt) throws RemoteException {
    final AbsNaviRemoteView remoteView = this.remoteView;
    if (remoteView != null) {
      MainThreadPool.execUiTask(new ThreadTask("AiNaviUiCallBackImpl#dealRouteCodeDownTask") {
        @Override protected void doInExecute() {
          remoteView.dealRouteCodeDownTask(opt);
        }
      });
    }
  }

    @Override
    public void showTrafficView(final String roadConditionBeanJson)
            throws RemoteException {
        final AbsNaviRemoteView remoteView = this.remoteView;
        if (remoteView != null) {
            MainThreadPool.execUiTask(new ThreadTask("AiNaviUiCallBackImpl#showTrafficView") {
                @Override
                protected void doInExecute() {
                    RoadCondition roadCondition = null;
                    try {
                        // Uses the RoadCondition adapter; on failure the traffic view is not shown
                        // and a warning is logged.
                        roadCondition = NaviBeanAdapterHolder.getRoadConditionAdapter().deserialize(new JSONObject(roadConditionBeanJson));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (roadCondition != null) {
                        remoteView.showTrafficView(roadCondition);
                    } else {
                        AILog.w(TAG, "showTrafficView parse null!");
                    }
                }
            });
        }
    }

  /**
   * Both string arguments pass through unchanged and in the same order.
   */
  @Override public void showCommonSiteGuide(final String type, final String setOrModify)
      throws RemoteException {
    final AbsNaviRemoteView remoteView = this.remoteView;
    if (remoteView != null) {
      MainThreadPool.execUiTask(new ThreadTask("AiNaviUiCallBackImpl#showCommonSiteGuide") {
        @Override protected void doInExecute() {
          remoteView.showCommonSiteGuide(type, setOrModify);
        }
      });
    }
  }

  @Override public void dismissParkRecommendView() throws RemoteException {
    final AbsNaviRemoteView remoteView = this.remoteView;
    if (remoteView != null) {
      MainThreadPool.execUiTask(new ThreadTask("AiNaviUiCallBackImpl#dismissParkRecommendView") {
        @Override protected void doInExecute() {
          remoteView.dismissParkRecommendView();
        }
      });
    }
  }

  @Override public void addPromptItem() throws RemoteException {
    final AbsNaviRemoteView remoteView = this.remoteView;
    if (remoteView != null) {
      MainThreadPool.execUiTask(new ThreadTask("AiNaviUiCallBackImpl#addPromptItem") {
        @Override protected void doInExecute() {
          remoteView.addPromptItem();
        }
      });
    }
  }

  @Override public void removePromptItem() throws RemoteException {
    final AbsNaviRemoteView remoteView = this.remoteView;
    if (remoteView != null) {
      MainThreadPool.execUiTask(new ThreadTask("AiNaviUiCallBackImpl#removePromptItem") {
        @Override protected void doInExecute() {
          remoteView.removePromptItem();
        }
      });
    }
  }

  /**
   * Follows the same parse-or-warn pattern, using the NaviNotification adapter.
   */
  @Override public void showNaviNotification(final String notificationJson)
      throws RemoteException {
    final AbsNaviRemoteView remoteView = this.remoteView;
    if (remoteView != null) {
      MainThreadPool.execUiTask(new ThreadTask("AiNaviUiCallBackImpl#showNaviNotification") {
        @Override protected void doInExecute() {
            NaviNotification notification = null;
            try {
                notification = NaviBeanAdapterHolder.getNaviNotificationAdapter().deserialize(new JSONObject(notificationJson));
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (notification != null) {
                remoteView.showNaviNotification(notification);
            } else {
                AILog.w(TAG, "showNaviNotification parse null!");
            }
        }
      });
    }
  }

  /**
   * Dismissal uses only an int type with no parsing, so it can run even if the matching
   * showNaviNotification failed to parse.
   */
  @Override public void dismissNaviNotification(final int naviNotificationType)
      throws RemoteException {
    final AbsNaviRemoteView remoteView = this.remoteView;
    if (remoteView != null) {
      MainThreadPool.execUiTask(new ThreadTask("AiNaviUiCallBackImpl#dismissNaviNotification") {
        @Override protected void doInExecute() {
          remoteView.dismissNaviNotification(naviNotificationType);
        }
      });
    }
  }

    @Override
    public void showStartedNaviGuideTips(final List<String> data, final String latLng)
            throws RemoteException {
        final AbsNaviRemoteView remoteView = this.remoteView;
        if (remoteView != null) {
            MainThreadPool.execUiTask(new ThreadTask("AiNaviUiCallBackImpl#showStartedNaviGuideTips") {
                @Override
                protected void doInExecute() {
                    // Unlike the other parsing callbacks, this one has no null check on the bean:
                    // the view is called even when parsing fails.
                    LatLng bean = null;
                    try {
                        bean = NaviBeanAdapterHolder.getLatLngAdapter().deserialize(new JSONObject(latLng));
                    } catch (JSONException e) {
                        // Parsing continues past this catch, so a bad latLng string leads to
                        // showStartedNaviGuideTips(data, null).
                        e.printStackTrace();
                    }
                    // data is the list received from the Binder call, forwarded without
                    // inspection; the view must accept a null LatLng.
                    remoteView.showStartedNaviGuideTips(data, bean);
                }
            });
        }
    }

  /**
   * key is forwarded as is; any lookup it implies happens in the view.
   */
  @Override public void showDriveTrack(final String key) throws RemoteException {
    final AbsNaviRemoteView remoteView = this.remoteView;
    if (remoteView != null) {
      MainThreadPool.execUiTask(new ThreadTask("AiNaviUiCallBackImpl#showDriveTrack") {
        @Override protected void doInExecute() {
          remoteView.showDriveTrack(key);
        }
      });
    }
  }

  @Override public void dismissStartedNaviGuideTips() throws RemoteException {
    final AbsNaviRemoteView remoteView = this.remoteView;
    if (remoteView != null) {
      MainThreadPool.execUiTask(new ThreadTask("AiNaviUiCallBackImpl#dismissStartedNaviGuideTips") {
        @Override protected void doInExecute() {
          remoteView.dismissStartedNaviGuideTips();
        }
      });
    }
  }

  /**
   * Only callback routed to reportRemoteView, so it works with a null remoteView and is dropped
   * when only remoteView is set.
   */
  @Override public void onQueryNaviReportKeyResult(final String result) throws RemoteException {
    final AbsNaviReportRemoteView reportRemoteView = this.reportRemoteView;
    if (reportRemoteView != null) {
      MainThreadPool.execUiTask(new ThreadTask("AiNaviUiCallBackImpl#onQueryNaviReportKeyResult") {
        @Override protected void doInExecute() {
          reportRemoteView.onQueryNaviReportKeyResult(result);
        }
      });
    }
  }

    /**
     * groupBuyData goes to the view as a raw string; no adapter parses it here.
     */
    @Override
    public void showGroupBuyView(final String groupBuyData) throws RemoteException {
        final AbsNaviRemoteView remoteView = this.remoteView;
        if (remoteView != null) {
            MainThreadPool.execUiTask(new ThreadTask("AiNaviUiCallBackImpl#showGroupBuyView") {
                @Override
                protected void doInExecute() {
                    remoteView.showGroupBuyView(groupBuyData);
                }
            });
        }
    }

    /**
     * Uses the same Poi adapter as showRouteDestView but routes the parsed point to a different
     * view method.
     */
    @Override
    public void showGotoPointTrafficView(final String poiJson) throws RemoteException {
        final AbsNaviRemoteView remoteView = this.remoteView;
        if (remoteView != null) {
            MainThreadPool.execUiTask(new ThreadTask("AiNaviUiCallBackImpl#showGotoPointTrafficView") {
                @Override
                protected void doInExecute() {
                    Poi poi = null;
                    try {
                        poi = NaviBeanAdapterHolder.getPoiAdapter().deserialize(new JSONObject(poiJson));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // A null poi, from a JSON error or a null adapter result, logs a warning and
                    // skips the view.
                    if (poi != null) {
                        remoteView.showGotoPointTrafficView(poi);
                    } else {
                        AILog.w(TAG, "showGotoPointTrafficView parse null!");
                    }
                }
            });
        }
    }
}
