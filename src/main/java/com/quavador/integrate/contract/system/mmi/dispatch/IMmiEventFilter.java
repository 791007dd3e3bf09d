package com.quavador.integrate.contract.system.mmi.dispatch;

import android.view.InputEvent;

/**
 * Description: 事件过滤
 *
 */
public interface IMmiEventFilter {
    /**
     * 判断事件是否被拒绝
     */
    boolean isReject(InputEvent event);
}
