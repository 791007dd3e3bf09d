/*
 * Factory contract that turns a view type into an int and builds the matching BaseViewHolder from
 * a View.
 */
package com.quavador.lyra.view.weather.adapter.type;

import android.view.View;

public interface ITypeFactory {
    int type(int viewType);
    BaseViewHolder createViewHolder(int viewType,View view);
}
