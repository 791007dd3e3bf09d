/*
 * Blocking prompt container that shows one cached StableTipsView for Bluetooth connection and
 * phone-sync status. Each display method clears the container, reuses or creates the tip view,
 * switches it to the matching screen and passes it to showView. Once a tip view has been shown,
 * back, home and the custom wake-up key each hide the window through ViewManager and tell AiPhone
 * not to resume dialling. onDestroy releases the cached view and resets state.
 */
package com.quavador.lyra.view.phone.vessel;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import com.quavador.integrate.contract.system.mmi.bean.MmiKeyEvent;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.phone.assist.AbsPhoneChildView;
import com.quavador.lyra.view.phone.tips.StableTipsView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.uisdk.phone.AiPhone;

import java.util.Map;

public class StablePromptVessel extends AbstractVessel {
    private static final String TAG = "StablePromptVessel";

    public StablePromptVessel(Context context) {
        super(context, TAG);
    }

    @Override
    public DialogType getType() {
        return DialogType.PHONE_BLOCK;
    }

    public void displayBluetoothConnectView(String deviceBtName) {
        removeAllViews();
        StableTipsView view;
        if(viewHashMap.containsKey(StableTipsView.class)) {
            view = (StableTipsView) viewHashMap.get(StableTipsView.class);
        } else {
            view = new StableTipsView(mContext);
            viewHashMap.put(StableTipsView.class, view);
        }
        view.displayNoConnectView(deviceBtName);
        // The tip view is also told that it sits in a PHONE_BLOCK container, matching getType.
        view.setDialogType(DialogType.PHONE_BLOCK);
        showView(view);
    }

    public void displayPhoneSyncStatusView(String status) {
        removeAllViews();
        StableTipsView view;
        if(viewHashMap.containsKey(StableTipsView.class)) {
            view = (StableTipsView) viewHashMap.get(StableTipsView.class);
        } else {
            view = new StableTipsView(mContext);
            viewHashMap.put(StableTipsView.class, view);
        }
        // TextUtils.equals accepts null, so a null or unknown status falls through to the
        // sync-failed screen; "connecting" shows the connecting screen, while a value such as
        // "failed" gets the failed screen.
        if(TextUtils.equals(status, "syncing")) {
            view.displayContactsSyncingView();
        } else if (TextUtils.equals(status, "connecting")) {
            view.displayConnectingView();
        } else {
            view.displaySyncFailedView();
        }
        showView(view);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back and home are tried first through AbstractVessel; the custom key is checked only
        // when neither handled the event.
        boolean isHandle = super.onKeyUp(keyCode, event);
        // 1002: custom key code that dismisses the blocking window
        if (!isHandle && keyCode == MmiKeyEvent.KEYCODE_CUSTOM_WAKEUP_NOTIFY && event.getRepeatCount() == 0) {
            // This class passes only StableTipsView to showView, so the check fails only while
            // blockView is null, before the first display or after onDestroy.
            if(blockView instanceof StableTipsView) {
                dismissWindow();
                // Dismissing also clears AiPhone's resume-dial flag, the same as back and home.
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
        // Home, back and the custom key share the same dismiss-and-clear steps; changing one
        // without the others makes the keys behave differently.
        if (blockView instanceof StableTipsView) {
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
        if(blockView instanceof StableTipsView) {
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
        // Restores the interactive view, destroys the cached tip view, empties the cache and
        // resets mIsShowing and blockView, so a later display shows the window again.
        removeAllViews();
        for (Map.Entry<Class, AbsPhoneChildView> entry : viewHashMap.entrySet()) {
            AbsPhoneChildView view = entry.getValue();
            view.onDestroyView();
        }
        viewHashMap.clear();
        mIsShowing = false;
        blockView = null;
    }
}
