/*
 * Shows the drive report screen. When the drive report setting is 1 it builds a vertical
 * RecyclerView of reports; otherwise it shows a static report-off layout. The list is loaded once
 * in the constructor through ReportDataUtil: a summary header followed by report items. Tapping an
 * item goes through onItemClick, which opens ReportWebActivity with the item serialized as JSON,
 * shows a ReportNoNetworkView dialog when the network is down, or only logs when the report
 * WebView is disabled.
 */
package com.quavador.lyraview.setting.widget;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quavador.integrate.api.business.AiLitBusiness;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyraview.android.R;
import com.quavador.lyraview.setting.dialog.CustomDialog;
import com.quavador.lyraview.setting.report.ReportWebActivity;
import com.quavador.lyraview.setting.report.ReportWebView;
import com.quavador.lyraview.setting.report.adapter.OnReportItemClickListener;
import com.quavador.lyraview.setting.report.adapter.ReportRecyclerAdapter;
import com.quavador.lyraview.setting.report.basic.ReportDataUtil;
import com.quavador.lyraview.setting.report.basic.ReportOtherUtil;
import com.quavador.lyraview.setting.report.dialog.OnDialogClickListener;
import com.quavador.lyraview.setting.report.dialog.ReportNoNetworkView;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.uiintegrate.uicontract.navi.adapter.DriveReportAdapter;
import com.quavador.uiintegrate.uicontract.navi.bean.DriveReportInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class DriveReportView extends BaseDialogView implements OnReportItemClickListener {
    private static final String TAG = "DriveReportView";
    /**
     * rv and adapter are only set on the enabled path; they stay null when the off layout is
     * shown.
     */
    private RecyclerView rv;
    private ReportRecyclerAdapter adapter;
    /**
     * Start offset passed to ReportDataUtil.getListReportLimit; nothing in this class changes it
     * from 0.
     */
    private int limitStartIndex = 0;

    public DriveReportView(Context context) {
        super(context);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);

        //行程报告未开启
        if (AiLitBusiness.getSettingManager().getInt("setting_int_key_drive_report", -1) != 1) {
            // Any value other than 1, including the -1 returned when the setting is absent, counts
            // as off; SceneRecommendView writes 0 or 1 to this key.
            addView(createReportOffView(context), layoutParams);
        }
        //行程报告已开启
        else {
            addView(createReportView(context), layoutParams);
        }
    }

    private View createReportView(Context context) {
        AILog.d(TAG, "[createReportView]");
        rv = new RecyclerView(context);
        rv.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        // The adapter gets this view as its OnReportItemClickListener, so item taps arrive in
        // onItemClick.
        rv.setAdapter(adapter = new ReportRecyclerAdapter(context, this));
        initAdapter();
        return rv;
    }

    private View createReportOffView(Context context) {
        AILog.d(TAG, "[createReportOffView]");
       // Inflated without a parent, so the layout takes the match-parent params passed to addView
       // in the constructor.
       return   LayoutInflater.from(context).inflate(R.layout.lyra_ui_drive_report_off_layout,null);
    }

    private void initAdapter() {
        List<DriveReportInfo> list = new ArrayList<DriveReportInfo>();
        // The summary header always comes first, followed by the individual reports; with no total
        // from the navigation provider the header shows zeros.
        DriveReportInfo header = ReportDataUtil.getHeaderTotalReport(getContext());
        list.add(header != null ? header : new DriveReportInfo());
        list.addAll(ReportDataUtil.getListReportLimit(getContext(), limitStartIndex));
        adapter.updateData(list);
    }

    @Override
    public DialogType getType() {
        return DialogType.UNKNOWN;
    }

    @Override
    public String getEventTag() {
        return null;
    }

    @Override
    public void onItemClick(DriveReportInfo item) {
        AILog.d(TAG, "[onItemClick] -> item=" + item.toString());
        // Checks run in order. A disabled report WebView stops everything with only a log, a
        // missing network then shows the no-network dialog, and only otherwise is the activity
        // started.
        if (!ReportWebView.getInstance(getContext()).isEnableWebView()) {
            AILog.w(TAG, "[onItemClick] -> low memory disable WebView");
        } else if (!ReportOtherUtil.isNetworkAvailable(getContext())) {
            ReportNoNetworkView view = new ReportNoNetworkView(getContext());
            // Final so the listener below can dismiss it; the OK button and outside taps both only
            // dismiss.
            final CustomDialog dialog = new CustomDialog(getContext(), view);
            dialog.show();
            view.setOnDialogClickListener(new OnDialogClickListener() {
                @Override
                public void onOkClick() {
                    dialog.dismiss();
                }

                @Override
                public void onCancelClick() {
                    dialog.dismiss();
                }
            });
        } else {
            AILog.d(TAG, "[onItemClick] -> start ReportWebActivity");
            try {
                Intent reportIntent = new Intent(getContext(), ReportWebActivity.class);
                // The item goes to the activity as a JSON string under the extra key data; if
                // serializing throws JSONException, the activity is not started.
                reportIntent.putExtra("data", new DriveReportAdapter().serialize(item).toString());
                getContext().startActivity(reportIntent);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }
}
