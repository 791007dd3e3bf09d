/*
 * Callback interface reporting which position and item the user selected.
 */
package com.quavador.lyra.view.hotel.custom.listener;

/**
 * Item选中的接口，当用户对条目进行选取，需要通过接口获知用户选择的条目，进行其他操作
 * @param <T>
 */
public interface IOnItemSelectListener<T> {
    void onItemSelect(int position, T item);
}
