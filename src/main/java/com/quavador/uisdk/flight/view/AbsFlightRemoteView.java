package com.quavador.uisdk.flight.view;

import com.quavador.uiintegrate.uicontract.flight.bean.Flight;

/**
 * 如果 Server 端需要客户端在界面显示内容，可以参考该类
 */
public abstract class AbsFlightRemoteView {
    /**
     * 服务端控制客户端显示机票列表
     * @param bean 机票信息
     */
    public abstract void showFlightList(Flight bean);


    /**
     * 服务端通过语音控制列表翻页
     * @param pageIndex 翻到的页码
     */
    public abstract void voicePageTurn(int pageIndex);
}
