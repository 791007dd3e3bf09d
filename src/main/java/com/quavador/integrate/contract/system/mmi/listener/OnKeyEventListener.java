package com.quavador.integrate.contract.system.mmi.listener;

import android.view.KeyEvent;

/**
 * 按键事件监听：onKeyDown/onKeyUp/onKeyLongPress/onKeyMultiple，返回 true 表示已处理。
 */
public interface OnKeyEventListener extends KeyEvent.Callback {
}
