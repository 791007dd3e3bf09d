/*
 * Shows a card that holds a WebView loading a driving-track H5 page, and lets that page's
 * callbacks decide whether the card appears. One shared instance is reused. buildPreloadWindow and
 * buildNaviTipsFullWindow set a static display type before returning it, and that type controls
 * reload-on-error, auto-dismiss and what getType reports to ViewManager. The expected order is
 * onCreateView to add the WebView, then preloadH5Map to load the page after a delay, then
 * loadNaviDriveTrack to push a key into the page. The page answers through the jsCallJava bridge,
 * which calls showWindow or hideWindow on the main thread, and showWindow is blocked while
 * isLoadError is set.
 */
package com.quavador.lyra.view.navi;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.navi.base.AbsNaviBaseView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;

public class AINaviDriveTrackCardView extends AbsNaviBaseView {
    private static final String TAG = "DriveTrackCardView";

    private final String prop_ro_drive_track_debug_url = "ro_drive_track_debug_url";
    /**
     * Property key read in preloadH5Map through AssetsUtil.readProp, together with h5Url, to build
     * the page address.
     */
    private final String prop_ro_drive_track_release_url = "ro_drive_track_release_url";

    private WebView mWebView;
    /**
     * Bound to the main looper, so delayed loads, reloads and the dismiss timer all run on the UI
     * thread that WebView needs; JavascriptInterface methods are called off that thread, so the
     * bridge posts back through this handler.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * Shared instance, cleared in onDestroyView so the next build call creates a fresh view with
     * the Context passed at that time.
     */
    private static AINaviDriveTrackCardView instance;
    private final String h5Url = "https://tracks.example/driving_track.html";
    private final String debugH5Url = "https://tracks.example/driving_track.html";

    /**
     * Static, so every build call overwrites it for the shared instance and the last writer wins;
     * getType returns it.
     */
    private static DialogType thatType = DialogType.STABLE_PRE_LOAD;

    /**
     * Set by the WebViewClient error callbacks and cleared by preloadH5Map, hideWindow and every
     * bridge callback; while true, showWindow only logs.
     */
    private boolean isLoadError = false;

    /**
     * Start time of the last loadNaviDriveTrack call, in epoch milliseconds; the bridge's 90021
     * case compares elapsed time against 3000 ms.
     */
    private long h5ReqStartTime = 0L;

    private AINaviDriveTrackCardView(Context context) {
        super(context);
    }

    public static AINaviDriveTrackCardView buildPreloadWindow(Context context) {
        AILog.d(TAG, "[buildPreloadWindow]");

        thatType = DialogType.STABLE_PRE_LOAD;

        return getInstance(context);
    }

    public static AINaviDriveTrackCardView buildNaviTipsFullWindow(Context context) {
        AILog.d(TAG, "[buildNaviTipsFullWindow]");

        thatType = DialogType.NAVI_TIPS_FULL;

        return getInstance(context);
    }

    /**
     * Lazy and unsynchronized; the Context is used only on first creation, and later calls return
     * the existing instance whatever Context they pass.
     */
    private static AINaviDriveTrackCardView getInstance(Context context) {
        if (instance == null) {
            instance = new AINaviDriveTrackCardView(context);
        }
        return instance;
    }

    /**
     * 加载布局 （必须！！！）
     */
    @Override
    public void onCreateView() {
        // Passing this as root attaches the inflated layout to the view; the WebView is added
        // after it, so it fills the frame on top.
        LayoutInflater.from(getContext()).inflate(R.layout.navi_end_tip_card_view, this);

        createWebView();
        addView(mWebView);
    }

