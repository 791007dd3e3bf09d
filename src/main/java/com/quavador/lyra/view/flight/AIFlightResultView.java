/*
 * Dialog-type view that hosts an AIFlightCustomView for a Flight result. The result is held in
 * resultBean and drawn only in onResume, which creates the inner view on first use and refreshes
 * it after that. updateBeans only stores a new result, so a later show() is what puts it on
 * screen. When not showing, show() asks ViewManager to display and expand the dialog; when already
 * showing, it calls onResume directly.
 */
package com.quavador.lyra.view.flight;

import android.content.Context;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.uiintegrate.uicontract.flight.bean.Flight;

public class AIFlightResultView extends BaseDialogView {

    private static final String TAG = AIFlightResultView.class.getSimpleName();
    private Context context;
    private Flight resultBean;
    private AIFlightCustomView flightCustomView;

    public AIFlightResultView(Context context) {
        super(context);
        this.context = context;
    }

    public AIFlightResultView(Context context, Flight resultBean) {
        super(context);
        this.context = context;
        this.resultBean = resultBean;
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
    public void onResume() {
        super.onResume();
        // The inner view is built once and reused for every later result.
        if (flightCustomView == null) {
            flightCustomView = new AIFlightCustomView(context);
            flightCustomView.show(resultBean);
            addView(flightCustomView);
        } else {
            flightCustomView.show(resultBean);
        }
    }

    public void show() {
        if (!isShowing()) {
            ViewManager.getInstance().showView(this);
            ViewManager.getInstance().getWindowAppearanceManager().expandDialogView();
        } else {
            onResume();
        }
    }

    public void pageTurn(int num) {
        // Until the first onResume there is no inner view, so page turns are dropped.
        if (flightCustomView != null) {
            flightCustomView.pageTurn(num);
        }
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

    public void updateBeans(Flight resultBean) {
        this.resultBean = resultBean;
    }
}
