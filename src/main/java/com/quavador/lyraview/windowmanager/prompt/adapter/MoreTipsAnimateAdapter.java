/*
 * Feeds an animated expandable list of prompt domains. Each group row shows an icon, a title, one
 * quoted sample tip and an expand indicator, and each child row shows one more quoted tip. Data
 * arrives through updateData, which refreshes the list. Before the list rebinds, a caller marks
 * the group being toggled with setExpandIndex; that row plays the indicator rotation once and the
 * mark is cleared, while other rows show a static fold or unfold icon. The header's sample tip is
 * taken from the index just past the last child, so it does not repeat a child line.
 */
package com.quavador.lyraview.windowmanager.prompt.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavador.lyraview.android.R;
import com.quavador.lyraview.windowmanager.prompt.AnimatedExpandableListView;
import com.quavador.ui.control.viewmanager.prompt.PromptItem;

import java.util.List;

public class MoreTipsAnimateAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    private Context mContext;
    private List<PromptItem> mData;
    private LayoutInflater mInflater;
    /**
     * -1 means no group is waiting for its indicator animation.
     */
    private int mExpandIndex = -1;

    public MoreTipsAnimateAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Stores the given list reference as is and tells the list view to rebuild all rows.
     */
    public void updateData(List<PromptItem> data) {
        mData = data;
        notifyDataSetChanged();
    }

    public void setExpandIndex(int index) {
        mExpandIndex = index;
    }

    /**
     * Example: five tips give min(4, 3) = 3 children at indices 0 to 2, and one tip gives 0
     * children. Child rows read from the start of the list, which leaves the entry at this count
     * for the group header.
     */
    @Override
    public int getRealChildrenCount(int groupPosition) {
        List<PromptItem.TipsItem> randomTips = getGroup(groupPosition).getRandomTips();
        int size;
        if (randomTips == null)
            size = 0;
        else {
            //去掉第一项
            size = randomTips.size() - 1 > 0 ? randomTips.size() - 1 : 0;
            //最多只展开三项
            size = Math.min(size, 3);
        }
        return size;
    }

    @Override
    public int getGroupCount() {
        return mData != null ? mData.size() : 0;
    }

    @Override
    public PromptItem getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public PromptItem.TipsItem getChild(int groupPosition, int childPosition) {
        return (PromptItem.TipsItem) getGroup(groupPosition).getRandomTips().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder holder;
        // A holder is inflated and tagged only for a new row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lyra_ui_group_more_tips, parent, false);
            holder = new GroupHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }
        PromptItem item = getGroup(groupPosition);
        holder.bindData(item, groupPosition, isExpanded);
        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                    View convertView, ViewGroup parent) {
        ChildHolder holder;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lyra_ui_child_more_tips,
                    parent, false);
            holder = new ChildHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }
        PromptItem.TipsItem tipsItem = getChild(groupPosition, childPosition);
        holder.bindData(tipsItem,childPosition);
        return convertView;
    }

    private class GroupHolder {
        ImageView icon;
        TextView title;
        TextView content;
        ImageView indicator;
        Animation anmExp;
        Animation anmColl;

        private GroupHolder(View convertView) {
            icon = (ImageView) convertView.findViewById(R.id.iv_group_more_tips_icon);
            title = (TextView) convertView.findViewById(R.id.tv_group_more_tips_title);
            content = (TextView) convertView.findViewById(R.id.tv_group_more_tips_content);
            indicator = (ImageView) convertView.findViewById(R.id.iv_group_more_tips_indicator);
        }

        private void bindData(PromptItem item, int groupPosition, boolean isExpanded) {
            if (item != null) {
                //图标
                icon.setImageDrawable(mContext.getResources().getDrawable(item.getIcon()));
                title.setText(item.getTitle().mTip);
                //显示当前组随机的最后一条数据
                List<PromptItem.TipsItem> randomTips = item.getRandomTips();
                if (randomTips == null || randomTips.isEmpty()) {
                    content.setText("");
                } else {
                    // The index equals getRealChildrenCount. Three tips give index 2, the last
                    // tip, while six tips give index 3 because the child count stops at three.
                    String tips = "“".concat(getChild(groupPosition, getRealChildrenCount(groupPosition)).mTip).concat("”");
                    content.setText(tips);
                }
                // Only the marked row gets an animation, with fill-after so the indicator keeps
                // its end rotation. Resetting the mark means a later rebind of the same row draws
                // the static icon instead of replaying the rotation.
                if (mExpandIndex == groupPosition) {
                    anmExp = AnimationUtils.loadAnimation(indicator.getContext(), R.anim.indc_rotate_exp);
                    anmColl = AnimationUtils.loadAnimation(indicator.getContext(), R.anim.indc_rotate_coll);
                    anmExp.setFillAfter(true);
                    anmColl.setFillAfter(true);
                    indicator.setAnimation(isExpanded ? anmExp : anmColl);
                    mExpandIndex = -1;
                }else{
                    // Clearing the animation first keeps a rotation from an earlier bind of this
                    // recycled view from overriding the image.
                    indicator.setAnimation(null);
                    indicator.setImageResource(isExpanded ? R.drawable.lyra_ui_tips_fold : R.drawable.lyra_ui_tips_unfold);
                }
            }
        }
    }

    private class ChildHolder {
        TextView content;

        private ChildHolder(View convertView) {
            content = (TextView) convertView.findViewById(R.id.tv_child_more_tips_content);
        }

        private void bindData(PromptItem.TipsItem item,int childPosition) {
            if(item!=null){
                String content = "“".concat(item.mTip).concat("”");
                this.content.setText(content);
            }
        }
    }
}
