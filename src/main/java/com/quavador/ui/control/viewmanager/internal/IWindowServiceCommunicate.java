package com.quavador.ui.control.viewmanager.internal;

import android.os.Message;

/**
 * 控件与窗口管理服务通信接口<p/>
 */
public interface IWindowServiceCommunicate {

    /**
     * 处理服务发送过来的消息
     *
     * @param msg 服务发送过来的消息
     * @return 消息处理结果，true 处理成功，false 处理失败
     */
    boolean handleWindowMessage(Message msg);

}
