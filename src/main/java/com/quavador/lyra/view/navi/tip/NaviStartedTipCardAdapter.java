/*
 * Shows a list of tip strings as clickable cards, and dims and disables each card whose option is
 * currently chosen. updateData strips empty and "null" entries and refreshes, and onBindViewHolder
 * hands each string to the holder's setData, which picks the color and enabled state from
 * clickItem. A click, limited to one per 500 ms across all cards, records the item through
 * cacheClickItem, rebinds every row and then notifies the listener with parent, position and text.
 * updateData does not clear the chosen state.
 */
package com.quavador.lyra.view.navi.tip;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 模块名称:导航提示卡片列表Adapter
 */
public class NaviStartedTipCardAdapter extends RecyclerView.Adapter<NaviStartedTipCardAdapter.NaviBeginTipCardViewHold> {
    private static final String TAG = "NaviBeginTipCardAdapter";
    private List<String> data;
    private Context mContext;
    /**
     * Option texts recorded by cacheClickItem; setData disables and dims any card whose text is in
     * this list.
     */
    private List<String> clickItem = new ArrayList<>();
    private NaviStartedTipCardItemClickListener itemClickListener;

    /**
     * Time in ms of the last accepted click, shared by all holders so the 500 ms limit applies
     * across cards; it starts at 0, so the first click always passes.
     */
    private long clickTime;

    public NaviStartedTipCardAdapter(Context context, NaviStartedTipCardItemClickListener listener) {
        this.mContext = context;
        this.itemClickListener = listener;
    }

    @Override
    public NaviStartedTipCardAdapter.NaviBeginTipCardViewHold onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.navi_started_tip_card_item, parent, false);
        NaviBeginTipCardViewHold naviBeginTipCardViewHold = new NaviBeginTipCardViewHold(parent, itemView);
        return naviBeginTipCardViewHold;
    }

    @Override
    public void onBindViewHolder(NaviStartedTipCardAdapter.NaviBeginTipCardViewHold holder, final int position) {
        // Only called for positions below getItemCount, so data is non-null here.
        final String item = data.get(position);

        holder.setData(position, item);
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    public void updateData(List<String> list) {
        // data keeps a reference to the caller's list, so the removals below also change the
        // caller's list; list must be non-null and mutable or this throws.
        data = list;

        // Walks backwards so removing index i does not shift the indices still to be checked; e.g.
        // ["a", "", "null"] becomes ["a"].
        for (int i = list.size() - 1; i >= 0; i--) {
            if (TextUtils.isEmpty(list.get(i)) || TextUtils.equals(list.get(i), "null")) {
                data.remove(i);
            }
        }

        notifyDataSetChanged();
    }

    /**
     * 缓存点击的 item
     *
     * @param item
     */
    private void cacheClickItem(String item) {
        String speak = "高速优先";
        String noHighSpeed = "不走高速";
        String avoidCharge = "避免收费";
        String dayMode = "白天模式";
        String nightMode = "夜间模式";
        String openTrafficState = "打开路况";
        String closeTrafficState = "关闭路况";
        String zoomInState = "放大地图";
        String zoomOutState = "缩小地图";
        String opensActivityMode = "2D模式";
        String closeActivityMode = "3D模式";

        // Each known option first removes its opposing option or options and is then added.
        // Clicking 高速优先 removes both 不走高速 and 避免收费, but clicking either of those removes only
        // 高速优先, so those two can be chosen together.
        if (TextUtils.equals(item, speak)) {
            clickItem.remove(noHighSpeed);
            clickItem.remove(avoidCharge);
        } else if (TextUtils.equals(item, noHighSpeed)) {
            clickItem.remove(speak);
        } else if (TextUtils.equals(item, avoidCharge)) {
            clickItem.remove(speak);
        } else if (TextUtils.equals(item, dayMode)) {
            clickItem.remove(nightMode);
        } else if (TextUtils.equals(item, nightMode)) {
            clickItem.remove(dayMode);

        } else if (TextUtils.equals(item, openTrafficState)) {
            clickItem.remove(closeTrafficState);

        } else if (TextUtils.equals(item, closeTrafficState)) {
            clickItem.remove(openTrafficState);

        } else if (TextUtils.equals(item, zoomInState)) {
            clickItem.remove(zoomOutState);

        } else if (TextUtils.equals(item, zoomOutState)) {
            clickItem.remove(zoomInState);
        } else if (TextUtils.equals(item, opensActivityMode)) {
            clickItem.remove(closeActivityMode);
        } else if (TextUtils.equals(item, closeActivityMode)) {
            clickItem.remove(opensActivityMode);
        } else {
            // Unknown texts are not recorded, so their cards stay enabled after a click.
            return;
        }

        clickItem.add(item);
    }

    /**
     * 模块名称:导航提示卡片ViewHold
     */
    class NaviBeginTipCardViewHold extends RecyclerView.ViewHolder {
        private TextView nameTv;
        private ViewGroup parent;
        private int position;
        private String itemData;

        public NaviBeginTipCardViewHold(ViewGroup parent, View itemView) {
            super(itemView);
            this.parent = parent;
            this.nameTv = (TextView) itemView.findViewById(R.id.tip_card_tv);
            nameTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AILog.d(TAG, "[NaviBeginTipCardViewHold] => itemClickListener=" + (itemClickListener == null ? "null" : itemClickListener));
                    AILog.d(TAG, "[NaviBeginTipCardViewHold] => position=" + position + ", itemData=" + itemData);

                    // Clicks within 500 ms of the last accepted one on any card are dropped, and
                    // clickTime is left unchanged.
                    if (System.currentTimeMillis() - clickTime < 500) {
                        AILog.w(TAG, "[NaviBeginTipCardViewHold] => click time < 500ms");
                        return;
                    }

                    clickTime = System.currentTimeMillis();

                    cacheClickItem(itemData);
                    // A full refresh is used because the click can re-enable the opposing card at
                    // another position as well as disable this one.
                    notifyDataSetChanged();

                    if (itemClickListener != null) {
                        // position and itemData are the values from the most recent setData call
                        // for this holder.
                        itemClickListener.onNaviBeginTipCardItemClick(parent, position, itemData);
                    }
                }
            });
        }

        public void setData(int i, String item) {
            position = i;
            itemData = item;

            // The item text is inserted into the formatted string resource instead of being shown
            // as it is.
            nameTv.setText(mContext.getString(R.string.navi_started_tips_card_tip_btn_text, item));


            if (clickItem.contains(item)) {
                nameTv.setTextColor(mContext.getResources().getColor(R.color.navi_rp_tips_7F3D4C65_color));
                nameTv.setEnabled(false);
            } else {
                nameTv.setTextColor(mContext.getResources().getColor(R.color.navi_rp_tips_3D4C65_color));
                nameTv.setEnabled(true);
            }
        }
    }
}
