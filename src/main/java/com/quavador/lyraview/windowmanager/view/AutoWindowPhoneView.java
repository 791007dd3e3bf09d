/*
 * Hosts one blocking dialog view at a time, full size, inside a frame and closes its own window on
 * Back or Home. Key events go to the hosted view first; only when it declines them does this
 * wrapper's key handling run. Its dialog type is the hosted view's type, or PHONE when nothing is
 * hosted.
 */
package com.quavador.lyraview.windowmanager.view;

import android.content.Context;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyraview.android.R;
import com.quavador.lyraview.windowmanager.AIWindowManagerImpl;
import com.quavador.lyraview.windowmanager.view.customize.OverrideFrameLayout;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.BaseDialogViewWrapper;
import com.quavador.ui.control.viewmanager.DialogType;

public class AutoWindowPhoneView extends BaseDialogViewWrapper {

    private final String TAG = AutoWindowPhoneView.class.getSimpleName();
    private OverrideFrameLayout mPhoneFrameLayout;
    private BaseDialogView mBlockView;

    public AutoWindowPhoneView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.lyra_ui_layout_window_phone, this);
        initViews();
    }

    private void initViews() {
        mPhoneFrameLayout = findViewById(R.id.fl_phone_block);
    }

    public void addBlockView(BaseDialogView baseBlockView) {
        // Only one hosted view is kept: earlier children are removed before the new one is added.
        mPhoneFrameLayout.removeAllViews();
        // The view is detached from any old parent first, since Android's addView throws when a
        // child already has a parent.
        if (baseBlockView.getParent() != null) {
            ((ViewGroup) baseBlockView.getParent()).removeView(baseBlockView);
        }
        // -1 is MATCH_PARENT for both width and height, so the hosted view fills the frame.
        mPhoneFrameLayout.addView(baseBlockView, new FrameLayout.LayoutParams(-1, -1));
        mPhoneFrameLayout.setOnClickListener(null);
        mBlockView = baseBlockView;
    }

    @Override
    public String getEventTag() {
        return null;
    }

    @Override
    public DialogType getType() {
        return mBlockView != null ? mBlockView.getType() : DialogType.PHONE;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AILog.d(TAG, "dispatchKeyEvent with: event = " + event);
        // A hosted view that handles the key ends dispatch here; otherwise first presses and
        // releases go to onKeyDown or onKeyUp.
        if (mBlockView != null
                && mBlockView.dispatchKeyEvent(event)) {
            return true;
        } else if (event.getRepeatCount() == 0) {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                return onKeyDown(event.getKeyCode(), event);
            } else {
                return onKeyUp(event.getKeyCode(), event);
            }
        } else {
            // Repeated events of a held key are not handled and are reported as unconsumed.
            return false;
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onKeyDown with: keyCode = " + keyCode + ", event = " + event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onKeyUp with: keyCode = " + keyCode + ", event = " + event);
        boolean consume = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME:
                // Back and Home remove this window only if it is showing, but the release is
                // consumed either way so it goes no further.
                if (event.getRepeatCount() == 0) {
                    if (isShowing()) {
                        AIWindowManagerImpl.getInstance().removeFromWindow(this);
                    }
                    consume = true;
                } else {
                    consume = super.onKeyUp(keyCode, event);
                }
                break;
            default:
                consume = super.onKeyUp(keyCode, event);
                break;
        }
        return consume;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AILog.d(TAG, "onAttachedToWindow");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AILog.d(TAG, "onDetachedFromWindow");
    }
}
