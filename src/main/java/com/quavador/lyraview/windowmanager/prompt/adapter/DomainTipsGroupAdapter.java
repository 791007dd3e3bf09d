/*
 * Lists up to three prompt domains, each row showing the domain icon and a nested vertical list of
 * its tips. Binding a row builds a new child adapter from the prompt's random tips. It passes that
 * adapter this adapter's capped row count and the row position, so the child caps depend on how
 * many domains are shown.
 */
package com.quavador.lyraview.windowmanager.prompt.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quavador.lyraview.android.R;
import com.quavador.ui.control.viewmanager.prompt.PromptItem;

import java.util.List;

public class DomainTipsGroupAdapter extends RecyclerView.Adapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private List<PromptItem> mData;

    public DomainTipsGroupAdapter(Context context, List<PromptItem> data) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
        mData = data;
    }

    private PromptItem getItem(int position) {
        if (position < 0 || position >= getItemCount())
            return null;
        return mData.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(mInflater.inflate(R.layout.lyra_ui_group_domain_tips, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        vh.bindData(position, getItem(position));
    }

    /**
     * The cap of three also sets the group count the children see. For example, five prompts give
     * 3, so the first row shows up to four tips and each other row shows one.
     */
    @Override
    public int getItemCount() {
        int count = mData == null ? 0 : mData.size();
        return Math.min(count, 3);
    }

    private class VH extends RecyclerView.ViewHolder {
        private ImageView icon;
        private RecyclerView rv;

        public VH(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_group_domain_tips);
            rv = (RecyclerView) itemView.findViewById(R.id.rv_group_domain_tips);
        }

        void bindData(int position, PromptItem item) {
            if (item != null) {
                //图标
                icon.setImageDrawable(mContext.getResources().getDrawable(item.getIcon()));
                // A new layout manager and adapter are set on every bind because a recycled row
                // may still hold another domain's list.
                rv.setLayoutManager(new LinearLayoutManager(mContext));
                rv.setAdapter(new DomainTipsChildAdapter(mContext, item.getRandomTips(),
                        getItemCount(), position));
            }
        }
    }
}
