/*
 * Lifecycle hooks a phone child view implements to build and tear down its content.
 */
package com.quavador.lyra.view.phone.assist;

public interface PhoneChildView {

    /**
     * 创建时调用，初始化加载视图等操作
     */
    void onCreateView();

    /**
     * 销毁时调用，回收引用等操作
     */
    void onDestroyView();

}
