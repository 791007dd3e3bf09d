/*
 * Callback that reports a page change as a total page index and the current page index.
 */
package com.quavador.lyra.view.navi.custom.listener;

public interface IOnPageChangeListener {
    public void onPageChange(int pageTotalIndex,int curPageIndex);
}
