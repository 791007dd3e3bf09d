/*
 * Delayed-dismiss dialog that shows the guide screen of a SyncContactTipView. Unlike the other
 * vessels, it keeps its tip view in its own field instead of viewHashMap, creating it on first
 * display and dropping it in onDestroy. Each attach to the window sets a delayed dismiss through
 * ViewManager. Once the guide has been shown, back, home or the custom wake-up key hide the window
 * and clear AiPhone's resume-dial flag.
 */
package com.quavador.lyra.view.phone.vessel;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.quavador.integrate.contract.system.mmi.bean.MmiKeyEvent;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.phone.assist.AbsPhoneChildView;
import com.quavador.lyra.view.phone.tips.SyncContactTipView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.uisdk.phone.AiPhone;

import java.util.Map;

public class SyncContactTipVessel extends AbstractVessel {
    private static final String TAG = "SyncContactTipVessel";
    /**
     * The tip view is never put in viewHashMap, so the map loop in onDestroy does not reach it;
     * the field is simply nulled there.
     */
    SyncContactTipView mSyncContactTipView;

    public SyncContactTipVessel(Context context) {
        super(context, TAG);
    }

    public void displayGuideSyncContactView() {
        AILog.d(TAG, "displayGuideSyncContactView");

        removeAllViews();
        // Created once and reused until onDestroy nulls it.
        if(mSyncContactTipView == null) {
            mSyncContactTipView = new SyncContactTipView(mContext);
        }
        mSyncContactTipView.displayGuideSyncContactView();
        showView(mSyncContactTipView);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs on every attach and passes 10000L and true to ViewManager's delayed-dismiss
        // setting.
        ViewManager.getInstance().setWindowDelayDismiss(10000L, true);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isHandle = super.onKeyUp(keyCode, event);
        // 1002: custom key code that dismisses the blocking window
        if (!isHandle && keyCode == MmiKeyEvent.KEYCODE_CUSTOM_WAKEUP_NOTIFY && event.getRepeatCount() == 0) {
            // Only the tip view is passed to showView here, so this check fails only before the
            // first display or after onDestroy.
            if (blockView instanceof SyncContactTipView) {
                dismissWindow();
                AiPhone.getInstance().setNeedResumeDial(false);
                isHandle = true;
            }
        }
        return isHandle;
    }

    @Override
    protected boolean onHomeKeyUp(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onHomeKeyUp with: keyCode = " + keyCode + ", event = " + event);
        AILog.d(TAG, "onKeyUp: blockView is " + blockView);
        boolean isHandle = false;
        // Takes the same dismiss-and-clear steps as back and the custom key in onKeyUp.
        if (blockView instanceof SyncContactTipView) {
            dismissWindow();
            AiPhone.getInstance().setNeedResumeDial(false);
            isHandle = true;
        }
        return isHandle;
    }

    @Override
    protected boolean onBackKeyUp(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onBackKeyUp with: keyCode = " + keyCode + ", event = " + event);
        AILog.d(TAG, "onKeyUp: blockView is " + blockView);
        boolean isHandle = false;
        if (blockView instanceof SyncContactTipView) {
            dismissWindow();
            AiPhone.getInstance().setNeedResumeDial(false);
            isHandle = true;
        }
        return isHandle;
    }

    public void dismissWindow() {
        ViewManager.getInstance().hideView(this);
    }

    @Override
    public void onDestroy() {
        AILog.d(TAG, "onDestroyView");
        ViewManager.getInstance().setInteractiveViewVisibility(View.VISIBLE);
        removeAllViews();
        for (Map.Entry<Class, AbsPhoneChildView> entry : viewHashMap.entrySet()) {
            AbsPhoneChildView view = entry.getValue();
            view.onDestroyView();
        }
        viewHashMap.clear();
        mIsShowing = false;
        blockView = null;
        // Nulling the field makes the next displayGuideSyncContactView call build a new tip view.
        mSyncContactTipView = null;
    }

    @Override
    public DialogType getType() {
        return DialogType.DIALOG_DELAY;
    }

    @Override
    public String getEventTag() {
        // Returns the bare tag rather than the base class's "Dialog|Phone|..." form.
        return TAG;
    }
}
