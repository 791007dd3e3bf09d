package com.quavador.lyra.view.food.base;

/**
 * 视图接口类
 */
public interface IFoodBaseView {

    /**
     * 加载View并进行初始化操作
     */
    void onCreateView();

    /**
     * 销毁View
     */
    void onDestroyView();
}
