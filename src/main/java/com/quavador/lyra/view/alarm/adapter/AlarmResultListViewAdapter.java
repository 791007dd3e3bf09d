/*
 * Feeds a ListView with alarm rows. The constructor copies the given alarms into its own list and
 * gives any alarm with empty content a numbered default name. getView binds each row to an icon
 * that cycles through four drawables, to the content text, and to a time string from
 * TimeUtils.covertToStrDate. After setIsQueryResult(true), rows whose time has already passed get
 * an extra marker. onDestroy drops the list, so it must be the last call made on the adapter.
 */
package com.quavador.lyra.view.alarm.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.food.custom.MarqueeTextView;
import com.quavador.lyra.view.alarm.utils.TimeUtils;
import com.quavador.uiintegrate.uicontract.alarm.bean.Alarm;

import java.util.ArrayList;
import java.util.List;

public class AlarmResultListViewAdapter extends BaseAdapter {

    private final String TAG = AlarmResultListViewAdapter.class.getSimpleName();
    Context mContext;
    List<Alarm> mLstOfPageData;
    boolean mIsQueryResult = false;

    /**
     * 闹钟内容为空时用“提醒+序号”作为名称
     */
    public AlarmResultListViewAdapter(Context context, List<Alarm> lstBean) {
        mContext = context;
        mLstOfPageData = new ArrayList<>();
        if (lstBean != null) {
            // count rises only for alarms with empty content, so the default names are numbered
            // among the unnamed ones: contents A, empty, B, empty become A, 提醒1, B, 提醒2. The name
            // is written into the caller's Alarm objects, because the list keeps the same
            // references.
            int count = 0;
            for (Alarm tmp : lstBean) {
                String content = tmp.getContent();
                if (TextUtils.isEmpty(content)) {
                    count++;
                    tmp.setContent("提醒" + count);
                }
                mLstOfPageData.add(tmp);
            }
        }
    }

    //是否显示已提醒
    public void setIsQueryResult(boolean isQueryResult) {
        mIsQueryResult = isQueryResult;
    }

    @Override
    public int getCount() {
        return mLstOfPageData.size();
    }

    @Override
    public Object getItem(int item) {
        return mLstOfPageData.get(item);
    }

    @Override
    public long getItemId(int id) {
        // The row position doubles as the id.
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup) {
        final ViewHolder holder;
        // A new row is inflated and its child views are looked up once; a recycled row reuses the
        // ViewHolder kept in its tag.
        if (view == null) {
            view = View.inflate(mContext, R.layout.alarm_result_list_item, null);
            holder = new ViewHolder();
            holder.mIvIndex = (ImageView) view.findViewById(R.id.alarm_result_list_item_index);
            holder.mTvEvent = (TextView) view.findViewById(R.id.alarm_result_list_item_event);
            holder.mTvTime = (MarqueeTextView) view.findViewById(R.id.alarm_result_list_item_time);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        Alarm bean = mLstOfPageData.get(position);
        // The index icon repeats every four rows: position 5 gives 5 % 4 = 1, so it shows
        // alarm_index_2.
        switch (position % 4) {
            case 0:
                holder.mIvIndex.setImageDrawable(mContext.getResources().getDrawable(R.drawable.alarm_index_1));
                break;
            case 1:
                holder.mIvIndex.setImageDrawable(mContext.getResources().getDrawable(R.drawable.alarm_index_2));
                break;
            case 2:
                holder.mIvIndex.setImageDrawable(mContext.getResources().getDrawable(R.drawable.alarm_index_3));
                break;
            case 3:
                holder.mIvIndex.setImageDrawable(mContext.getResources().getDrawable(R.drawable.alarm_index_4));
                break;
        }
        holder.mTvEvent.setText(bean.getContent());
        // The two spaces are appended even when no marker follows them.
        String isOver = "  ";
        // getUtc is in seconds, so the millisecond clock is divided by 1000 before the comparison.
        if (mIsQueryResult && bean.getUtc() < (System.currentTimeMillis() / 1000)) {
            isOver += "已提醒";
        }
        holder.mTvTime.setText(TimeUtils.covertToStrDate(bean.getUtc()) + isOver);
        return view;
    }

    public void onDestroy() {
        if (null != mLstOfPageData) {
            mLstOfPageData.clear();
            mLstOfPageData = null;
        }
    }

    private static class ViewHolder {
        public ImageView mIvIndex;
        public TextView mTvEvent;
        public MarqueeTextView mTvTime;
    }
}
