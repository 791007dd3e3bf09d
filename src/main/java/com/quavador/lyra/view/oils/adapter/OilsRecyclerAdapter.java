/*
 * Binds a list of OilBean entries to item rows that show each entry's grade and price. The adapter
 * keeps the list reference it is given rather than a copy, so the rows reflect that same list as
 * the caller changes it. updateData swaps in a new list and redraws every row.
 */
package com.quavador.lyra.view.oils.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quavador.lyra.view.alarm.R;
import com.quavador.uiintegrate.uicontract.oils.bean.OilBean;

import java.util.List;

public class OilsRecyclerAdapter extends RecyclerView.Adapter<OilsRecyclerAdapter.OilsViewHolder> {
    private List<OilBean> datas;

    public OilsRecyclerAdapter(List<OilBean> datas) {
        this.datas = datas;
    }

    @Override
    public OilsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.oils_result_item, parent, false);
        return new OilsViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OilsViewHolder holder, int position) {
        holder.setUpView(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void updateData(List<OilBean> datas) {
        this.datas = datas;
        // notifyDataSetChanged rebinds all rows, since no per-item change information is tracked
        // here.
        notifyDataSetChanged();
    }

    static class OilsViewHolder extends RecyclerView.ViewHolder {
        TextView tvType;
        TextView tvPrice;

        public OilsViewHolder(View itemView) {
            super(itemView);
            tvType = itemView.findViewById(R.id.tv_oils_type);
            tvPrice = itemView.findViewById(R.id.tv_oils_price);
        }

        public void setUpView(OilBean oil) {
            // Strips "oil" from the type, so "oil95" is shown as "95". The type must be non-null.
            String type = oil.getType().replace("oil", "");
            tvType.setText(String.format(itemView.getResources().getString(R.string.text_oils_type), type));
            tvPrice.setText(String.format(itemView.getResources().getString(R.string.text_oils_price), oil.getPrice()));
        }
    }

}
