/*
 * Connects the AiFood SDK's restaurant callbacks to the dialog view. The constructor registers the
 * inner FoodRemoteView with the AiFood singleton. showFoodList trims the incoming list to at most
 * nine entries and hands it to a lazily created AIFoodDialogView, while moveViewToMin removes the
 * interactive block, then collapses and packs the dialog through ViewManager's window appearance
 * manager. The cached dialog clears itself on detach, so the next list builds a new one.
 */
package com.quavador.lyra.view.food;

import android.view.View;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ubs.block.BaseUnit;
import com.quavador.ubs.content.LyraContext;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.uiintegrate.uicontract.food.bean.Restaurant;
import com.quavador.uisdk.food.AiFood;
import com.quavador.uisdk.food.view.AbsFoodRemoteView;

import java.util.ArrayList;
import java.util.List;

/**
 * description : 附近餐厅列表
 */

public class AIFoodView extends BaseUnit {
    private static final String TAG = AIFoodView.class.getSimpleName();
    private AIFoodDialogView dialogView;
    /**
     * Created by a field initializer, so it already exists when the constructor registers it.
     */
    FoodRemoteView foodRemoteView = new FoodRemoteView();

    public AIFoodView(LyraContext context) {
        super(context);
        AiFood.getInstance().setFoodRemoteViewImpl(foodRemoteView);
    }

    /**
     * Copies the first maxcount elements in order; a null source gives an empty list, and a source
     * shorter than maxcount is copied whole. Example: 12 restaurants with maxcount 9 give elements
     * 0 to 8.
     */
    private List<Restaurant> getListByMaxCount(List<Restaurant> srcPoi, final int maxcount) {
        List<Restaurant> ret = new ArrayList<>();
        if (srcPoi != null) {
            for (int i = 0; i < maxcount && i < srcPoi.size(); i++) {
                ret.add(i, srcPoi.get(i));
            }
        }
        return ret;
    }

    private class FoodRemoteView extends AbsFoodRemoteView {

        @Override
        public void showFoodList(List<Restaurant> list, int currPage, int currSelectItem) {
            AIFoodDialogView dialogView = getDialogView();
            // Nine restaurants fill three pages of three items in AISearchResultRecycleView.
            dialogView.onListDataUpdate(currPage, getListByMaxCount(list, 9));
        }

        @Override
        public void moveViewToMin() {
            // Removes the interactive block first, then collapses and packs the dialog.
            ViewManager.getInstance().getWindowAppearanceManager().removeInteractiveBlock();
            ViewManager.getInstance().getWindowAppearanceManager().collapseDialogView();
            ViewManager.getInstance().getWindowAppearanceManager().packDialogBlockView();
        }
    }

    /**
     * Lazily creates the dialog and caches it only until it detaches; the listener then removes
     * itself and nulls the field so the next showFoodList builds a new dialog.
     */
    private AIFoodDialogView getDialogView() {
        if (dialogView == null) {
            AILog.d(TAG, "getDialogView new");
            dialogView = new AIFoodDialogView(getContext());
            dialogView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    AILog.d(TAG, "onViewAttachedToWindow " + v.getClass().getSimpleName());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    AILog.d(TAG, "onViewDetachedFromWindow " + v.getClass().getSimpleName());
                    dialogView.removeOnAttachStateChangeListener(this);
                    dialogView = null;
                }
            });
        }
        return dialogView;
    }
}
