/*
 * Notified by SelRecyclerView with the previous and new page index.
 */
package com.quavador.lyra.view.food.custom.listener;

public interface IOnPageChangeListener {
    public void onPageChange(final int lastPageIndex, final int currentPageIndex);
}
