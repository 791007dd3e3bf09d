/*
 * Base container dialog that shows one cached phone child view at a time and routes key events to
 * it. Subclasses pass a child to showView, which records it in blockView and asks ViewManager to
 * show the container the first time. The first back or home key-up goes to the abstract
 * onBackKeyUp or onHomeKeyUp, whose result decides whether the key is consumed. Detaching from the
 * window runs onDestroy.
 */
package com.quavador.lyra.view.phone.vessel;

import android.content.Context;
import android.view.KeyEvent;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.phone.assist.AbsPhoneChildView;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.ViewManager;

import java.util.HashMap;
import java.util.Map;

public abstract class AbstractVessel extends BaseDialogView {
    private String childTag;

    /**
     * Holds one child instance per class, reused by every display call of a subclass until its
     * onDestroy clears the map.
     */
    protected Map<Class, AbsPhoneChildView> viewHashMap = new HashMap<>();
    protected BaseDialogView blockView; //容器上当前显示的view

    public AbstractVessel(Context context, String tag) {
        super(context);
        childTag = tag;
    }

    @Override
    public String getEventTag() {
        // For example, DialogNormalVessel yields "Dialog|Phone|DialogNormalVessel".
        return "Dialog|Phone|" + getClass().getSimpleName();
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AILog.d(childTag, "dispatchKeyEvent with: event = " + event);
        // Only the first key-up goes to onKeyUp; key-down, repeated events and keys that onKeyUp
        // does not handle take the default path, so holding a key never fires back or home
        // handling twice.
        if(event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0
                && onKeyUp(event.getKeyCode(), event)) {
            return true;
        } else {
            return super.dispatchKeyEvent(event);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AILog.d(childTag, "onKeyDown with: keyCode = " + keyCode + ", event = " + event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        AILog.d(childTag, "onKeyUp with: keyCode = " + keyCode + ", event = " + event);
        boolean isHandle = false;
        if (keyCode == KeyEvent.KEYCODE_BACK
                && (event.getRepeatCount() == 0)) {
            // A false result from either hook makes dispatchKeyEvent fall back to the default
            // handling.
            isHandle = onBackKeyUp(keyCode, event);
        } else if (keyCode == KeyEvent.KEYCODE_HOME
                && (event.getRepeatCount() == 0)) {
            isHandle = onHomeKeyUp(keyCode, event);
        }
        AILog.d(childTag, "onKeyUp: " + isHandle);
        return isHandle;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Runs the subclass cleanup whenever the container leaves its window, however the removal
        // was triggered.
        onDestroy();
    }

    protected void showView(BaseDialogView view) {
        AILog.d(childTag, "showView with: view = " + view);
        blockView = view;
        view.setIsShowing(true);
        // Every caller in the subclasses clears the old children first, so the container holds
        // just this child.
        addView(view);
        // mIsShowing stops later calls from showing the container again; if ViewManager returns
        // false, the next showView call retries.
        if (!mIsShowing) {
            mIsShowing = ViewManager.getInstance().showView(this);
        }
    }

    /**
     * Both hooks receive only the first key-up of back or home; returning true consumes the event.
     */
    abstract boolean onHomeKeyUp(int keyCode, KeyEvent event);

    abstract boolean onBackKeyUp(int keyCode, KeyEvent event);
}
