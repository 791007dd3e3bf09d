/*
 * Backs the assistant explain list. updateData supplies the groups; children() and title() turn
 * each group object into its child rows and header text by testing its class. The get* callbacks
 * read through these helpers on every call, so nothing is cached. Groups of any other class,
 * including LineInfo, get no children and an empty title. Two group view types keep separator rows
 * and title rows in separate recycling pools, so neither is reused as the other.
 */
package com.quavador.lyraview.setting.explain;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavador.lyraview.android.R;
import com.quavador.lyraview.setting.explain.info.DomainWakeupWordsInfo;
import com.quavador.lyraview.setting.explain.info.DomainWordingInfo;
import com.quavador.lyraview.setting.explain.info.LineInfo;
import com.quavador.lyraview.setting.explain.info.SysWakeupWordsInfo;
import com.quavador.lyraview.setting.explain.info.WordingInfo;
import com.quavador.lyraview.windowmanager.prompt.AnimatedExpandableListView;

import java.util.Collections;
import java.util.List;

/**
 * 语音助手说明列表：每个元素一组。WordingInfo 的子项为各领域的说法，唤醒词信息的子项为每个唤醒词，
 * LineInfo 只是一条分隔线（无子项）。
 */
public class ExpandableListAdapter extends AnimatedExpandableListView.AnimatedExpandableListAdapter {

    /**
     * Values returned by getGroupType; both must stay below getGroupTypeCount.
     */
    private static final int TYPE_TITLE = 0;
    private static final int TYPE_LINE = 1;

    private LayoutInflater mInflater;
    /**
     * Held as passed, not copied; it is null until updateData runs and is then treated as no
     * groups.
     */
    private List<Object> mData;

    public ExpandableListAdapter(Context context) {
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Call again after changing the list, so the list view re-reads counts and rows.
     */
    public void updateData(List<Object> data) {
        mData = data;
        notifyDataSetChanged();
    }

    /**
     * Child rows of a group: DomainWordingInfo entries or plain words.
     */
    private List<?> children(int groupPosition) {
        Object group = getGroup(groupPosition);
        List<?> list = null;
        // Groups are matched by class: wording groups give DomainWordingInfo children, and
        // wake-word groups give plain String children.
        if (group instanceof WordingInfo) {
            list = ((WordingInfo) group).getDomainList();
        } else if (group instanceof SysWakeupWordsInfo) {
            list = ((SysWakeupWordsInfo) group).getWords();
        } else if (group instanceof DomainWakeupWordsInfo) {
            list = ((DomainWakeupWordsInfo) group).getWords();
        }
        // A null list from an info object becomes an empty list, so counts come out as 0 and no
        // null reaches the callers.
        return list != null ? list : Collections.emptyList();
    }

    private String title(Object group) {
        if (group instanceof WordingInfo) {
            return ((WordingInfo) group).getTitle();
        } else if (group instanceof SysWakeupWordsInfo) {
            return ((SysWakeupWordsInfo) group).getTitle();
        } else if (group instanceof DomainWakeupWordsInfo) {
            return ((DomainWakeupWordsInfo) group).getTitle();
        }
        // Only reached for groups of other classes; LineInfo rows return in getGroupView before
        // title() is called.
        return "";
    }

    @Override
    public int getRealChildrenCount(int groupPosition) {
        return children(groupPosition).size();
    }

    @Override
    public int getGroupCount() {
        // A null list reports 0 groups, so getGroup is never asked for a row before data arrives.
        return mData != null ? mData.size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mData.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return children(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are positions. Child ids repeat across groups: the first child of every group has id
        // 0.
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
        // Child rows take no clicks or selection; the list is read-only.
        return false;
    }

    @Override
    public int getGroupTypeCount() {
        // Two types, matching TYPE_TITLE and TYPE_LINE, so each kind gets its own recycled
        // convertView pool.
        return 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        return getGroup(groupPosition) instanceof LineInfo ? TYPE_LINE : TYPE_TITLE;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        if (getGroupType(groupPosition) == TYPE_LINE) {
            // A recycled convertView here always comes from the line pool, and a separator has no
            // data to bind, so it is returned as it is.
            return convertView != null ? convertView
                    : mInflater.inflate(R.layout.lyra_ui_explain_line, parent, false);
        }
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lyra_ui_explain_group, parent, false);
        }
        ((TextView) convertView.findViewById(R.id.tv_explain_group_title)).setText(title(getGroup(groupPosition)));
        return convertView;
    }

    @Override
    public View getRealChildView(int groupPosition, int childPosition, boolean isLastChild,
                                 View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.lyra_ui_explain_child, parent, false);
        }
        TextView domainTv = (TextView) convertView.findViewById(R.id.tv_explain_child_domain);
        TextView wordsTv = (TextView) convertView.findViewById(R.id.tv_explain_child_words);
        Object child = getChild(groupPosition, childPosition);
        if (child instanceof DomainWordingInfo) {
            DomainWordingInfo info = (DomainWordingInfo) child;
            // Set visible explicitly, because a recycled row may have been hidden for a plain-word
            // child.
            domainTv.setVisibility(View.VISIBLE);
            domainTv.setText(info.getDomain());
            // Words are joined with two spaces, e.g. ["a","b"] shows "a  b"; a null list shows
            // empty text.
            wordsTv.setText(info.getWords() != null ? TextUtils.join("  ", info.getWords()) : "");
        } else {
            // Wake-word children are Strings, shown alone with the domain label hidden.
            domainTv.setVisibility(View.GONE);
            wordsTv.setText(String.valueOf(child));
        }
        return convertView;
    }
}
