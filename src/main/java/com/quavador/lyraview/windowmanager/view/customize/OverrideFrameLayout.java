/*
 * Replaces FrameLayout key dispatch with a loop that offers each key event to the children in
 * index order and stops at the first that consumes it. Focus is not consulted, so unfocused
 * children can take the event too. super.dispatchKeyEvent is never called, so this layout's own
 * onKeyDown and onKeyUp are not reached through this dispatch; when called another way they only
 * log and defer to FrameLayout.
 */
package com.quavador.lyraview.windowmanager.view.customize;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.quavador.lyra.ailog.AILog;

public class OverrideFrameLayout extends FrameLayout {

    private static final String TAG = "FrameWithoutLayout";

    public OverrideFrameLayout(@NonNull Context context) {
        super(context);
    }

    public OverrideFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public OverrideFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AILog.d(TAG, "dispatchKeyEvent with: event = " + event);

        boolean handle = false;

        int count = getChildCount();
        // Lower indices, the children added first, win over later ones when several would consume
        // the event.
        for (int index = 0; index < count; index++) {

            View view = getChildAt(index);
            if (view.dispatchKeyEvent(event)) {
                handle = true;
                break;
            }
        }
        // It stays false if no child consumed the event.
        return handle;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onKeyDown with: keyCode = " + keyCode + ", event = " + event);

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onKeyUp with: keyCode = " + keyCode + ", event = " + event);

        return super.onKeyUp(keyCode, event);
    }
}
