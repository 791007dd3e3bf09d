/*
 * Returns a DriveReportView created from the fragment's context as its entire view, leaving the
 * inflater and container unused. The field keeps the current view so that onDestroyView can run
 * its onDestroy before calling super, and every onCreateView overwrites it.
 */
package com.quavador.lyraview.setting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavador.lyraview.setting.widget.DriveReportView;

public class DriveReportFragment extends Fragment {

    private DriveReportView driveReportView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        driveReportView = new DriveReportView(getContext());
        return driveReportView;
    }

    @Override
    public void onDestroyView() {
        driveReportView.onDestroy();
        super.onDestroyView();
    }
}
