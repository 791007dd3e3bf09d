/*
 * Shows the version name of another installed package in a dialog, prefixed with "V" and cut at
 * the first underscore.
 */
package com.quavador.lyraview.setting.widget;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavador.lyraview.android.R;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;

/**
 * 更新包配置信息
 */
public class VersionInfoView extends BaseDialogView {


    TextView tvVersion;

    public VersionInfoView(Context context) {
        super(context);

        View rootView =  LayoutInflater.from(context).inflate(R.layout.lyra_ui_version_info_view, this);
        tvVersion = (TextView) rootView.findViewById(R.id.tv_version_app_version);

        try {
            String versionName = context.getPackageManager().getPackageInfo("com.quavador.lyra.daemon", 0).versionName;
            // Drops the underscore and everything after it, so "2.3.1_build" is shown as "V2.3.1".
            if (!TextUtils.isEmpty(versionName) && versionName.contains("_")) {
                versionName = versionName.substring(0,versionName.indexOf("_"));
            }
            tvVersion.setText("V"+versionName);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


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
