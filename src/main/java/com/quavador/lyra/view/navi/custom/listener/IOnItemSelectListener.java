/*
 * Callback that receives a selected item's position and the item itself.
 */
package com.quavador.lyra.view.navi.custom.listener;

public interface IOnItemSelectListener<T>{
    public void onItemSelect(int pos,T t);
}
