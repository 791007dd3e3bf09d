/*
 * Message-style phone dialog that shows a call bar for outgoing and redial rings. Both display
 * methods reuse one cached CallBarView, update it and pass it to showView. Back and home key-ups
 * depend on the call bar's current state from getCurState: some states trigger AiPhone actions or
 * a simulated click, and the rest fall through to default key handling. onDestroy releases the
 * cached view and resets state.
 */
package com.quavador.lyra.view.phone.vessel;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.quavador.integrate.contract.phone.ContactsInfo;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.phone.assist.AbsPhoneChildView;
import com.quavador.lyra.view.phone.assist.InstanceHolder;
import com.quavador.lyra.view.phone.callbar.CallBarView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.uisdk.phone.AiPhone;

import java.util.Map;

public class DialogNotificationVessel extends AbstractVessel {
    private static final String TAG = "DialogNotificationVesse";

    public DialogNotificationVessel(Context context) {
        super(context, TAG);
    }

    @Override
    public DialogType getType() {
        return DialogType.PHONE_DIALOG_MESSAGE;
    }

    public void displayOutgoingRing(ContactsInfo contactsInfo) {
        AILog.d(TAG, "displayOutgoingRing with: contactsInfo = " + contactsInfo);
        removeAllViews();
        CallBarView view;
        if(viewHashMap.containsKey(CallBarView.class)) {
            view = (CallBarView) viewHashMap.get(CallBarView.class);
        } else {
            view = new CallBarView(mContext);
            viewHashMap.put(CallBarView.class, view);
        }
        // The same CallBarView also serves displayRedialRing, so the latest call decides what it
        // shows.
        view.displayOutgoingRing(contactsInfo);
        showView(view);
    }

    public void displayRedialRing(ContactsInfo contactsInfo) {
        AILog.d(TAG, "displayRedialRing with: contactsInfo = " + contactsInfo);
        removeAllViews();
        CallBarView view;
        if(viewHashMap.containsKey(CallBarView.class)) {
            view = (CallBarView) viewHashMap.get(CallBarView.class);
        } else {
            view = new CallBarView(mContext);
            viewHashMap.put(CallBarView.class, view);
        }
        view.displayRedialRing(contactsInfo);
        showView(view);
    }

    @Override
    protected boolean onHomeKeyUp(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onHomeKeyUp with: keyCode = " + keyCode + ", event = " + event);
        AILog.d(TAG, "onKeyUp: blockView is " + blockView);
        boolean isHandle = false;
        if (blockView instanceof CallBarView) {
            // Only state 200 is handled; any other state leaves home to default handling.
            switch (((CallBarView) blockView).getCurState()) {
                case 200: // incoming call
                    // A throwaway view tagged 4 is passed to the shared click listener from
                    // InstanceHolder, running the same code path as a click on a view with that
                    // tag.
                    View view = new View(getContext());
                    view.setTag(4);
                    InstanceHolder.getInstance().getOnClickListener().onClick(view);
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
            switch (((CallBarView) blockView).getCurState()) {
                // States 100 and 200 map to different AiPhone actions; any other state returns
                // false and the key goes to default handling.
                case 100:
                    AiPhone.getInstance().backDomain();
                    isHandle = true;
                    break;
                case 200: // incoming call
                    // Back rejects the call with a null argument, whereas home in the same state
                    // goes through the click listener.
                    AiPhone.getInstance().rejectIncomingCall(null);
                    isHandle = true;
                    break;
            }
        }
        return isHandle;
    }

    @Override
    public void onDestroy() {
        AILog.d(TAG, "onDestroyView");
        // Restores the interactive view, destroys each cached child, empties the cache and clears
        // mIsShowing and blockView, so the next display shows the container afresh.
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
