package com.quavador.uisdk.alarm.view;

import com.quavador.uiintegrate.uicontract.alarm.bean.Alarm;

import java.util.List;

/**
 * alarm view 是 alarm 服务端给客户端提供的视图接口，借助该接口可以在客户端显示 alarm 相关的界面
 */
public abstract class AbsAlarmRemoteView {

    /**
     * 给客户端提供的初始化方法。
     * 子类可以重写该方法实现自己的初始化业务
     */
    public abstract void init();

    /**
     * 服务端响应语音查询指令，服务器将查询到的结果告知到客户端，客户端可以借此在欲显示该结果的界面中显示
     *
     * @param lstOfBeans 包含所有查询到的闹钟简述信息列表
     */
    public abstract void showQueryAlarmList(List<Alarm> lstOfBeans);

    /**
     * 服务端响应闹钟被触发事件，服务端将触发的闹钟详细信息结果告知到客户端，客户端可以借此在欲显示该结果的界面中显示
     *
     * @param lstOfBeans 包含所有被触发的闹钟列表
     */
    public abstract void showAlarmNotify(List<Alarm> lstOfBeans);
}
