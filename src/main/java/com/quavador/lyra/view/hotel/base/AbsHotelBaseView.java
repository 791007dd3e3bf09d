/*
 * Abstract base for hotel dialog views. The constructor creates a layout inflater and then calls
 * onCreateView at once. It reports the dialog type and tracks a showing flag. Callers set that
 * flag through setShowing. The flag and the inflater are both cleared when the view leaves its
 * window.
 */
package com.quavador.lyra.view.hotel.base;

import android.content.Context;
import android.view.LayoutInflater;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;

/**
 * Class Description:
 *    酒店viewBase对象
 *
 */
public abstract class AbsHotelBaseView extends BaseDialogView implements IHotelBaseView {

    protected String TAG_LC = "view_life_cycle";
    protected boolean isShowing = false;

    protected LayoutInflater mInflater;

    public AbsHotelBaseView(Context context) {
        super(context);
        mInflater = LayoutInflater.from(mContext);
        // Runs before any subclass field initializer or constructor body, so onCreateView must not
        // rely on subclass fields.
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
        isShowing = showing;
    }

    @Override
    protected void onDetachedFromWindow() {
        AILog.d(TAG_LC,"onDetachedFromWindow");
        super.onDetachedFromWindow();
        isShowing = false;
        // Nothing here re-creates the inflater, so a detached view cannot inflate again.
        mInflater = null;
    }
}
