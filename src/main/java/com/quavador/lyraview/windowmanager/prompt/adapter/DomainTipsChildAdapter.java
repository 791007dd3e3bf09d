/*
 * Renders the tip lines of one domain group inside a nested RecyclerView, each tip wrapped in
 * quotation marks. The group adapter creates one instance per group and passes in the total group
 * count and this group's position. getItemCount uses those two values to cap how many tips are
 * shown, so that the groups share the available space.
 */
package com.quavador.lyraview.windowmanager.prompt.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavador.lyraview.android.R;
import com.quavador.ui.control.viewmanager.prompt.PromptItem;

import java.util.List;

public class DomainTipsChildAdapter extends RecyclerView.Adapter {
    private List<PromptItem.TipsItem> mData;
    private LayoutInflater mInflater;
    //域的组数
    private int mGroupCount;
    private int mGroupPosition;

    public DomainTipsChildAdapter(Context context, List<PromptItem.TipsItem> data,
                                  int groupCount, int groupPosition) {
        mInflater = LayoutInflater.from(context);
        mData = data;
        mGroupCount = groupCount;
        mGroupPosition = groupPosition;
    }

    /**
     * Returns null for a position outside the capped count, so a tip past the limit is never read
     * from the list.
     */
    private PromptItem.TipsItem getItem(int position) {
        if (position < 0 || position >= getItemCount())
            return null;
        return mData.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new VH(mInflater.inflate(R.layout.lyra_ui_child_domain_tips,
                parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        VH vh = (VH) holder;
        vh.bindData(position, getItem(position));
    }

    /**
     * With one group, or with any group count other than two or three, every tip is shown.
     * Example: seven tips with three groups give 4 rows for position 0 and 1 row each for
     * positions 1 and 2.
     */
    @Override
    public int getItemCount() {
        int count = mData == null ? 0 : mData.size();
        //2个域时最多只加载4项
        if (2 == mGroupCount) {
            count = Math.min(count, 4);
        }
        //3个域，第一组最多只加载4项，其余全部加载1项
        else if (3 == mGroupCount) {
            if (mGroupPosition == 0)
                count = Math.min(count, 4);
            else
                count = Math.min(count, 1);
        }
        return count;
    }

    private class VH extends RecyclerView.ViewHolder {
        private TextView tv;

        public VH(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.tv_child_domain_tips);

        }

        void bindData(final int position, PromptItem.TipsItem item) {
            // A null item leaves the recycled view's previous text in place.
            if (item != null) {
                String tips = "“".concat(item.mTip).concat("”");
                tv.setText(tips);
            }
        }
    }
}
