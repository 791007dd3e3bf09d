/*
 * Base for weather list holders: a subclass looks up its child views with getView and fills them
 * from the model in setUpView.
 */
package com.quavador.lyra.view.weather.adapter.type;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 天气列表ViewHolder基类：按id查找子view，由子类把数据填到view上
 *
 * @param <T> 数据bean
 * @param <A> 所属的adapter
 */
public abstract class BaseViewHolder<T, A extends RecyclerView.Adapter> extends RecyclerView.ViewHolder {

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    protected <V extends View> V getView(int id) {
        return (V) itemView.findViewById(id);
    }

    public abstract void setUpView(T model, int position, A adapter);
}
