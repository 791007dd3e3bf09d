/*
 * Full tips list shown after "more" is tapped, built from an AnimatedExpandableListView backed by
 * a MoreTipsAnimateAdapter. Tapping a group toggles it with an animation and tells the adapter
 * which group was tapped. updateData refills the adapter from TipsHelper's more-tips list.
 */
package com.quavador.lyraview.windowmanager.prompt;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyraview.android.R;
import com.quavador.lyraview.windowmanager.prompt.adapter.MoreTipsAnimateAdapter;

public class AutoMoreTipsView extends LinearLayout{
    private final static String TAG="AutoMoreTipsView";

    private AnimatedExpandableListView mListView;
    private MoreTipsAnimateAdapter mAdapter;

    public AutoMoreTipsView(Context context) {
        super(context);
      initView(context);
    }

    private void initView(Context context) {
        AILog.i(TAG,"initView");

        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View view = LayoutInflater.from(context).inflate(R.layout.lyra_ui_layout_more_tips, this);
        mListView = (AnimatedExpandableListView)view.findViewById(R.id.lv_more_tips);
        initLv();
    }

    private void initLv() {
        mAdapter = new MoreTipsAnimateAdapter(getContext());
        mListView = findViewById(R.id.lv_more_tips);
        mListView.setAdapter(mAdapter);

        mListView.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {

                // Expanding and collapsing are done here by hand so that they can be animated.
                if (mListView.isGroupExpanded(groupPosition)) {
                    mListView.collapseGroupWithAnimation(groupPosition);
                } else {
                    mListView.expandGroupWithAnimation(groupPosition);
                }
                // The tapped position is reported to the adapter on both expand and collapse.
                mAdapter.setExpandIndex(groupPosition);
                // Returning true marks the click as handled, so the list's own non-animated expand
                // or collapse does not also run.
                return true;
            }
        });
    }

    public void updateData(){
        mAdapter.updateData(TipsHelper.getInstance().getMoreTipsLIst());
    }
}
