/*
 * Declares approval of view show and dismiss requests, the mapping from dialog type to priority,
 * and the window-closing check.
 */
package com.quavador.ui.control.viewmanager.internal;

import com.quavador.ui.control.viewmanager.window.WindowViewInfo;

/**
 * 优先级处理接口<p/>
 */
public interface IPriorityStrategy {
    boolean requestShowAuth(WindowViewInfo event);

    boolean requestDismissAuth(WindowViewInfo event);

    int getPriorityByType(String type);

    boolean dismissWindow(String pkgName);
}
