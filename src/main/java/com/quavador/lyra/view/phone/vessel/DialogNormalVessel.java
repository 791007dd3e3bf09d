/*
 * Phone dialog container that swaps between a contacts list, a loading view and tip views. Each
 * display method clears the container, takes the cached child of that type from viewHashMap or
 * creates and caches one, updates it, then hands it to showView. The three tip screens share one
 * DialogTipView instance. Back on the contacts list steps back through AiPhone, and onDestroy
 * releases every cached child and resets state so that the next display shows the container again.
 */
package com.quavador.lyra.view.phone.vessel;

import android.content.Context;
import android.view.KeyEvent;
import android.view.View;

import com.quavador.integrate.contract.phone.ContactsInfo;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.phone.assist.AbsPhoneChildView;
import com.quavador.lyra.view.phone.contacts.ContactsRecyclerWrapperView;
import com.quavador.lyra.view.phone.tips.DialogTipView;
import com.quavador.lyra.view.phone.tips.LoadView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.uisdk.phone.AiPhone;

import java.util.List;
import java.util.Map;

public class DialogNormalVessel extends AbstractVessel {
    private static final String TAG = "DialogNormalVessel";

    public DialogNormalVessel(Context context) {
        super(context, TAG);
    }

    @Override
    public DialogType getType() {
        return DialogType.PHONE_DIALOG;
    }

    public void displayContacts(List<ContactsInfo> lstOfContacts, int index) {
        // Clearing first leaves only the new child attached, while the cached view itself survives
        // in viewHashMap.
        removeAllViews();
        ContactsRecyclerWrapperView view;
        if(viewHashMap.containsKey(ContactsRecyclerWrapperView.class)) {
            view = (ContactsRecyclerWrapperView) viewHashMap.get(ContactsRecyclerWrapperView.class);
        } else {
            view = new ContactsRecyclerWrapperView(mContext);
            viewHashMap.put(ContactsRecyclerWrapperView.class, view);
        }
        // index is passed through unchanged to the contacts view.
        view.displayContacts(lstOfContacts, index);
        showView(view);
    }

    /**
     * This method is package-private, unlike the other display methods, so only code in this
     * package can show the loading view.
     */
    void displayLoadView(String loadStatus) {
        removeAllViews();
        LoadView view;
        if(viewHashMap.containsKey(LoadView.class)) {
            view = (LoadView) viewHashMap.get(LoadView.class);
        } else {
            view = new LoadView(mContext);
            viewHashMap.put(LoadView.class, view);
        }
        view.updateData(loadStatus);
        showView(view);
    }

    public void displayBluetoothAuthView() {
        removeAllViews();
        DialogTipView view;
        // This is the same DialogTipView instance as the records-loading and sync-failed screens,
        // so switching between them only changes its content.
        if(viewHashMap.containsKey(DialogTipView.class)) {
            view = (DialogTipView) viewHashMap.get(DialogTipView.class);
        } else {
            view = new DialogTipView(mContext);
            viewHashMap.put(DialogTipView.class, view);
        }
        view.showAuthView();
        showView(view);
    }

    public void displayRecordsLoadingView() {
        removeAllViews();
        DialogTipView view;
        if(viewHashMap.containsKey(DialogTipView.class)) {
            view = (DialogTipView) viewHashMap.get(DialogTipView.class);
        } else {
            view = new DialogTipView(mContext);
            viewHashMap.put(DialogTipView.class, view);
        }
        view.showRecordsLoadingView();
        showView(view);
    }

    public void displaySyncRecordsFailedView() {
        removeAllViews();
        DialogTipView view;
        if(viewHashMap.containsKey(DialogTipView.class)) {
            view = (DialogTipView) viewHashMap.get(DialogTipView.class);
        } else {
            view = new DialogTipView(mContext);
            viewHashMap.put(DialogTipView.class, view);
        }
        view.showSyncRecordsFailed();
        showView(view);
    }

    @Override
    protected boolean onHomeKeyUp(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onHomeKeyUp with: keyCode = " + keyCode + ", event = " + event);
        AILog.d(TAG, "onKeyUp: blockView is " + blockView);
        // Home is never consumed here, so it always takes the default key handling.
        boolean isHandle = false;
        return isHandle;
    }

    @Override
    protected boolean onBackKeyUp(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onBackKeyUp with: keyCode = " + keyCode + ", event = " + event);
        AILog.d(TAG, "onKeyUp: blockView is " + blockView);
        boolean isHandle = false;
        // Only the contacts list reacts to back; the loading and tip screens leave the key to
        // default handling.
        if (blockView instanceof ContactsRecyclerWrapperView) {
            AiPhone.getInstance().backDomain();
            isHandle = true;
        }
        return isHandle;
    }

    @Override
    public void onDestroy() {
        AILog.d(TAG, "onDestroyView");
        // Restores the interactive view to visible whenever this container goes away.
        ViewManager.getInstance().setInteractiveViewVisibility(View.VISIBLE);
        removeAllViews();
        for (Map.Entry<Class, AbsPhoneChildView> entry : viewHashMap.entrySet()) {
            AbsPhoneChildView view = entry.getValue();
            // Each child gets its own teardown before the map is cleared, so the next display call
            // builds fresh instances.
            view.onDestroyView();
        }
        viewHashMap.clear();
        // Resetting mIsShowing makes the next showView call ask ViewManager to show the container
        // again.
        mIsShowing = false;
        blockView = null;
    }

}
