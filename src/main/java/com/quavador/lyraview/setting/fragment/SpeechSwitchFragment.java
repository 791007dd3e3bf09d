/*
 * Creates a SpeechSwitchView from the fragment's context and returns it as the fragment's view,
 * ignoring the inflater and container. The field holds the latest view so that onDestroyView can
 * call its onDestroy before super, and each new onCreateView replaces it.
 */
package com.quavador.lyraview.setting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavador.lyraview.setting.widget.SpeechSwitchView;

public class SpeechSwitchFragment extends Fragment {
    private SpeechSwitchView speechSwitchView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        speechSwitchView = new SpeechSwitchView(getContext());
        return speechSwitchView;
    }

    @Override
    public void onDestroyView() {
        speechSwitchView.onDestroy();
        super.onDestroyView();
    }
}
