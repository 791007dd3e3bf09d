/*
 * Scene tips panel that shows up to two scene prompt items from a PromptItemNode in a vertical
 * RecyclerView. It also has a "more" row, and a click on that row is forwarded to an
 * OnDomainViewListener. updatePromptItem builds a fresh DomainTipsGroupAdapter on each accepted
 * call, so the list reflects the latest node passed in.
 */
package com.quavador.lyraview.windowmanager.prompt;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyraview.android.R;
import com.quavador.lyraview.windowmanager.prompt.adapter.DomainTipsGroupAdapter;
import com.quavador.ui.control.viewmanager.prompt.PromptItem;

import java.util.ArrayList;
import java.util.List;

public class AutoDomainTipsView extends LinearLayout implements View.OnClickListener {
    private final static String TAG = "AutoDomainTipsView";

    private RecyclerView mRv;

    private LinearLayout mLytMore;

    private OnDomainViewListener mListener;

    public AutoDomainTipsView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        View view = LayoutInflater.from(context).inflate(R.layout.lyra_ui_layout_domain_tips, this);
        mRv = (RecyclerView) view.findViewById(R.id.rv_domain_tips);
        mRv.setLayoutManager(new LinearLayoutManager(context));

        mLytMore = (LinearLayout) view.findViewById(R.id.lyt_domain_tips_more);
        mLytMore.setOnClickListener(this);
    }

    public void setListener(OnDomainViewListener listener) {
        mListener = listener;
    }


    //根据场景提示view更新UI
    public void updatePromptItem(PromptItemNode node) {
        // A null or empty node leaves the previous adapter, and so the previous tips, on screen.
        if (node != null && node.size() > 0) {
            int size = node.size();
            AILog.i(TAG, "updatePromptItem node size:" + size);
            List<PromptItem> list = new ArrayList<>();
            //第一个
            PromptItem item = node.getPromptItem(0);
            TipsHelper.getInstance().setItemTipsRandom(item, 4);
            list.add(item);
            // With one scene, the list is padded with whatever TipsHelper.getRandomList(2)
            // returns. With two or more scenes, only the first two nodes are shown and the rest
            // are ignored.
            if (1 == size) {
                //只有一个场景时随机补充其他场景
                List<PromptItem> randomList = TipsHelper.getInstance().getRandomList(2);
                list.addAll(randomList);
            } else {
                PromptItem item2 = node.getPromptItem(1);
                TipsHelper.getInstance().setItemTipsRandom(item2, 4);
                list.add(item2);
            }
            mRv.setAdapter(new DomainTipsGroupAdapter(getContext(), list));
        }
    }


    @Override
    public void onClick(View v) {
        // Only the "more" row is wired to this handler, and without a listener the click does
        // nothing.
        if (R.id.lyt_domain_tips_more == v.getId()) {
            if (mListener != null) {
                mListener.onClickMore();
            }
        }
    }


    interface OnDomainViewListener {
        void onClickMore();
    }
}
