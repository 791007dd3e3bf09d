/*
 * Abstract view contract for a food screen: shrink the view, or show a paged restaurant list with
 * one item selected.
 */
package com.quavador.uisdk.food.view;

import com.quavador.uiintegrate.uicontract.food.bean.Restaurant;

import java.util.List;

public abstract class AbsFoodRemoteView {

    public abstract void moveViewToMin();

    public abstract void showFoodList(List<Restaurant> list, int currPage, int currSelectItem);
}
