/*
 * A full-width container in the WINDOW dialog type that adds dialog views stacked at their wrap
 * height and logs its size once after the first layout. Both add and remove first detach the view
 * from whatever parent holds it.
 */
package com.quavador.lyraview.windowmanager.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.BaseDialogViewWrapper;
import com.quavador.ui.control.viewmanager.DialogType;

public class AutoWindowPreloadView extends BaseDialogViewWrapper {
    private String TAG = "AutoWindowPreloadView";

    public AutoWindowPreloadView(Context context) {
        super(context);
        initView();
    }

    @Override
    public DialogType getType() {
        return DialogType.WINDOW;
    }

    @Override
    public String getEventTag() {
        return null;
    }

    private void initView() {
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The listener removes itself on the first layout pass, so the size is logged only
                // once.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);
                AILog.d(TAG, "w=" + getWidth() + ",h=" + getHeight());
            }
        });
    }

    private void removeParentView(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public boolean addPreloadView(BaseDialogView dialogView) {
        boolean consume = false;
        removeParentView(dialogView);
        // -1 is MATCH_PARENT width and -2 is WRAP_CONTENT height; the method always returns true.
        addView(dialogView, new FrameLayout.LayoutParams(-1, -2));
        consume = true;
        return consume;
    }

    public boolean removePreloadView(BaseDialogView dialogView) {
        boolean consume = false;
        // The view is detached from its current parent, whether or not that parent is this
        // container, and true is always returned.
        removeParentView(dialogView);
        consume = true;
        return consume;
    }
}
