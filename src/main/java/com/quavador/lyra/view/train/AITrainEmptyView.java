/*
 * Dialog view that shows a fixed empty-result layout for train queries through the shared
 * ViewManager and logs attach and detach. Its showing flag follows window attachment, so show()
 * requests display only while the view is not attached.
 */
package com.quavador.lyra.view.train;

import android.content.Context;
import android.view.LayoutInflater;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;

public class AITrainEmptyView extends BaseDialogView {
    private static final String TAG = AITrainEmptyView.class.getSimpleName();

    public AITrainEmptyView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.train_empty, this);

    }

    /**
     * Calls made while the view is attached do nothing, so the view is never submitted twice.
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
        AILog.d(TAG ,"onAttachedToWindow");
        setIsShowing(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AILog.d(TAG, "onDetachedFromWindow");
        setIsShowing(false);
    }
}
