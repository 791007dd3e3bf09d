/*
 * Shows a fixed layout for a navigation search that found nothing, with no data, timers or
 * listeners; attaching and detaching only log and set the inherited showing flag.
 */
package com.quavador.lyra.view.navi;

import android.content.Context;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.navi.base.AbsNaviBaseView;
import com.quavador.ui.control.viewmanager.DialogType;

public class AINaviSearchNoResultView extends AbsNaviBaseView {

    private String TAG = "AINaviSearchNoResultView";

    public AINaviSearchNoResultView(Context context) {
        super(context);
    }

    @Override
    public void onCreateView() {
        mInflater.inflate(R.layout.navi_search_no_result_view, this);
    }

    @Override
    public void onDestroyView() {
    }

    /**
     * Reports the plain DIALOG type, unlike the NAVI_NOTIFICATION and NAVI_TIPS types of the
     * sibling navigation views.
     */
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
