/*
 * Supplies a dialog view with its priority and type, and destroys it on request.
 */
package com.quavador.ui.control.viewmanager;

public interface IBaseDialogWrapper {
    BaseDialogView getView();

    int getPriority();

    DialogType getType();

    boolean destroyView();
}
