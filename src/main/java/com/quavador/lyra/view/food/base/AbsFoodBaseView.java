/*
 * Base for food dialog views, of dialog type and with no event tag, that keeps its own showing
 * flag and a layout inflater for subclasses to build their content.
 */
package com.quavador.lyra.view.food.base;

import android.content.Context;
import android.view.LayoutInflater;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;

/**
 * 视图基类
 *
 */

public abstract class AbsFoodBaseView extends BaseDialogView implements IFoodBaseView {

    protected String TAG_LC = "view_life_cycle";

    protected boolean isShowing = false;
    protected LayoutInflater mInflater;

    public AbsFoodBaseView(Context context) {
        super(context);
        // The inflater is set before onCreateView runs, so a subclass's onCreateView can inflate
        // with it; subclass field initializers have not yet run at that point.
        mInflater = LayoutInflater.from(mContext);
        onCreateView();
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
    public boolean isShowing() {
        return isShowing;
    }

    public void setShowing(boolean showing) {
        this.isShowing = showing;
    }

    @Override
    protected void onDetachedFromWindow() {
        AILog.d(TAG_LC, "onDetachedFromWindow");
        super.onDetachedFromWindow();
        // After detach the view reports not showing, and mInflater is null, so inflating past this
        // point fails.
        isShowing = false;
        mInflater = null;
    }
}
