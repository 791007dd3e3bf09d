/*
 * Base dialog that swaps its children between a reused no-result view and subclass content. It
 * then either asks ViewManager to show the window or refreshes the window that is already showing.
 * The showing flag follows window attachment: it is set on attach and cleared on detach.
 * Subclasses supply the content view and bind data into it. The binding is posted, so it runs
 * after the content has been added and show() has been called.
 */
package com.quavador.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quavador.airesource.R;
import com.quavador.lyra.ailog.AILog;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;

public abstract class BaseContainerView <V> extends BaseDialogView {

    /**
     * Created on the first showNoResultView call and reused by later calls.
     */
    private NoResultView noResultView;

    public BaseContainerView(Context context) {
        super(context);
    }

    @Override
    public String getEventTag() {
        // The tag is the dialog type's string, so every subclass shares the DIALOG tag unless it
        // overrides getType.
        return getType().getType();
    }

    @Override
    public DialogType getType() {
        return DialogType.DIALOG;
    }

    @Override
    protected void onDetachedFromWindow() {
        setIsShowing(false);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        setIsShowing(true);
        super.onAttachedToWindow();
    }

    public void showNoResultView() {
        if (noResultView == null) {
            noResultView = new NoResultView(getContext());
            // One dimension serves both as the padding on all four sides and as the gap between
            // the icon and the text.
            int pading = getResources().getDimensionPixelSize(R.dimen.hei_p1_8);
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            noResultView.setLayoutParams(lp);
            noResultView.setCompoundDrawablePadding(pading);
            noResultView.setPadding(pading, pading, pading, pading);
        }
        // Removes any previous content so that the no-result view is the only child.
        removeAllViews();
        addView(noResultView);
        // The flag is set before show(); a view not yet attached still counts as not showing, so
        // the first call adds the window and later ones refresh it.
        setIsShowing(true);
        show();
    }

    /**
     * Replaces all children with getView() and binds the data afterwards.
     */
    public void showContentView(final V data) {
        removeAllViews();
        addView(getView());
        // Posted, so updateData runs only after this method returns, including its show() call.
        post(new Runnable() {
            @Override
            public void run() {
                updateData(data);
            }
        });
        setIsShowing(true);
        show();
    }

    protected abstract View getView();

    protected abstract void updateData(V data);

    /**
     * Adds the window through ViewManager when it is not showing; otherwise it only asks
     * ViewManager to refresh the existing window.
     */
    protected void show() {
        AILog.d(getClass().getSimpleName(), "show-->" + isShowing());
        if (!isShowing()) {
            ViewManager.getInstance().showView(this);
        } else {
            ViewManager.getInstance().refreshWindow();
        }
    }
}
