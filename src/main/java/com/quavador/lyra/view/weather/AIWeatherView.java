/*
 * Shows a list of weather entries in a vertical RecyclerView. The RecyclerView is inflated once
 * and reused. The adapter is created on the first data update and refreshed in place afterwards.
 */
package com.quavador.lyra.view.weather;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.weather.adapter.WeatherRecyclerAdapter;
import com.quavador.uiintegrate.uicontract.weather.bean.Weather;
import com.quavador.widget.BaseContainerView;

import java.util.List;

public class AIWeatherView extends BaseContainerView<List<Weather>> {

    public static final String TAG = AIWeatherView.class.getName();
    private RecyclerView recyclerView;
    private WeatherRecyclerAdapter mAdapter;

    public AIWeatherView(Context context) {
        super(context);
        // Called here so that recyclerView exists before updateData, which uses it without a null
        // check.
        getView();
    }

    /**
     * 获取内容view
     */
    @Override
    protected View getView() {
        if (recyclerView == null) {
            // Inflated with attachToRoot false, so the view is returned for the caller to place
            // rather than added here.
            recyclerView = (RecyclerView) LayoutInflater.from(getContext()).inflate(R.layout.layout_weather_list, this, false);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        }
        return recyclerView;
    }

    /**
     * 用新的数据更新view
     *
     * @param data 新的数据bean
     */
    @Override
    protected void updateData(List<Weather> data) {
        // data must be non-null, because its size is logged before any check.
        AILog.d(TAG, "updateData with: data = " + data.size());
        if (mAdapter == null) {
            mAdapter = new WeatherRecyclerAdapter(data);
            recyclerView.setAdapter(mAdapter);
        } else {
            mAdapter.updateData(data);
            // Scrolling back to the top after a refresh brings the first, card-layout entry into
            // view.
            recyclerView.scrollToPosition(0);
        }
    }
}
