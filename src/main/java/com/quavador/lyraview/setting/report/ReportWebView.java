/*
 * Shows a driving-track H5 page inside a singleton dialog view backed by one WebView, and draws a
 * cloud track on it once a key is known. preloadH5Map loads the page after a 3 s delay, and
 * onQueryNaviReportKey asks AiNavi for a key and arms a 5 s timeout. The key arrives through
 * reportRemoteView, which cancels the timeout and pushes the key into the page through
 * nativeCallJs. onPageFinished pushes a stored key too, so the key and the page may finish in
 * either order. Page state comes back through the jsCallJava bridge; failures or the timeout raise
 * an error dialog that closes itself and simulates a back key. All delayed work runs on mHandler,
 * and onDestroy tears everything down and clears the singleton.
 */
package com.quavador.lyraview.setting.report;

import android.annotation.SuppressLint;
import android.app.Instrumentation;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.quavador.integrate.contract.internal.util.AssetsUtil;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyraview.setting.dialog.CustomDialog;
import com.quavador.lyraview.setting.report.basic.ReportOtherUtil;
import com.quavador.lyraview.setting.report.dialog.OnDialogClickListener;
import com.quavador.lyraview.setting.report.dialog.ReportCreatingView;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.uisdk.navi.AiNavi;
import com.quavador.uisdk.navi.view.AbsNaviReportRemoteView;
import com.quavador.widget.anim.util.AnimationUtils;

import org.json.JSONObject;

/**
 * 巡航轨迹模块具体业务实现类
 */
public class ReportWebView extends BaseDialogView {
    private static final String TAG = "ReportWebView";
    private static ReportWebView instance;

    private ReportWebView(Context context) {
        super(context);
        // When the WebView is disabled, no view is added, mWebView stays null and no listener is
        // registered with AiNavi, so no key result can reach this view.
        if (!isEnableWebView()) {
            AILog.w(TAG, "[ReportWebView] -> low memory disable track WebView.");
            return;
        }
        addView(createWebView());
        //设置巡航轨迹监听
        AiNavi.getInstance().setNaviReportRemoteViewImpl(reportRemoteView);
    }

    /**
     * Creates the view lazily on the first call; the context passed later is ignored until
     * onDestroy sets instance back to null.
     */
    public static ReportWebView getInstance(Context context) {
        if (instance == null) {
            instance = new ReportWebView(context);
        }
        return instance;
    }

    /**
     * Maps the global animation level to a yes/no choice: level 1 gives true, levels 2 and 3 give
     * false, and any other level keeps the default true. It is checked again at each entry point,
     * not only in the constructor.
     */
    public boolean isEnableWebView() {
        boolean ret = true;
        int animLevel = AnimationUtils.getInstance(mContext).getAnimationLevel();
        switch (animLevel) {
            case 1:
                ret = true;
                break;
            case 2:
            case 3:
                ret = false;
                break;
            default:
                break;
        }
        AILog.d(TAG, "isDoAnim ret=" + ret);
        return ret;
    }


    private WebView mWebView;

    /**
     * 接收查询轨迹参数的key
     */
    private AbsNaviReportRemoteView reportRemoteView = new AbsNaviReportRemoteView() {
        @Override
        public void onQueryNaviReportKeyResult(String result) {

            // Called by AiNavi once the key request from onQueryNaviReportKey completes.
            AILog.d(TAG, "[onQueryNaviReportKeyResult]  =>  result=" + result);

            // 清除超时runnable
            mHandler.removeCallbacks(queryKeyTimeout);

            // 获取到key
            trackKey = result;

            // 调用js估迹接口SDK返回的 key，则开始绘制云端轨迹
            onCallJsLoadTrack(trackKey);
        }
    };

    /**
     * Empty means no key yet; onQueryNaviReportKey resets it so onPageFinished never pushes a key
     * from an earlier request.
     */
    private String trackKey = "";

    /**
     * Bound to the main looper, so the preload, reload, timeout and error-dialog work all run on
     * the UI thread, where WebView and dialog calls must happen.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    // 引用线上预发地址
    private final String prop_ro_drive_track_release_url = "ro_drive_track_release_url";
    // 内置线上母地址
    private final String h5Url = "https://track.example/driving_track.html";

    // 引用线上开发日常地址 (目前未使用)
    private final String prop_ro_drive_track_debug_url = "ro_drive_track_debug_url";
    // 内置线上母地址
    private final String debugH5Url = "https://track.example/driving_track.html";


    /**
     * 页面加载是否出错
     */
    private boolean isLoadError = false;