    public void preloadH5Map(final double lng, final double lat) {
        AILog.d(TAG, "[preloadH5Map]  =>  lng=" + lng + ", lat=" + lat);



        // Cleared before the new load so that an error from an earlier attempt does not block the
        // next showWindow.
        isLoadError = false;
        // The load runs 3000 ms later on the main thread, so onCreateView must have created
        // mWebView by then; onDestroyView removes this pending runnable.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                String assembleTempUrl = AssetsUtil.readProp(mContext, prop_ro_drive_track_release_url, h5Url);

                // (0, 0) is treated as no position and no query is appended; for example
                // lng=116.4, lat=39.9 gives the base URL plus "?lng=116.4&lat=39.9", using Java's
                // double-to-string form.
                if (!(lng == 0 && lat == 0)) {
                    assembleTempUrl += "?lng=" + lng + "&lat=" + lat;
                }
                AILog.d(TAG, "[preloadH5Map] =>  assembleTempUrl=" + assembleTempUrl);
                mWebView.loadUrl(assembleTempUrl);   //网页URL加载进webview
            }
        }, 3000);

    }

    // 发起请求
    public void loadNaviDriveTrack(String key) {

        AILog.d(TAG, "[loadNaviDriveTrack]  =>  key=" + key);

        // 转义后再拼入 JS 字符串
        String safeKey = key == null ? null : key.replace("\\", "\\\\").replace("\"", "\\\"");
        // Backslashes are escaped before quotes, so the backslashes added for quotes are not
        // doubled again; for example a"b arrives in JS as a\"b. A null key is concatenated as the
        // text null.
        mWebView.loadUrl("javascript:nativeCallJs(\"onNavigateFinish\", \"" + safeKey + "\")");

        // The javascript: URL runs asynchronously, so the page's reply through loadH5StateCallback
        // comes after this timestamp is set.
        h5ReqStartTime = System.currentTimeMillis();
    }

    @SuppressLint("JavascriptInterface")
    private WebView createWebView() {
        // Created only once; later calls return the same WebView with its clients and settings
        // already applied.
        if (mWebView == null) {
            mWebView = new WebView(getContext());
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
            mWebView.setLayoutParams(lp);
            // Transparent, so the inflated layout underneath shows until the page paints.
            mWebView.setBackgroundColor(Color.TRANSPARENT);
            initWebView(mWebView);
            initWebSettings(mWebView);
        }
        return mWebView;
    }

    void initWebView(WebView webView) {
        // API 19 and above use a hardware layer; below 19 a software layer is used.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < 19) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }

        // Exposes a Javascript instance to the page as the global object jsCallJava, which the
        // page uses to call loadH5StateCallback.
        webView.addJavascriptInterface(new Javascript(), "jsCallJava");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                AILog.e(TAG, "[onReceivedError] =>  errorCode=" + errorCode);



                // In preload mode a failed load is retried after 5000 ms; the error flag is set
                // whatever the type.
                if (getType() == DialogType.STABLE_PRE_LOAD) {
                    reloadDelayed(5000);
                }

                isLoadError = true;
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        AILog.e(TAG, "[onReceivedError] => load error");
                    }
                    // Only main-frame failures in preload mode schedule a 5500 ms reload and set
                    // the flag; failed subresources such as images change nothing here.
                    if (request.isForMainFrame()) {
                        //此处判断仅加载失败时回调，防止正常的页面重定向也执行reload()
                        //设置延时，避免加载失败后刷新频率过高
                        if (getType() == DialogType.STABLE_PRE_LOAD){
                            reloadDelayed(5500);
                            isLoadError = true;
                        }
                    }

                }
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                AILog.d(TAG, "[onPageFinished] => url=" + url);


                if (getType() == DialogType.STABLE_PRE_LOAD && !isLoadError) {
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {

            }


            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                AILog.d(TAG, "[shouldOverrideUrlLoading] => url=" + url);
                // Returning the default result leaves navigation to the WebView itself instead of
                // handing the URL to another app.
                return super.shouldOverrideUrlLoading(view, url);
            }

            /**延时重新加载页面**/
            private void reloadDelayed(long delayMillis) {

                AILog.d(TAG, "[reloadDelayed] =>  delayMillis=" + delayMillis);
                // Each call posts a new runnable with no deduplication, so repeated errors queue
                // several reloads; only onDestroyView removes them.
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
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // Returning true marks the alert as handled, so WebView shows no dialog of its
                // own.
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

    void initWebSettings(WebView webView) {
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        mWebSettings.setSupportZoom(true);
        mWebSettings.setBuiltInZoomControls(false);
        mWebSettings.setSavePassword(false);
        // 从网络缓存页面,连接状态不可用模式下只从缓存中加载页面
        if (AINaviDriveTrackCardView.isNetworkAvailable(mContext)) {
            // Connectivity is checked only once, when the WebView is set up; later network changes
            // do not switch the cache mode.
            mWebSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            mWebSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        if (Build.VERSION.SDK_INT >= 21) {
            // On API 21 and above, a secure page never loads plain HTTP subresources.
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT >= 19) {
            webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
        } else if (Build.VERSION.SDK_INT < 19) {
            webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
        mWebSettings.setTextZoom(100);
        mWebSettings.setDatabaseEnabled(true);
        mWebSettings.setAppCacheEnabled(true);
        mWebSettings.setLoadsImagesAutomatically(true);
        mWebSettings.setSupportMultipleWindows(false);
        // 是否阻塞加载网络图片
        mWebSettings.setBlockNetworkImage(false);
        // RenderPriority is only a hint; it sits beside the other display settings for this view.
        mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        // 允许 WebView 访问文件
        mWebSettings.setAllowFileAccess(true);
        // 配置权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            // 禁用file:// URL文件进行跨域
            mWebSettings.setAllowFileAccessFromFileURLs(false);
            mWebSettings.setAllowUniversalAccessFromFileURLs(false);
        }
        // 支持通过JS打开新窗口
        mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // 排版适应屏幕
        if (Build.VERSION.SDK_INT >= 19) {
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        } else {
            mWebSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
        // 不按概览模式缩放页面
        mWebSettings.setLoadWithOverviewMode(false);
        // 不使用宽视口
        mWebSettings.setUseWideViewPort(false);
        // 打开本地缓存提供JS调用
        mWebSettings.setDomStorageEnabled(true);
        mWebSettings.setNeedInitialFocus(true);
        // 编码
        mWebSettings.setDefaultTextEncodingName("utf-8");
        mWebSettings.setDefaultFontSize(16);
        mWebSettings.setMinimumFontSize(12);
        // 定位
        mWebSettings.setGeolocationEnabled(true);
    }

    /**
     * Normally reached through the bridge's 90021 case; ViewManager shows this shared instance
     * with the type getType reports.
     */
    public void showWindow() {
        AILog.d(TAG, "[showWindow]  =>  type=" + thatType);

        if (isLoadError){
            AILog.e(TAG, "[showWindow] => DriveTrack H5 Load Error, Non-Display");
        }else{
            ViewManager.getInstance().showView(AINaviDriveTrackCardView.this);
        }

    }

    /**
     * Both build calls return the same shared instance, so both hides target this view; because
     * buildPreloadWindow runs last, thatType is left as STABLE_PRE_LOAD afterwards.
     */
    public void hideWindow() {
        AILog.d(TAG, "[hideWindow]");
        isLoadError = false;
        ViewManager.getInstance().hideView(buildNaviTipsFullWindow(getContext()));
        ViewManager.getInstance().hideView(buildPreloadWindow(getContext()));
    }

    @Override
    protected void onAttachedToWindow() {
        // 对话框处理
        super.onAttachedToWindow();
        // Each attach restarts the 30-second dismiss timer; refreshDelayDismiss does nothing
        // outside NAVI_TIPS_FULL.
        refreshDelayDismiss();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // dismissRunnable is only ever posted in NAVI_TIPS_FULL mode, so other types have no timer
        // to remove.
        if (getType() == DialogType.NAVI_TIPS_FULL) {
            mHandler.removeCallbacks(dismissRunnable);
        }
    }

    /**
     * 如果需要的话 释放 view 占用的资源 （必须！！！）
     */
    @Override
    public void onDestroyView() {
        AILog.d(TAG, "[onDestroyView]");

        // A null token removes every pending runnable on this handler: delayed loads, reloads and
        // the dismiss timer, before the WebView is destroyed.
        mHandler.removeCallbacksAndMessages(null);
        mWebView.destroy();
        mWebView = null;
        instance = null;
    }

    /**
     * An inner, non-static class, so bridge calls read and write the outer view's isLoadError,
     * h5ReqStartTime and handler.
     */
    class Javascript {

        @JavascriptInterface
        public void loadH5StateCallback(int state, String msg) {
            AILog.d(TAG, "[loadH5StateCallback] => state=" + state + ", msg=" + msg);
            // Any page report clears the flag before the switch, so a successful bridge call
            // overrides an earlier load error; codes not listed below only clear it.
            isLoadError = false;
            switch (state) {
                // 90022 and 90111 only log, 90110 hides the card, and 90021 shows it.
                case 90022:
                    AILog.e(TAG, "[loadH5StateCallback] => req server fail. errMsg=" + msg);
                    break;
                case 90110:
                    AILog.e(TAG, "[loadH5StateCallback] => global js fail. errMsg=" + msg);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            hideWindow();
                        }
                    });
                    break;
                case 90111:
                    AILog.e(TAG, "[loadH5StateCallback] => data fail. errMsg=data incomplete");
                    break;
                case 90021:
                    // check req h5 timeout, when > 3s cancel show
                    if ((System.currentTimeMillis() - h5ReqStartTime) > 3000) {
                        AILog.e(TAG, "[loadH5StateCallback] => req server timeout. req > 3s");
                        break;
                    }

                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            showWindow();
                        }
                    });
                    break;
            }
        }
    }

    @Override
    public DialogType getType() {
        return thatType;
    }

    private void refreshDelayDismiss() {
        AILog.d(TAG, "[refreshDelayDismiss]");
        // Removing first keeps one pending dismiss at a time, so each call pushes the dismissal
        // back to a full 30000 ms from now.
        if (getType() == DialogType.NAVI_TIPS_FULL) {
            // 30s 后自动消失
            mHandler.removeCallbacks(dismissRunnable);
            mHandler.postDelayed(dismissRunnable, 30000);
        }
    }

    private Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            AILog.d(TAG, "naviDriveTrackCard window dismiss.");
            // Hides this shared instance through ViewManager, the same path that hideWindow uses.
            ViewManager.getInstance().hideView(AINaviDriveTrackCardView.this);
        }
    };

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        AILog.d(TAG, "onInterceptTouchEvent -> action=" + event.getAction());
        switch (event.getAction()) {
            // Each finger lift restarts the 30-second timer, so a card in use stays up; other
            // actions are only logged.
            case MotionEvent.ACTION_UP:
                refreshDelayDismiss();
                break;
        }
        return super.onTouchEvent(event);

    }

    /**
     * 检查网络是否可用
     *
     * @param context
     * @return
     */
    public static boolean isNetworkAvailable(Context context) {
        // Returns true once any network reports CONNECTED; a missing manager, a null array or an
        // empty array gives false.
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] info = cm.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
