/*
 * Shows oil price query results as a title line over a vertical list of prices. getView inflates
 * the layout only once and keeps the title, list and divider setup in fields, and updateData uses
 * those fields, so getView has to run before it. updateData builds the title from the city and
 * fuel type, may narrow the list, sorts it and hands it to one adapter that is created on first
 * use and reused afterwards.
 */
package com.quavador.lyra.view.oils;

import android.content.Context;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.oils.adapter.NoLastDividerItemDecoration;
import com.quavador.lyra.view.oils.adapter.OilsRecyclerAdapter;
import com.quavador.uiintegrate.uicontract.oils.bean.OilBean;
import com.quavador.widget.BaseContainerView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 加油查询结果view
 *
 */

public class AIOilsView extends BaseContainerView<OilBean> {
    public static final String TAG = AIOilsView.class.getName();

    private FrameLayout oilsFrameLayout;
    private RecyclerView oilsRecyclerView;
    private OilsRecyclerAdapter mAdapter;
    private TextView tvTitleView;

    public AIOilsView(Context context) {
        super(context);
    }

    @Override
    protected View getView() {
        // The null check makes repeated calls return the same inflated tree instead of inflating
        // it again.
        if (oilsFrameLayout == null) {
            //result view
            oilsFrameLayout = (FrameLayout) LayoutInflater.from(getContext()).inflate(R.layout.layout_oils, null, false);
            tvTitleView = oilsFrameLayout.findViewById(R.id.layout_oils_tv_title);
            oilsRecyclerView = oilsFrameLayout.findViewById(R.id.layout_oils_rv_list);
            oilsRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

            NoLastDividerItemDecoration dividerItemDecoration = new NoLastDividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
            dividerItemDecoration.setDrawable(getResources().getDrawable(R.drawable.shape_divider_item));
            oilsRecyclerView.addItemDecoration(dividerItemDecoration);
        }
        return oilsFrameLayout;
    }

    @Override
    protected void updateData(OilBean data) {
        AILog.d(TAG, "updateData...");
        String reText = data.getCity();
        List<OilBean> oils = data.getOils();
        if ("gasoline".equals(data.getType())) {
            reText += "汽油";
        } else if ("diesel".equals(data.getType())) {
            reText += "柴油";
        } else if (data.getType() != null && data.getType().contains("oil")) {//类型含"oil"时为指定的号
            //列表只显示指定的号
            reText += data.getType().replace("oil", "") + "号";
            oils.clear();
            oils.add(data);
        }
        // Orders entries by type string, descending: "oil98" comes before "oil95", which comes
        // before "oil92". Every entry needs a non-null type, or compareTo throws.
        Collections.sort(oils, new Comparator<OilBean>() {
            @Override
            public int compare(OilBean o1, OilBean o2) {
                return o2.getType().compareTo(o1.getType());
            }
        });
        tvTitleView.setText(String.format(getResources().getString(R.string.text_oils_title), reText));
        // The first call creates and attaches the adapter. Later calls swap its list and jump back
        // to the top, so the previous scroll position is not kept.
        if (mAdapter == null) {
            mAdapter = new OilsRecyclerAdapter(oils);
            oilsRecyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.updateData(oils);
            oilsRecyclerView.scrollToPosition(0);//默认滚动到列表的前面
        }
    }
}
