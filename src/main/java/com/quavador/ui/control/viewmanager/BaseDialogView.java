/*
 * An abstract FrameLayout base for dialog views. Subclasses must supply a DialogType and may
 * override the priority, the empty lifecycle hooks and message handling. A caller sets the showing
 * flag through setIsShowing, and isShowing also requires the view to be attached to a window on
 * KitKat and later. Each attach and detach is reported to one process-wide static DialogListener.
 * While the view is attached, a global focus listener turns off the default focus highlight on
 * newly focused views on Android O and later.
 */
package com.quavador.ui.control.viewmanager;

import android.content.Context;
import android.os.Build;
import android.os.Message;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.quavador.lyra.ailog.AILog;

/**
 * Implement your dialog Views extend {@link BaseDialogView}
 **/
public abstract class BaseDialogView extends FrameLayout implements IEventTag {
    /**
     * The base class name is used only by isShowing; the attach and detach callbacks log under
     * getClass().getSimpleName(), so subclasses appear under their own name there.
     */
    private String TAG = BaseDialogView.class.getSimpleName();

    protected Context mContext;
    /**
     * 背景控件{@link android.view.View}
     **/
    protected View mBackGroundView;
    /**
     * Written only through setIsShowing; isShowing combines it with window attachment rather than
     * returning it alone.
     */
    protected boolean mIsShowing;
    /**
     * Static, so one listener serves every dialog view in the process, and each setDialogListener
     * call replaces it for all of them.
     */
    private static DialogListener sDialogListener;
    /**
     * Built once in the constructor and kept in a field so that onDetachedFromWindow removes the
     * same instance that onAttachedToWindow added.
     */
    private ViewTreeObserver.OnGlobalFocusChangeListener onGlobalFocusChangeListener;

    public View getBackGroundView() {
        return mBackGroundView;
    }

    public BaseDialogView(Context context) {
        super(context);
        mContext = context;
        onGlobalFocusChangeListener = new ViewTreeObserver.OnGlobalFocusChangeListener() {
            @Override
            public void onGlobalFocusChanged(View oldFocus, View newFocus) {
                AILog.d(TAG, "onGlobalFocusChanged() called with: " +
                        "oldFocus = [" + oldFocus + "], newFocus = [" + newFocus + "]");
                // setDefaultFocusHighlightEnabled exists only from API 26, hence the version
                // check; newFocus is null when focus leaves the view tree.
                if (newFocus != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    newFocus.setDefaultFocusHighlightEnabled(false);
                }
            }
        };
    }

    /**
     * Get the unique type of Dialog, which is used for Dialog management
     *
     * @return DialogType
     */
    public abstract DialogType getType();

    /**
     * Get the priority for showing the dialog
     * optional value : {@link DialogPriority#Low_Priority}{@link DialogPriority#Normal_Priority}{@link DialogPriority#High_Priority}
     *
     * @return int
     */
    public int getPriority() {
        // Defaults to 0 (Low); subclasses override this to return Normal (1) or High (2).
        return DialogPriority.Low_Priority;
    }

    public void onResume() {

    }

    public void onStop() {

    }

    /**
     * Empty by default; BaseDialogViewWrapper calls it on each tracked child when the wrapper
     * detaches.
     */
    public void onDestroy() {

    }

    /**
     * Handle dialog message
     *
     * @return boolean
     */
    public boolean handleMessage(Message msg) {
        // The default reports every message as handled without acting on it.
        return true;

    }

    /**
     * Whether the dialog is marked as showing and, where supported, attached to a window
     *
     * @return boolean
     */
    public boolean isShowing() {
        // isAttachedToWindow needs API 19, so earlier versions rely on the flag alone. For
        // example, with the flag true but the view already removed from its window, this returns
        // false on KitKat and later and true before.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            boolean isAttachedToWindow = isAttachedToWindow();
            AILog.d(TAG, "mIsShowing=" + mIsShowing + ",isAttachedToWindow=" + isAttachedToWindow);
            return mIsShowing && isAttachedToWindow;
        } else {
            AILog.d(TAG, "mIsShowing=" + mIsShowing);
            return mIsShowing;
        }
    }

    public void setIsShowing(boolean isShowing) {
        this.mIsShowing = isShowing;
    }

    public interface DialogListener {
        boolean onAttach(View view);

        boolean onDettach(View view);
    }

    /**
     * Passing null turns notifications off, because both callbacks check for null before calling.
     */
    public static void setDialogListener(DialogListener listener) {
        sDialogListener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AILog.d(getClass().getSimpleName(), "onAttachedToWindow");
        // The listener's boolean result is ignored; it is called before the focus listener is
        // registered.
        if (sDialogListener != null) sDialogListener.onAttach(this);
        // Registered on the view tree of the window just attached, so focus changes anywhere in
        // that window reach the listener.
        getViewTreeObserver().addOnGlobalFocusChangeListener(onGlobalFocusChangeListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AILog.d(getClass().getSimpleName(), "onDetachedFromWindow");
        if (sDialogListener != null) sDialogListener.onDettach(this);
        // Removing on detach stops the tree observer from holding this view and calling into it
        // after detach.
        if (onGlobalFocusChangeListener != null)
            getViewTreeObserver().removeOnGlobalFocusChangeListener(onGlobalFocusChangeListener);

    }
}
