/*
 * Full-screen, transparent dialog content that inflates the report-in-progress layout into itself
 * and turns taps into OnDialogClickListener calls. The OK button reports onOkClick, and a tap
 * anywhere else on the view reports onCancelClick. The listener is optional and is read only when
 * a tap happens, so it can be set after construction; with none set, taps are just logged.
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
 * 行程报告生成中 视图类
 *
 */

public class ReportCreatingView extends BaseDialogView {
    private static final String TAG = "ReportCreatingView";

    /**
     * Null until setOnDialogClickListener is called; each click handler checks it before calling.
     */
    private OnDialogClickListener listener;

    public ReportCreatingView(Context context) {
        super(context);
        createReportCreatingView(context);
    }

    public void setOnDialogClickListener(OnDialogClickListener listener){
        this.listener = listener;
    }

    private View createReportCreatingView(Context context){
        // With this as root and attachment on, inflate returns this view itself, so the
        // background, layout params and click handler below apply to the whole dialog view.
        View view = LayoutInflater.from(context).inflate(R.layout.lyra_ui_drive_report_creating_layout,this);

        view.findViewById(R.id.ok_btn).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                AILog.d(TAG, "[ReportCreatingView] -> ok listener=" + (listener != null));
                if (listener != null) {
                    listener.onOkClick();
                }
            }
        });

        view.setBackgroundColor(0);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,FrameLayout.LayoutParams.MATCH_PARENT);
        view.setLayoutParams(layoutParams);
        // The OK button handles its own taps, so only taps outside it reach this handler and count
        // as cancel.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AILog.d(TAG, "[ReportCreatingView] -> cancel listener=" + (listener != null));
                if (listener != null) {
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
