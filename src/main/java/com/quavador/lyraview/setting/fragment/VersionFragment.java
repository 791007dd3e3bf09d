/*
 * Supplies a freshly built VersionInfoView as the fragment's entire view, keeps no reference to
 * it, and does no work when the view is destroyed.
 */
package com.quavador.lyraview.setting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavador.lyraview.setting.widget.VersionInfoView;

public class VersionFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return new VersionInfoView(getContext());
    }
}
