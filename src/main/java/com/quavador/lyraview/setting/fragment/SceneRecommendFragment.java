/*
 * Returns a new SceneRecommendView, built from the fragment's context, as the whole fragment view;
 * the inflater and container go unused, and no reference is kept, so no teardown call is made on
 * it.
 */
package com.quavador.lyraview.setting.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quavador.lyraview.setting.widget.SceneRecommendView;

public class SceneRecommendFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new SceneRecommendView(getContext());
    }

}
