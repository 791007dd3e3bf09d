/*
 * Feeds a RecyclerView of drive reports in which position 0 is a totals header and every later
 * position is one trip. getItemViewType picks the row type from the position, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder hands the record at that same position to the
 * holder's fillData. updateData swaps in a whole new list and redraws everything, so callers must
 * put the totals record at index 0. Trip rows remember the record they were last bound to and pass
 * it to the OnReportItemClickListener when tapped.
 */
package com.quavador.lyraview.setting.report.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyraview.android.R;
import com.quavador.lyraview.setting.report.ReportWebView;
import com.quavador.lyraview.setting.report.basic.DriveBehaviorInfo;
import com.quavador.uiintegrate.uicontract.navi.bean.DriveReportInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ReportRecyclerAdapter extends RecyclerView.Adapter{

    private static final String TAG = "DriveReportAdapter";

    /**
     * Stored exactly as given by updateData and may become null; element 0 feeds the header and
     * the rest feed trip rows.
     */
    private List<DriveReportInfo> data = new ArrayList<DriveReportInfo>();
    private Context context;
    private OnReportItemClickListener listener;

    /**
     * Both formatters are shared by every trip row and use the default locale and time zone.
     */
    private SimpleDateFormat sdfYMD = new SimpleDateFormat("yyyy/MM/dd");
    private SimpleDateFormat sdfHm = new SimpleDateFormat("HH:mm");

    public ReportRecyclerAdapter(Context context, OnReportItemClickListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        );
        // Type 0 comes only from position 0 (see getItemViewType).
        if(viewType == 0){
            // With a null parent the layout's own root params are dropped, so the params built
            // above are set explicitly.
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lyra_ui_drive_report_statistics_item, null);
            itemView.setLayoutParams(lp);
            holder = new StatisticsViewHolder(itemView);
        }else{
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lyra_ui_drive_report_item, null);
            // Trip rows get a fixed height from resources, while the header keeps WRAP_CONTENT.
            lp.height = (int) parent.getContext().getResources().getDimensionPixelSize(R.dimen.hei_p16);
            itemView.setLayoutParams(lp);
            holder = new ReportViewHolder(itemView);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Both branches index data by the adapter position, which is why the totals record must
        // sit at index 0.
        if(holder instanceof StatisticsViewHolder){
            ((StatisticsViewHolder)holder).fillData(data.get(position));
        }else if(holder instanceof ReportViewHolder){
            ((ReportViewHolder)holder).fillData(data.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        // Guards against updateData(null); a null list simply shows no rows.
        return data != null ? data.size() : 0;
    }

    /**
     * Keeps the caller's list rather than a copy, so later changes to it show only after another
     * notify call.
     */
    public void updateData(List<DriveReportInfo> data){
        this.data = data;
        notifyDataSetChanged();
    }

    class StatisticsViewHolder extends RecyclerView.ViewHolder{

        private TextView totalMileageTv;
        private TextView  totalTimeTv;
        private TextView avgSpeedTv;
        private TextView maxSpeedTv;

        public StatisticsViewHolder(View itemView) {
            super(itemView);
            totalMileageTv = itemView.findViewById(R.id.total_mileage_tv);
            totalTimeTv = (TextView) itemView.findViewById(R.id.total_time_tv);
            avgSpeedTv = (TextView) itemView.findViewById(R.id.avg_speed_tv);
            maxSpeedTv = (TextView) itemView.findViewById(R.id.max_speed_tv);
        }

        public void fillData(DriveReportInfo itemData){
            // Each value is divided and rounded: for example a mileage of 12600 shows "13", a
            // drive time of 5400000 shows "90'", and a speed of 655 shows "66".
            totalMileageTv.setText(Math.round(itemData.getTotalMileage() / 1000f)+"");
            totalTimeTv.setText(Math.round(itemData.getDriveTime() / 60f / 1000f)+"\'");
            avgSpeedTv.setText(Math.round(itemData.getAvgSpeed() / 10f)+"");
            maxSpeedTv.setText(Math.round(itemData.getMaxSpeed() / 10f)+"");
        }
    }

    class ReportViewHolder extends RecyclerView.ViewHolder{

        private TextView  startedNaviNameTv;
        private TextView  endNaviNameTv;
        private TextView  reportTimeTv;
        private TextView  driveTimeTv;
        private TextView  avgSpeedTv;

        private DriveReportInfo itemInfo;

        public ReportViewHolder(View itemView) {
            super(itemView);
            startedNaviNameTv = itemView.findViewById(R.id.started_navi_name_tv);
            endNaviNameTv = itemView.findViewById(R.id.end_navi_name_tv);
            reportTimeTv = itemView.findViewById(R.id.report_time_tv);
            driveTimeTv = itemView.findViewById(R.id.drive_time_tv);
            avgSpeedTv = itemView.findViewById(R.id.avg_speed_tv);
            // itemInfo is read at tap time, so a recycled holder reports whatever record it was
            // bound to most recently.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AILog.d(TAG, "[ReportViewHolder] item click -> listener="+(listener != null));
                    if(listener != null){
                        listener.onItemClick(itemInfo);
                    }
                }
            });
            // Evaluated once when the holder is created, not on every bind.
            if(!ReportWebView.getInstance(context).isEnableWebView()){  //没有webview不显示箭头
                itemView.findViewById(R.id.arrow_iv).setVisibility(View.INVISIBLE);
            }
        }

        public void fillData(DriveReportInfo itemData){
            // Saved first so the click handler passes this record.
            itemInfo = itemData;
            avgSpeedTv.setText(context.getString(R.string.lyra_ui_setting_report_avg_speed, ""+Math.round(itemData.getAvgSpeed() / 10f)));
            driveTimeTv.setText(context.getString(R.string.lyra_ui_setting_report_drive_time, ""+Math.round(itemData.getDriveTime() / 60f / 1000f)));
            // Parsed again on every bind; if the JSON cannot be read, the addresses stay null and
            // the times stay 0.
            DriveBehaviorInfo d = new DriveBehaviorInfo().parserJson(itemData.getDriveBehaviorJson());
            startedNaviNameTv.setText(d.getStartAddr());
            endNaviNameTv.setText(d.getEndAddr());
            String startTime = sdfYMD.format(d.getStartNaviTime());
            String endTime = sdfYMD.format(d.getEndNaviTime());
            // If the trip starts and ends on the same day and that day is today, it shows "HH:mm -
            // HH:mm" (such as "08:05 - 08:47"). Otherwise it shows only the start day in
            // yyyy/MM/dd form, even when the trip crosses midnight.
            if(TextUtils.equals(startTime, endTime) && TextUtils.equals(startTime, sdfYMD.format(System.currentTimeMillis()))){
                startTime = sdfHm.format(d.getStartNaviTime());
                endTime = sdfHm.format(d.getEndNaviTime());
                reportTimeTv.setText(startTime + " - " + endTime);
            }else{
                reportTimeTv.setText(startTime);
            }
        }
    }
}
