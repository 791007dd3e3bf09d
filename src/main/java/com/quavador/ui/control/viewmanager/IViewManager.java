/*
 * A show and hide contract for dialog views, with an immediate-display flag when showing.
 */
package com.quavador.ui.control.viewmanager;

public interface IViewManager {

    boolean showView(BaseDialogView view, boolean isDisplayImmediately);

    boolean hideView(BaseDialogView view);

}
