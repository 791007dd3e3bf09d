/*
 * A dialog view that shows a fixed empty-result layout for stock queries and hands itself to the
 * shared ViewManager for display; its showing flag follows window attachment, so show() only
 * requests display while the view is not attached.
 */
package com.quavador.lyra.view.stock;

import android.content.Context;
import android.view.LayoutInflater;

import com.quavador.lyra.view.alarm.R;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;

public class AIStockEmptyView extends BaseDialogView {


    public AIStockEmptyView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.stock_empty, this);
    }

    /**
     * Calls made while the view is attached do nothing, so the view is not added twice.
     */
    public void show() {
        if (!isShowing()) {
            ViewManager.getInstance().showView(this);
        }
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
}
