package com.quavador.uisdk.flight;

import android.content.Context;

import com.quavador.uisdk.flight.view.AbsFlightRemoteView;

public final class AiFlight {
    private AiFlight(){}

    /**
     *对外暴露获取 AiFlight 实例的相关方法
     * @return 返回 AiFlight 实例
     */
    public static final AiFlight getInstance(){
        // The holder class gives a lazily created single instance without explicit locking.
        return Hold.instance;
    }

    static final class Hold {
        static final AiFlight instance = new AiFlight();
    }

    /**
     * AiFlight 内初始化方法入口
     * @param context
     */
    public final void init(Context context){
        AiFlightRemoteManager.getInstance().init(context);
    }

    /**
     * 开发者可以通过调用该方法设置在本地显示服务端传递过来的内容信息或者执行相关操作
     *
     * 未设置该回调参数时不影响功能正常使用
     * @param flightRemoteView 子类可以重写实现相关接口内的方法
     */
    public final void setFlightRemoteViewImpl(AbsFlightRemoteView flightRemoteView){
        // Replaces the view on the callback, and later server calls go to the new view.
        AiFlightRemoteManager.getInstance().setRemoteViewImpl(flightRemoteView);
    }

    /**
     * 控制多页列表机票翻页
     * @param pageIndex  翻到第 pageIndex 页
     */
    public final void setPageTurn(int pageIndex){
        // Sent to the server only while the binder is alive; otherwise it is logged and dropped.
        AiFlightRemoteManager.getInstance().onPageTurn(pageIndex);
    }
}
