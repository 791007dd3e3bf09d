/*
 * Settings panel with three recommendation switches (common recommendation, destination weather,
 * drive report), each backed by an int in the setting manager. init reads each value once to set
 * up its row, then writes the value back as 1 or 0 whenever the user toggles the switch. The drive
 * report key is the same one DriveReportView reads to decide between its list and its off layout.
 */
package com.quavador.lyraview.setting.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.quavador.integrate.api.business.AiLitBusiness;
import com.quavador.lyraview.android.R;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;

public class SceneRecommendView extends BaseDialogView {
    /**
     * Each row layout is paired with its switch; the row is hidden when its setting is absent.
     */
    LinearLayout llCommonRecommend;
    CheckBoxImageView cbCommonRecommend;
    LinearLayout llDestWeather;
    CheckBoxImageView cbDestWeather;
    LinearLayout llDriveReport;
    CheckBoxImageView cbDriveReport;

    public SceneRecommendView(Context context) {
        super(context);
        View rootView = LayoutInflater.from(context).inflate(R.layout.lyra_ui_scene_recommend_view, this);
        llCommonRecommend = rootView.findViewById(R.id.ll_sr_common_recommend);
        cbCommonRecommend = rootView.findViewById(R.id.cb_sr_common_recommend_switch);
        llDestWeather = rootView.findViewById(R.id.ll_sr_dest_weather);
        cbDestWeather = rootView.findViewById(R.id.cb_sr_dest_weather_switch);
        llDriveReport = rootView.findViewById(R.id.ll_sr_drive_report);
        cbDriveReport = rootView.findViewById(R.id.cb_sr_drive_report_switch);

        init();
    }

    private void init() {
        // -1 is the fallback when the key is absent and hides the whole row. 0 and 1 set the
        // switch off or on, and any other value leaves the row visible with the switch in its
        // layout state.
        int commonRecommend = AiLitBusiness.getSettingManager().getInt("setting_int_key_common_recommend", -1);
        switch (commonRecommend) {
            case -1:
                llCommonRecommend.setVisibility(GONE);
                break;
            case 0:
                cbCommonRecommend.setChecked(false);
                break;
            case 1:
                cbCommonRecommend.setChecked(true);
                break;
        }
        // Attached after the initial setChecked, so that call reaches no listener set here; from
        // then on each toggle stores 1 for checked and 0 for unchecked.
        cbCommonRecommend.setOnCheckedChangeListener(new CheckBoxImageView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckBoxImageView cbImageView, boolean isChecked) {
                AiLitBusiness.getSettingManager().setInt("setting_int_key_common_recommend", isChecked ? 1 : 0);
            }
        });
        // Same mapping as the common recommendation setting: -1 hides, 0 off, 1 on.
        int destWeather = AiLitBusiness.getSettingManager().getInt("setting_int_key_dest_weather", -1);
        switch (destWeather) {
            case -1:
                llDestWeather.setVisibility(GONE);
                break;
            case 0:
                cbDestWeather.setChecked(false);
                break;
            case 1:
                cbDestWeather.setChecked(true);
                break;
        }
        cbDestWeather.setOnCheckedChangeListener(new CheckBoxImageView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckBoxImageView cbImageView, boolean isChecked) {
                AiLitBusiness.getSettingManager().setInt("setting_int_key_dest_weather", isChecked ? 1 : 0);
            }
        });
        // Also read by DriveReportView, so a toggle here changes what that view shows the next
        // time it is constructed.
        int driveReport = AiLitBusiness.getSettingManager().getInt("setting_int_key_drive_report", -1);
        switch (driveReport) {
            case -1:
                llDriveReport.setVisibility(GONE);
                break;
            case 0:
                cbDriveReport.setChecked(false);
                break;
            case 1:
                cbDriveReport.setChecked(true);
                break;
        }
        cbDriveReport.setOnCheckedChangeListener(new CheckBoxImageView.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CheckBoxImageView cbImageView, boolean isChecked) {
                AiLitBusiness.getSettingManager().setInt("setting_int_key_drive_report", isChecked ? 1 : 0);
            }
        });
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
