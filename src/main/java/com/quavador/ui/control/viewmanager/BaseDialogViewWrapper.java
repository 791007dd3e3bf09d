/*
 * A dialog view that hosts child dialog views and tracks at most one per runtime class.
 * addDialogView puts a child in both the map and the layout. On detach the wrapper removes all
 * children, calls onDestroy on each tracked child and clears the map, so children must be added
 * again after a reattach.
 */
package com.quavador.ui.control.viewmanager;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public abstract class BaseDialogViewWrapper extends BaseDialogView {

    private Map<Class,BaseDialogView> viewMap = new HashMap<>();



    public BaseDialogViewWrapper(Context context) {
        super(context);
    }

    protected void addDialogView(BaseDialogView view){
        // A second view of the same class replaces the first in the map, yet both stay in the
        // layout until detach.
        viewMap.put(view.getClass(),view);
        this.addView(view);
    }

    protected boolean containsDialogView(Class className){
        return viewMap.containsKey(className);
    }

    protected BaseDialogView getDialogView(Class className){
        // Lookup is by exact class, so a subclass instance is not found under its parent class;
        // absent keys give null.
        return viewMap.containsKey(className) ? viewMap.get(className) : null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        removeAllViews();

        Set<Map.Entry<Class, BaseDialogView>> entries = viewMap.entrySet();

        for (Map.Entry<Class, BaseDialogView> entry : entries) {
            BaseDialogView view = entry.getValue();
            view.onDestroy();
        }
        viewMap.clear();

    }

}
