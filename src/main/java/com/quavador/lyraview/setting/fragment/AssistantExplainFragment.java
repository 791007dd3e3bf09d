/*
 * Builds an AssistantExplainView in code and returns it as the fragment's whole view, so the
 * inflater and container are not used. The view is kept in a field so that onDestroyView can call
 * its onDestroy before the fragment's own teardown, and each onCreateView replaces it with a new
 * instance.
 */
package com.quavador.lyraview.setting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavador.lyraview.setting.widget.AssistantExplainView;

public class AssistantExplainFragment extends Fragment {

    private AssistantExplainView assistantExplainView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        assistantExplainView = new AssistantExplainView(getContext());
        return assistantExplainView;
    }

    @Override
    public void onDestroyView() {
        assistantExplainView.onDestroy();
        super.onDestroyView();
    }
}
