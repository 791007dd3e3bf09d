/*
 * Combines the view manager contract with the microphone listening and recognition animation
 * controls.
 */
package com.quavador.ui.control.viewmanager.activity;

import com.quavador.ui.control.viewmanager.IViewManager;
import com.quavador.ui.control.viewmanager.interact.IMicAnim;

public interface IActivityManager extends IViewManager, IMicAnim {

}
