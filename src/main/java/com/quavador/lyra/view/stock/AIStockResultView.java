/*
 * Dialog view that renders one stock quote into a fixed layout and shows it through the shared
 * ViewManager. initView inflates the layout and caches the text fields, and update fills them from
 * a StockBean, so update needs initView to have run first; both constructors ensure this. The
 * showing flag tracks window attachment, which lets show() skip a second display request.
 */
package com.quavador.lyra.view.stock;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.quavador.lyra.view.alarm.R;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.uiintegrate.uicontract.stock.bean.StockBean;

public class AIStockResultView extends BaseDialogView {

    private TextView stockName;
    private TextView stockCode;
    private TextView stockValue;
    private TextView stockRange;
    private TextView stockYesterday;
    private TextView stockMin;
    private TextView stockMax;
    private TextView stockUpdateInfo;

    public AIStockResultView(Context context) {
        super(context);
        initView();
    }
    public AIStockResultView(Context context, StockBean stockBean) {
        super(context);
        initView();
        update(stockBean);
    }

    @Override
    public DialogType getType() {
        return DialogType.DIALOG;
    }

    @Override
    public String getEventTag() {
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setIsShowing(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        setIsShowing(false);
    }

    private void initView() {
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.stock_result, this);
        stockName = (TextView) inflate.findViewById(R.id.stock_name);
        stockCode = (TextView) inflate.findViewById(R.id.stock_code);
        stockValue = (TextView) inflate.findViewById(R.id.stock_value);
        stockRange = (TextView) inflate.findViewById(R.id.stock_range);
        stockYesterday = (TextView) inflate.findViewById(R.id.stock_yesterday);
        stockMin = (TextView) inflate.findViewById(R.id.stock_min);
        stockMax = (TextView) inflate.findViewById(R.id.stock_max);
        stockUpdateInfo = (TextView) inflate.findViewById(R.id.stock_update_info);
    }

    /**
     * Each call overwrites every field, so one instance can be reused for a new quote. The change
     * figure is parsed as a float to choose sign and color: "1.5" shows "+1.5%" in the up color,
     * "-0.8" shows "-0.8%" in the down color, and "0" shows "0.0%" in the neutral color.
     */
    public void update(StockBean stockBean) {
        stockName.setText(stockBean.getName());
        stockCode.setText(stockBean.getCode());
        stockValue.setText(stockBean.getCurrent());
        stockYesterday.setText(stockBean.getLastClose());
        stockMin.setText(stockBean.getLow());
        stockMax.setText(stockBean.getHigh());
        try {
            float percentage = Float.parseFloat(stockBean.getPercentage());
            if (percentage > 0) {
                stockRange.setTextColor(getResources().getColor(R.color.stock_up));
                stockRange.setText("+" + percentage + "%");
            } else if (percentage == 0) {
                stockRange.setTextColor(getResources().getColor(R.color.stock_color));
                stockRange.setText(percentage + "%");
            } else if (percentage < 0) {
                stockRange.setTextColor(getResources().getColor(R.color.stock_down));
                stockRange.setText(percentage + "%");
            }
        } catch (Exception e) {
            stockRange.setText(stockBean.getPercentage());
        }
        // The update line is a fixed source label, with ": " and the date appended only when a
        // date is present.
        String date = stockBean.getDate();
        if (TextUtils.isEmpty(date)) {
            date = "更新自同花顺";
        } else {
            date = "更新自同花顺: " + date;
        }
        stockUpdateInfo.setText(date);
    }

    public void show() {
        if (!isShowing()) {
            ViewManager.getInstance().showView(this);
        }
    }
}
