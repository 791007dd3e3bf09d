/*
 * Log-only implementation of AbsFoodRemoteView: both methods just write a debug line under the tag
 * EmptyFoodRemoteView and touch no UI.
 */
package com.quavador.uisdk.food.view;

import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.food.bean.Restaurant;

import java.util.List;

public final class EmptyFoodRemoteView extends AbsFoodRemoteView {
    final String TAG = "EmptyFoodRemoteView";

    @Override
    public void showFoodList(List<Restaurant> list, int currPage, int currSelectItem) {
        // A null list is logged as size 0 instead of throwing, e.g. (null, 2, 1) logs "list size =
        // 0, currPage = 2, currSelectItem = 1".
        AILog.d(TAG, "[showList] -> list size = " + (list != null ? list.size() : 0) + ", currPage = " + currPage + ", currSelectItem = " + currSelectItem);

    }

    @Override
    public void moveViewToMin() {
        AILog.d(TAG, "[moveViewToMin]");
    }
}
