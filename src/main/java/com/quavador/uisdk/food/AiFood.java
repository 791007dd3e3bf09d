/*
 * Public entry point for the food feature: a lazily created singleton whose methods each forward
 * to AiFoodRemoteManager. init should come first so that the binder is requested; startNavi and
 * setPageTurn are dropped with an error log while the server is not connected, but the view can be
 * set at any time.
 */
package com.quavador.uisdk.food;

import android.content.Context;

import com.quavador.uiintegrate.uicontract.food.bean.Restaurant;
import com.quavador.uisdk.food.view.AbsFoodRemoteView;

public final class AiFood{

    private AiFood(){}

    public final static AiFood getInstance(){
        return Hold.instance;
    }

    /**
     * Holder class: the single instance is created when Hold is first loaded.
     */
    final static class Hold {
        static final AiFood instance = new AiFood();
    }

    /**
     *
     * 初始化，调用此方法以后绑定远程服务
     *
     *@param context
     */
    public final void init(Context context){
        AiFoodRemoteManager.getInstance().init(context);
    }

    /**
     * 用户设置显示用户界面的处理类。订阅服务端的相关请求
     * @param listener
     */
    public final void setFoodRemoteViewImpl(AbsFoodRemoteView listener){
        AiFoodRemoteManager.getInstance().setRemoteViewImpl(listener);
    }

    /**
     * 启动导航
     * @param item 需要导航的展示给服务端的数据类信息
     */
    public final void startNavi(Restaurant item){
        // item must not be null; the manager calls toString on it before its try block.
        AiFoodRemoteManager.getInstance().startNavi(item);
    }

    /**
     * 播报多页列表时，用户选择播报第 pageIndex 页，客户端需要反馈选择结果
     * @param pageIndex 选择的页列表
     */
    public final void setPageTurn(int pageIndex){
        AiFoodRemoteManager.getInstance().onPageTurn(pageIndex);
    }
}
