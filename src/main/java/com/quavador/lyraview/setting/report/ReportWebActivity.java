/*
 * Shows the view returned by ReportWebView.getInstance as the whole screen, preloads the map page,
 * then passes the report string to onQueryNaviReportKey. onDestroy forwards to the view before the
 * activity is torn down.
 */
package com.quavador.lyraview.setting.report;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.ViewGroup;

import com.quavador.lyra.ailog.AILog;

/**
 * 行驶报告轨迹页：承载 ReportWebView，加载地图页并按传入的报告（extra "data"）查询轨迹 key
 */
public class ReportWebActivity extends AppCompatActivity {
    private static final String TAG = "ReportWebActivity";
    private ReportWebView reportWebView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String data = getIntent().getStringExtra("data");
        AILog.d(TAG, "onCreate data=" + data);
        reportWebView = ReportWebView.getInstance(this);
        // A view can have only one parent, and setContentView would throw if this instance were
        // still attached elsewhere, so it is detached first.
        if (reportWebView.getParent() instanceof ViewGroup) {
            ((ViewGroup) reportWebView.getParent()).removeView(reportWebView);
        }
        setContentView(reportWebView);
        // The report carries no coordinates, so the page is loaded without a centre.
        reportWebView.preloadH5Map(0, 0);
        // The "data" extra is passed on as it is, and it is null if the intent has none.
        reportWebView.onQueryNaviReportKey(data);
    }

    @Override
    protected void onDestroy() {
        reportWebView.onDestroy();
        super.onDestroy();
    }
}
