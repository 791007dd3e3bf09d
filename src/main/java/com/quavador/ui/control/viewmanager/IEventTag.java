/*
 * Gives a string tag for events; BaseDialogView leaves it to subclasses.
 */
package com.quavador.ui.control.viewmanager;

public interface IEventTag {
    String getEventTag();
}
