/*
 * Declares one method for attaching an interactive BaseDialogView to whatever implements it.
 */
package com.quavador.ui.control.viewmanager.interact;

import com.quavador.ui.control.viewmanager.BaseDialogView;

public interface IInteract {

    /**
     * 挂载带有交互的view
     *
     * @param interactView 带有交互的view
     */
    void attachInteractView(BaseDialogView interactView);

}
