package com.quavador.integrate.contract.speech.listener;

import com.quavador.integrate.contract.system.ControlResponse;

/**
 * The callback for a triggered wake-up word.
 */
public interface OnWakeUpTriggeredListener {

    /**
     * 唤醒词回调方法
     *
     * @param id   唤醒标识, 用于区分不同的唤醒
     * @param word 唤醒词文本
     * @return 内部处理是否成功
     */
    ControlResponse onTriggered(String id, String word);
}
