/*
 * Callback receiving a selected item's position and its associated data.
 */
package com.quavador.lyra.view.food.custom.listener;

public interface IOnItemSelectListener<T> {
    public void onItemSelect(int position, T data);
}
