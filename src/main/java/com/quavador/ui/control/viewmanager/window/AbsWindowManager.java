/*
 * Provides a base window manager that puts dialog views into the system window through Android's
 * WindowManager and reacts to window messages. addToWindow, removeFromWindow and updateViewLayout
 * pass their calls to a WindowManager fetched on first use, log the view class, and swallow any
 * exception the platform call throws. mTopView is the shared state: adding records the view,
 * removal clears it and reports the view's type as hidden to WindowServiceProvider, and
 * handleWindowMessage reads it to report that type as shown. Most interaction, prompt and block
 * methods here are empty or return false or null, so concrete subclasses override the ones they
 * need and also supply dismissWindow and dismissAllWindow.
 */
package com.quavador.ui.control.viewmanager.window;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.view.WindowManager;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.internal.service.provider.WindowServiceProvider;
import com.quavador.ui.control.viewmanager.prompt.IPromptChangeListener;
import com.quavador.ui.control.viewmanager.prompt.PromptItem;
import com.quavador.ui.control.viewmanager.prompt.PromptType;

import java.util.Map;

public abstract class AbsWindowManager implements IWindowManager {

    private static final String TAG = AbsWindowManager.class.getSimpleName();


    /**
     * Starts null and is fetched from the context on the first getWindowManager call, then reused,
     * so read it through that method and not directly.
     */
    private WindowManager mWindowManager;
    protected Context mContext;
    /**
     * Holds the last view handed to addToWindow; any removeFromWindow call clears it, even a call
     * for a different view.
     */
    protected BaseDialogView mTopView;

    public AbsWindowManager(Context context) {
        this.mContext = context;
    }

    public WindowManager getWindowManager() {
        if (mWindowManager == null) {
            mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        }
        return mWindowManager;
    }

    /**
     * The base class needs no setup, so subclasses that override init do all of their own.
     */
    @Override
    public void init() {

    }

    @Override
    public void addToWindow(BaseDialogView view, WindowManager.LayoutParams params) {
        AILog.d(TAG, "addToWindow:" + (view != null ? view.getClass().getSimpleName() : "view =null!"));
        // Exceptions from the platform call are printed and not rethrown, so the caller gets no
        // sign that the add failed.
        try {
            getWindowManager().addView(view, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even if addView threw, so mTopView holds the view that was requested rather than
        // one confirmed to be attached.
        mTopView = view;
    }

    @Override
    public void removeFromWindow(BaseDialogView view) {
        AILog.d(TAG, "removeFromWindow:" + (view != null ? view.getClass().getSimpleName() : "view =null!"));
        try {
            getWindowManager().removeView(view);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null view skips the state sync because getType needs an instance; otherwise the
        // removed view's type is reported as no longer shown.
        if (view != null) {
            WindowServiceProvider.getInstance().syncShowState(view.getType(), false);
        }
        mTopView = null;
    }

    @Override
    public void updateViewLayout(BaseDialogView view, WindowManager.LayoutParams params) {
        AILog.d(TAG, "updateViewLayout:" + (view != null ? view.getClass().getSimpleName() : "view =null!"));
        try {
            getWindowManager().updateViewLayout(view, params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void attachInteractView(BaseDialogView view) {

    }

    @Override
    public void startListening() {

    }

    @Override
    public void stopListening() {

    }

    @Override
    public void startRecognition() {

    }

    @Override
    public void stopRecognition() {

    }


    @Override
    public void addPromptItem(PromptItem items) {

    }

    @Override
    public void removePromptItem(PromptItem items) {

    }

    @Override
    public Map<PromptType, PromptItem> getScenePromptMap() {
        // Returns null rather than an empty map, so callers of this base implementation have to
        // check for null.
        return null;
    }

    @Override
    public void jumpToPromptIndex(String tag) {

    }

    @Override
    public void addPromptChangeListener(IPromptChangeListener listener) {

    }

    @Override
    public void removePromptChangeListener(IPromptChangeListener listener) {

    }

    @Override
    public void setInteractiveViewVisibility(int visibility) {

    }

    @Override
    public void refreshWindow() {

    }

    @Override
    public void dismissStableWindow() {

    }

    @Override
    public void setWindowDelayDismiss(long delay) {

    }

    @Override
    public boolean packDialogBlockView() {
        return false;
    }

    @Override
    public boolean packDialogBlockView(boolean animation) {

        return false;
    }

    @Override
    public boolean unPackDialogBlockView() {
        return false;
    }

    @Override
    public boolean addInteractiveBlockView(BaseDialogView view) {

        return false;
    }

    @Override
    public boolean addInteractiveBlockText(String text) {

        return false;
    }

    @Override
    public boolean expandDialogView() {
        return false;
    }

    @Override
    public boolean removeInteractiveBlock() {
        return false;
    }

    @Override
    public boolean collapseDialogView() {
        return false;
    }

    @Override
    public boolean handleWindowMessage(Message msg) {
        AILog.d(TAG, "handleWindowMessage");
        // Code 1001 dismisses every window, 1002 reports the top view as shown again, 1003 passes
        // a type name from the message data on, and 1004 dismisses the stable window; other codes
        // do nothing, and the method returns false in every case.
        switch (msg.what) {
            case 1001:
                dismissAllWindow();
                break;
            case 1002:
                //同步顶层对话框的显示状态
                if (mTopView != null) {
                    AILog.d(TAG, mTopView.getType());
                    WindowServiceProvider.getInstance().syncShowState(mTopView.getType(), true);
                }
                break;
            case 1003:
                //接受display显示状态改变通知
                Bundle bundle = msg.getData();
                if (bundle != null) {
                    // The type name is stored under the key showType and is turned into a
                    // DialogType for onShowStateNotify; a message without data does nothing.
                    String type = (String) bundle.get("showType");
                    DialogType top = DialogType.typeOf(type);
                    onShowStateNotify(top);
                }
                break;

            case 1004:
                dismissStableWindow();
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Display状态变更时通知
     */
    protected void onShowStateNotify(DialogType dialogType) {
        // The base version only logs, so subclasses override it to react to 1003 messages.
        AILog.d(TAG, "onShowStateNotify " + dialogType);
    }

}
