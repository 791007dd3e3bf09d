/*
 * Dialog-type view that shows the flight_empty layout through ViewManager. show() asks ViewManager
 * to display it only when it is not already showing. The attach and detach callbacks keep that
 * showing flag in step with whether the view is in a window.
 */
package com.quavador.lyra.view.flight;

import android.content.Context;
import android.view.LayoutInflater;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;

public class AIFlightEmptyView extends BaseDialogView {

    private static final String TAG = AIFlightEmptyView.class.getSimpleName();

    public AIFlightEmptyView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.flight_empty, this);
    }

    public void show() {
        // isShowing is set by the window callbacks below, so a repeated show() while the view is
        // attached is ignored.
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
        AILog.d(TAG, "onAttachedToWindow");
        setIsShowing(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AILog.d(TAG, "onDetachedFromWindow");
        setIsShowing(false);
    }
}
