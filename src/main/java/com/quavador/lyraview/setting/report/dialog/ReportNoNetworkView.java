/*
 * Dialog content shown when a report can't be loaded. It inflates its layout into itself, stays
 * transparent and full-screen, and maps the OK button to onOkClick and any other tap on the view
 * to onCancelClick. DriveReportView shows it inside a CustomDialog when no network is available,
 * and dismisses the dialog on either callback.
 */
package com.quavador.lyraview.setting.report.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyraview.android.R;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;

/**
 * 行程报告无法加载时 对话框视图
 *
 */

public class ReportNoNetworkView extends BaseDialogView {
    private static final String TAG = "ReportNoNetworkView";

    /**
     * Null until setOnDialogClickListener is called; both handlers check it at tap time.
     */
    private OnDialogClickListener listener;

    public ReportNoNetworkView(Context context) {
        super(context);
        createNoNetworkView(context);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener){
        this.listener = listener;
    }

    private View createNoNetworkView(Context context){
        // Attached to this as root, so the returned view is this view; the settings below affect
        // the whole dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.lyra_ui_drive_report_no_network_layout,this);

        view.findViewById(R.id.ok_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AILog.d(TAG,"[ReportNoNetworkView] -> ok listener=" + (listener != null));
                if(listener != null){
                    listener.onOkClick();
                }
            }
        });

        // Colour 0 is fully transparent, letting what lies under the dialog show through.
        view.setBackgroundColor(0);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        // Taps on the OK button are consumed by its own handler, so only taps elsewhere arrive
        // here as cancel.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AILog.d(TAG,"[ReportNoNetworkView] -> cancel listener=" + (listener != null));
                if(listener != null){
                    listener.onCancelClick();
                }
            }
        });

        return view;
    }

    @Override
    public DialogType getType() {
        return DialogType.UNKNOWN;
    }

    @Override
    public String getEventTag() {
        return null;
    }
}
