/*
 * Callback interface reporting a page change from the previous index to the current one.
 */
package com.quavador.lyra.view.hotel.custom.listener;

/**
 * 页面改变的接口，当页面发生了改变时，需要有外围进行自己的操作
 */
public interface IOnPageChangeListener {
    void onPageChange(int lastPageIndex, int currentPageIndex);
}