    /**
     * 地图是否渲染完成
     */
    private boolean isLoadMapComplete = false;

    /**
     * 延迟3秒预加载地图页面
     */
    public void preloadH5Map(final double lng, final double lat) {

        // Each call posts its own runnable, so two calls within 3 s load the page twice.
        if (!isEnableWebView()) {
            AILog.w(TAG, "[preloadH5Map] -> low memory disable track WebView.");
            return;
        }

        AILog.d(TAG, "[preloadH5Map]  =>  lng=" + lng + ", lat=" + lat);
        isLoadError = false;
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Reads the URL from the property, falling back to h5Url when the property is not
                // set.
                String assembleTempUrl = AssetsUtil.readProp(mContext, prop_ro_drive_track_release_url, h5Url);

                // Coordinates are appended when either one is non-zero: lng=120.1, lat=30.2 gives
                // "?lng=120.1&lat=30.2", lng=0, lat=30.0 still appends, and 0,0 loads the bare
                // URL.
                if (lng != 0 || lat != 0) {
                    assembleTempUrl += ("?lng=" + lng + "&lat=" + lat);
                }
                AILog.d(TAG, "[preloadH5Map] =>  assembleTempUrl=" + assembleTempUrl);
                mWebView.loadUrl(assembleTempUrl);
            }
        }, 3000);
    }

    /**
     * 发请求获取轨迹参数的key
     *
     * @param reportInfoJson 上报轨迹的信息
     */
    public void onQueryNaviReportKey(String reportInfoJson) {

        // With the WebView disabled, the error dialog is shown at once instead of waiting for the
        // timeout.
        if (!isEnableWebView()) {
            AILog.w(TAG, "[onQueryNaviReportKey] -> low memory disable track WebView.");
            onErrorToShowTips("onQueryNaviReportKey");
            return;
        }

        AILog.d(TAG, "[onQueryNaviReportKey] -> param=" + reportInfoJson);
        trackKey = "";

        // The request is sent before the timeout is armed; removing any pending timeout first
        // keeps only one running, so a repeated query restarts the 5 s window.
        AiNavi.getInstance().onQueryNaviReportKey(reportInfoJson);
        mHandler.removeCallbacks(queryKeyTimeout);
        mHandler.postDelayed(queryKeyTimeout, 5 * 1000);
    }

    /**
     * 获取key超时，直接结束轨迹，不再绘制
     */
    private Runnable queryKeyTimeout = new Runnable() {
        @Override
        public void run() {
            // Fires only if onQueryNaviReportKeyResult did not remove it within 5 s.
            AILog.e(TAG, "[queryKeyTimeout] -> exec query key timeout runnable.");
            // 直接结束轨迹，不再绘制
            onErrorToShowTips("timeout");
        }
    };

    /**
     * 初始化 webView
     *
     * @return WebView
     */
    @SuppressLint("JavascriptInterface")
    private WebView createWebView() {
        // Built at most once per instance; later calls return the same WebView.
        if (mWebView == null) {
            mWebView = new WebView(getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            mWebView.setLayoutParams(lp);
            // A colour value of 0 makes the background fully transparent, so the dialog behind
            // shows through until the page paints.
            mWebView.setBackgroundColor(0);
            initWebView(mWebView);
            initWebSettings(mWebView);
        }
        return mWebView;
    }

    /**
     * 初始化webview的属性
     */
    void initWebView(WebView webView) {

        // The result is a hardware layer on API 19 and above and a software layer below;
        // initWebSettings applies the same choice again.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Android 5.0 以上系统使用 hardware 加速
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4 系统使用 hardware 加速
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            //4.4 以下系统使用 software 加速
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // The page reaches the Javascript instance below under the global name jsCallJava.
        webView.addJavascriptInterface(new Javascript(), "jsCallJava");

        webView.setWebViewClient(new WebViewClient() {

            public void onPageStarted(WebView view, String url, Bitmap favicon) {
            }

            /**
             * 旧版 API 的加载错误回调
             */
            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // A failed load is reloaded after 5 s only when the dialog type is
                // STABLE_PRE_LOAD, but the error flag is set in every case.
                super.onReceivedError(view, errorCode, description, failingUrl);
                AILog.e(TAG, "[onReceivedError] =>  errorCode=" + errorCode);
                if (getType() == DialogType.STABLE_PRE_LOAD) {
                    reloadDelayed(5000);
                }

                // 视为load地图错误，有后续拦截检查流程
                isLoadError = true;
            }

            /**
             * 新版 API 的加载错误回调
             */
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request,
                                        WebResourceError error) {
                // Unlike the older callback, this one sets isLoadError only for main-frame
                // requests while the type is STABLE_PRE_LOAD; other failures are ignored.
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        AILog.e(TAG, "[onReceivedError] => load error");
                    }
                    if (request.isForMainFrame()
                            && getType() == DialogType.STABLE_PRE_LOAD) {
                        reloadDelayed(5500);
                        // 视为load地图错误，有后续拦截检查流程
                        isLoadError = true;
                    }
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // The key may arrive before the page has loaded; in that order the push from
                // onQueryNaviReportKeyResult can be lost, so the stored key is pushed again here.
                AILog.d(TAG, "[onPageFinished] => url=" + url);

                // 未出错，同时内置 key 有值，则绘制云端轨迹
                if (!isLoadError) {
                    if (!TextUtils.isEmpty(trackKey)) {
                        // 调用js估迹接口SDK返回的 key，则开始绘制云端轨迹
                        onCallJsLoadTrack(trackKey);
                    }
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AILog.d(TAG, "[shouldOverrideUrlLoading] => url=" + url);
                return super.shouldOverrideUrlLoading(view, url);
            }

            /**
             * 延迟重新刷新页面，重新刷新已经缓存的页面
             *
             * @param delayMillis reload 延迟
             */
            private void reloadDelayed(long delayMillis) {
                // Reload runs on the main handler, so onDestroy cancels any pending reload.
                AILog.d(TAG, "[reloadDelayed] =>  delayMillis=" + delayMillis);
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mWebView.reload();
                    }
                }, delayMillis);
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult result) {
                // Returning true marks page alerts as handled, so no alert dialog is ever shown.
                return true;
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                AILog.d(TAG, "[onReceivedTitle] => title=" + title);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                AILog.d(TAG, "[onProgressChanged] => newProgress=" + newProgress);
            }

        });
    }


    class Javascript {
        public Javascript() {
        }

        @JavascriptInterface
        public void loadH5StateCallback(int state, String msg) {
            // Called by the page on the WebView's JavaScript bridge thread, not the UI thread,
            // which is why failures go through onErrorToShowTips and its post to mHandler.
            AILog.d(TAG, "[loadH5StateCallback] => state=" + state + ", msg=" + msg);

            // Both flags are reset on every callback, so isLoadMapComplete describes only the
            // latest state: only the first case sets it true, and the failure cases and unknown
            // codes leave it false.
            isLoadError = false;
            // 标识地图渲染完成
            isLoadMapComplete = false;

            switch (state) {

                case 90011:

                    isLoadMapComplete = true;

                    break;

                case 90022:

                    // This and the next two cases end the flow the same way and differ only in the
                    // logged reason.
                    AILog.e(TAG, "[loadH5StateCallback] => req server fail. errMsg=" + msg);
                    // 直接结束轨迹，不再绘制
                    onErrorToShowTips("server fail");

                    break;

                case 90110:

                    AILog.e(TAG, "[loadH5StateCallback] => global js fail. errMsg=" + msg);
                    // 直接结束轨迹，不再绘制
                    onErrorToShowTips("js error");

                    break;

                case 90111:

                    AILog.e(TAG, "[loadH5StateCallback] => data fail. errMsg=data incomplete");
                    // 直接结束轨迹，不再绘制
                    onErrorToShowTips("data incomplete");

                    break;

                // Unknown states are ignored apart from the flag reset above.
                default:
                    break;
            }
        }
    }

    public boolean isLoadMapComplete() {
        return isLoadMapComplete;
    }

    void initWebSettings(WebView webView) {
        // Cache mode is chosen once, when the WebView is created, and is not updated if the
        // network state changes later.
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        // 设置支持缩放
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setSavePassword(false);
        // With no network, LOAD_CACHE_ELSE_NETWORK lets a page cached by an earlier visit still
        // open offline.
        if (ReportOtherUtil.isNetworkAvailable(getContext())) {
            //根据cache-control决定是否从网络上取数据
            mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);

        } else {
            //没网，则从本地获取，即离线加载
            mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //Android 5.0 以上系统使用 hardware 加速
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            //4.4 系统使用 hardware 加速
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            //4.4 以下系统使用 software 加速
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // 字体缩放固定为100%
        mWebSettings.setTextZoom(100);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setSupportMultipleWindows(false);
        mWebSettings.setBlockNetworkImage(false);
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // File access is on, but pages loaded from file URLs may not read other files or other
        // origins on API 16 and above.
        mWebSettings.setAllowFileAccess(true);
        if (Build.VERSION.SDK_INT >= 16) {
            mWebSettings.setAllowFileAccessFromFileURLs(false);
            mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        } else {
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }

        mWebSettings.setLoadWithOverviewMode(false);
        mWebSettings.setUseWideViewPort(false);
        // DOM storage is on for the page's own script state, and geolocation is on as well.
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setNeedInitialFocus(true);
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setDefaultFontSize(16);
        mWebSettings.setMinimumFontSize(12);
        mWebSettings.setGeolocationEnabled(true);

    }

    /**
     * 返回页面加载是否出错
     */
    public boolean isLoadError() {
        AILog.d(TAG, "[isLoadError] -> isLoadError=" + isLoadError);
        return isLoadError;
    }

    /**
     * Kept so that a second error while the dialog is open does not stack another dialog.
     */
    private CustomDialog errorDialog;

    private void onErrorToShowTips(String from) {
        AILog.e(TAG, "[onErrorToShowTips] -> from=" + from);
        // Posted to the main handler because callers include the JavaScript bridge thread and the
        // timeout runnable.
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                showErrorDialog();
            }
        });
    }

    private void showErrorDialog() {
        // Errors arriving while the dialog is open, such as a timeout after a page failure, are
        // only logged.
        if (errorDialog != null && errorDialog.isShowing()) {
            AILog.d(TAG, "[showErrorDialog] -> dialog already is showing.");
        } else {
            ReportCreatingView errorView = new ReportCreatingView(getContext());
            errorDialog = new CustomDialog(getContext(), errorView);
            errorDialog.show();
            // Returning true for every key consumes all key events while the dialog is open; only
            // the back key dismisses it and leaves the view.
            errorDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK) {
                        errorDialog.dismiss();
                        onBack();
                    }
                    return true;
                }
            });
            // OK and cancel act the same way: dismiss the dialog, then close this view with a
            // simulated back key.
            errorView.setOnDialogClickListener(new OnDialogClickListener() {
                @Override
                public void onOkClick() {
                    errorDialog.dismiss();
                    onBack();
                }

                @Override
                public void onCancelClick() {
                    errorDialog.dismiss();
                    onBack();
                }
            });
        }
    }

    /**
     * 调取 js 代码动态展示云端轨迹
     */
    private void onCallJsLoadTrack(String key) {
        // key 作为 JS 字符串字面量转义后传入
        mWebView.loadUrl("javascript:nativeCallJs(\"onNavigateFinish\", " + JSONObject.quote(String.valueOf(key)) + ")");
    }

    /**
     * 模拟返回按键
     */
    private void onBack() {
        AILog.d(TAG, "[onBack]");
        // Instrumentation.sendKeyDownUpSync throws when called on the app's main thread, so the
        // key is injected from a new worker thread. Failures are only logged.
        new Thread() {
            @Override
            public void run() {
                try {
                    Instrumentation inst = new Instrumentation();
                    inst.sendKeyDownUpSync(KeyEvent.KEYCODE_BACK);
                } catch (Exception e) {
                    e.printStackTrace();
                    AILog.e("Exception when onBack", e.toString());
                }
            }
        }.start();
    }


    @Override
    public DialogType getType() {
        // Because this returns UNKNOWN, the STABLE_PRE_LOAD reload branches in the error callbacks
        // depend on this value.
        return DialogType.UNKNOWN;
    }

    @Override
    public String getEventTag() {
        return null;
    }

    @Override
    public void onDestroy() {
        // 释放资源
        if (mWebView != null) {
            // 1. 停止加载，移除回调
            mWebView.stopLoading();
            // The clients are detached first so no page or error callback touches the fields while
            // the WebView is being torn down.
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);

            // 2. 清除历史纪录,清空缓存
            mWebView.clearHistory();
            mWebView.clearCache(true);

            // 3. 清空为可用状态
            mWebView.loadUrl("about:blank");
            // about:blank is loaded before destroy so the old page stops running script and
            // releases its content.
            mWebView.freeMemory();
            mWebView.pauseTimers();

            // 4. 彻底销毁webview
            mWebView.destroy();
            // Clearing the reference matters because createWebView rebuilds only when mWebView is
            // null.
            mWebView = null;
        }

        // 移除巡航轨迹监听及未执行的延迟任务
        AiNavi.getInstance().setNaviReportRemoteViewImpl(null);
        // Passing null removes every pending runnable on the handler: the preload, reloads, the
        // key timeout and queued error dialogs.
        mHandler.removeCallbacksAndMessages(null);

        // Cleared last so the next getInstance builds a fresh view with a new WebView and
        // registers the listener again.
        instance = null;
    }
}
