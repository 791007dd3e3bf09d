/*
 * Combines the view, interaction, mic animation, prompt, window service and appearance contracts
 * into one interface, and adds the window placement and dismissal calls that a window manager has
 * to provide.
 */
package com.quavador.ui.control.viewmanager.window;

import android.view.WindowManager;

import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.IViewManager;
import com.quavador.ui.control.viewmanager.IWindowAppearanceManager;
import com.quavador.ui.control.viewmanager.interact.IInteract;
import com.quavador.ui.control.viewmanager.interact.IMicAnim;
import com.quavador.ui.control.viewmanager.internal.IWindowServiceCommunicate;
import com.quavador.ui.control.viewmanager.prompt.IPrompt;

public interface IWindowManager extends IViewManager, IInteract, IMicAnim, IPrompt,IWindowServiceCommunicate,IWindowAppearanceManager {
    void init();

    void addToWindow(BaseDialogView view, WindowManager.LayoutParams params);

    void removeFromWindow(BaseDialogView view);

    void updateViewLayout(BaseDialogView view, WindowManager.LayoutParams params);

    /**
     * AbsWindowManager gives no body to dismissWindow or dismissAllWindow, so each concrete
     * subclass of it has to implement both.
     */
    void dismissWindow(long duration);

    void dismissAllWindow();

    void dismissStableWindow();

    void setInteractiveViewVisibility(int visibility);

    void setWindowDelayDismiss(long delay);

    void refreshWindow();


}
