/*
 * Declares an empty listener interface that has no methods for implementers.
 */
package com.quavador.lyra.view.food.search.listener;

public interface ISearchResultSelectListener {

}
