/*
 * Phone-type container that shows the call bar for an incoming ring, a rejected call, dialing, an
 * ongoing call and call end. Each display method clears the container, reuses the one cached
 * CallBarView or creates it, calls the matching display method on it and passes it to showView.
 * While the bar reports state 101 or 300, back and home key-ups are swallowed with no action; in
 * other states they go to default handling. dismissWindow asks ViewManager to hide the container,
 * and onDestroy releases the cached view.
 */
package com.quavador.lyra.view.phone.vessel;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.quavador.integrate.contract.phone.ContactsInfo;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.phone.assist.AbsPhoneChildView;
import com.quavador.lyra.view.phone.callbar.CallBarView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;

import java.util.Map;

public class StableNotificationVessel extends AbstractVessel {
    private static final String TAG = "StableNotificationVesse";

    public StableNotificationVessel(Context context) {
        super(context, TAG);
    }

    @Override
    public DialogType getType() {
        return DialogType.PHONE;
    }

    public void displayIncomingRing(ContactsInfo contactsInfo, String labelCount, String tipsType) {
        AILog.d(TAG, "displayIncomingRing with: contactsInfo = " + contactsInfo);
        removeAllViews();
        CallBarView view;
        // All five display methods share this one CallBarView instance, so each call replaces what
        // the previous one showed.
        if(viewHashMap.containsKey(CallBarView.class)) {
            view = (CallBarView) viewHashMap.get(CallBarView.class);
        } else {
            view = new CallBarView(mContext);
            viewHashMap.put(CallBarView.class, view);
        }
        // labelCount and tipsType are passed through unchanged to the call bar.
        view.displayIncomingRing(contactsInfo, labelCount, tipsType);
        showView(view);
    }

    public void displayIncomingReject(ContactsInfo contactsInfo, String labelCount, String tipsType) {
        removeAllViews();
        CallBarView view;
        if(viewHashMap.containsKey(CallBarView.class)) {
            view = (CallBarView) viewHashMap.get(CallBarView.class);
        } else {
            view = new CallBarView(mContext);
            viewHashMap.put(CallBarView.class, view);
        }
        // This method takes the same arguments as displayIncomingRing but, unlike the other
        // display methods, writes no log line.
        view.displayIncomingReject(contactsInfo, labelCount, tipsType);
        showView(view);
    }

    /**
     * 去电
     */
    public void displayDialing(ContactsInfo contactsInfo) {
        AILog.d(TAG, "displayDialing with: contactsInfo = " + contactsInfo);
        removeAllViews();
        CallBarView view;
        if(viewHashMap.containsKey(CallBarView.class)) {
            view = (CallBarView) viewHashMap.get(CallBarView.class);
        } else {
            view = new CallBarView(mContext);
            viewHashMap.put(CallBarView.class, view);
        }
        view.displayDialing(contactsInfo);
        showView(view);
    }

    public void displayOnThePhone(ContactsInfo contactsInfo) {
        AILog.d(TAG, "displayOnThePhone with: contactsInfo = " + contactsInfo);
        removeAllViews();
        CallBarView view;
        if(viewHashMap.containsKey(CallBarView.class)) {
            view = (CallBarView) viewHashMap.get(CallBarView.class);
        } else {
            view = new CallBarView(mContext);
            viewHashMap.put(CallBarView.class, view);
        }
        view.displayOnThePhone(contactsInfo);
        showView(view);
    }

    public void displayPhoneEnd(ContactsInfo contactsInfo) {
        AILog.d(TAG, "displayPhoneEnd with: contactsInfo = " + contactsInfo);
        removeAllViews();
        CallBarView view;
        if(viewHashMap.containsKey(CallBarView.class)) {
            view = (CallBarView) viewHashMap.get(CallBarView.class);
        } else {
            view = new CallBarView(mContext);
            viewHashMap.put(CallBarView.class, view);
        }
        view.displayPhoneEnd(contactsInfo);
        showView(view);
    }

    @Override
    protected boolean onHomeKeyUp(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onHomeKeyUp with: keyCode = " + keyCode + ", event = " + event);
        AILog.d(TAG, "onKeyUp: blockView is " + blockView);
        boolean isHandle = false;
        if (blockView instanceof CallBarView) {
            // Consuming the key with no action blocks home while the bar is in state 101 or 300;
            // other states return false.
            switch (((CallBarView) blockView).getCurState()) {
                case 101:
                case 300:
                    isHandle = true;
                    break;
            }
        }
        return isHandle;
    }

    @Override
    protected boolean onBackKeyUp(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onBackKeyUp with: keyCode = " + keyCode + ", event = " + event);
        AILog.d(TAG, "onKeyUp: blockView is " + blockView);
        boolean isHandle = false;
        if (blockView instanceof CallBarView) {
            // This check is kept identical to onHomeKeyUp, so back and home behave the same in
            // every call-bar state.
            switch (((CallBarView) blockView).getCurState()) {
                case 101:
                case 300:
                    isHandle = true;
                    break;
            }
        }
        return isHandle;
    }

    public void dismissWindow() {
        // Hides the container through ViewManager; the cached views are released in onDestroy,
        // which runs once the container is detached from its window.
        ViewManager.getInstance().hideView(this);
    }

    @Override
    public void onDestroy() {
        AILog.d(TAG, "onDestroyView");
        // Restores the interactive view, destroys the cached call bar, empties the cache and
        // resets mIsShowing and blockView, so the next display shows the container again.
        ViewManager.getInstance().setInteractiveViewVisibility(View.VISIBLE);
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
