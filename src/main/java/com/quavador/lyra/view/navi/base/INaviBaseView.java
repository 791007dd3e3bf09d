package com.quavador.lyra.view.navi.base;

/**
 * 视图基类接口
 *
 */
public interface INaviBaseView {
    /**
     * 创建view
     */
    void onCreateView();

    /**
     * 资源回收
     */
    void onDestroyView();
}
