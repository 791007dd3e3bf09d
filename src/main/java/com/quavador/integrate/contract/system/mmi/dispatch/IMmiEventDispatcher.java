/*
 * Contract for a dispatcher that takes filters able to veto input events, registers listeners that
 * consume key events, and accepts events through dispatchInputEvent.
 */
package com.quavador.integrate.contract.system.mmi.dispatch;

import android.view.InputEvent;

import com.quavador.integrate.contract.system.mmi.listener.OnKeyEventListener;

/**
 * Description: 事件分发器
 *
 */
public interface IMmiEventDispatcher {
    void addEventFilter(IMmiEventFilter eventFilter);

    void delEventFilter(IMmiEventFilter eventFilter);

    void removeEventFilter();

    boolean addOnKeyEventListener(OnKeyEventListener keyEventListener);

    boolean delOnKeyEventListener(OnKeyEventListener keyEventListener);

    OnKeyEventListener getReceiver();

    boolean dispatchInputEvent(InputEvent event);
}
