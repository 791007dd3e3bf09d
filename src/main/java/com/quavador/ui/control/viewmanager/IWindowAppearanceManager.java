/*
 * Window appearance operations, each returning a success flag: pack or unpack the dialog block
 * view, add or remove interactive block content, and expand or collapse the dialog view.
 */
package com.quavador.ui.control.viewmanager;

public interface IWindowAppearanceManager {

    boolean packDialogBlockView();

    boolean packDialogBlockView(boolean isRemoveBackgroud);

    boolean unPackDialogBlockView();

    boolean addInteractiveBlockView(BaseDialogView view);

    boolean addInteractiveBlockText(final String text);

    boolean removeInteractiveBlock();

    boolean expandDialogView();

    boolean collapseDialogView();
}
