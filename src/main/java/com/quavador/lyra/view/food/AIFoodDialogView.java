/*
 * Hosts the restaurant result list inside a dialog managed by ViewManager. The first
 * onListDataUpdate builds an AISearchResultRecycleView, caches it in viewHashMap by class, adds it
 * as the only child and asks ViewManager to show this dialog, or to refresh the window if it is
 * already showing; it then expands the dialog and adds a hint block view. Later updates reach the
 * cached list only while it reports isShowing. Detaching from the window destroys the cached
 * children and clears the map, so the next update starts from scratch.
 */
package com.quavador.lyra.view.food;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.food.base.AbsFoodBaseView;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.uiintegrate.uicontract.food.bean.Restaurant;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AIFoodDialogView extends AbsFoodBaseView {
    private static final String TAG = AIFoodDialogView.class.getSimpleName();

    /**
     * Child views keyed by their class, so each kind is built once and reused until onDestroyView
     * clears the map.
     */
    Map<Class, AbsFoodBaseView> viewHashMap = new HashMap<>();
    /**
     * Lazily built by getHintView and reused on every show.
     */
    BaseDialogView mHintTxtView = null;

    public AIFoodDialogView(Context context) {
        super(context);
    }

    @Override
    public void onCreateView() {

    }

    /**
     * Removes all children first so the list is the only child; curr_page and curr_item become the
     * first two arguments of the list's three-argument updateData.
     */
    private void createView(int curr_page, int curr_item, List<Restaurant> lstOfPoi) {
        removeAllViews();
        AISearchResultRecycleView recycleView;
        if (viewHashMap.containsKey(AISearchResultRecycleView.class)) {
            recycleView = (AISearchResultRecycleView) viewHashMap.get(AISearchResultRecycleView.class);
        } else {
            recycleView = new AISearchResultRecycleView(mContext);
            viewHashMap.put(AISearchResultRecycleView.class, recycleView);
        }
        recycleView.updateData(curr_page, curr_item, lstOfPoi);
        show(recycleView);
    }

    public void onListDataUpdate(int currPage, List<Restaurant> lstOfData) {
        // If the list exists but does not report isShowing, the update is dropped.
        if (viewHashMap.containsKey(AISearchResultRecycleView.class)) {
            AISearchResultRecycleView recycleView = (AISearchResultRecycleView) viewHashMap.get(AISearchResultRecycleView.class);
            if (recycleView.isShowing()) {
                recycleView.updateData(currPage, lstOfData);
            }
        } else {
            // Only the first load takes this path, and it always starts at page 0 and item 0.
            AILog.d(TAG_LC, "onListDataUpdate no view size:" + lstOfData.size());
            createView(0, 0, lstOfData);
        }
    }

    /**
     * 显示对话框
     */
    private void show(final AbsFoodBaseView view) {
        view.setShowing(true);
        addView(view);
        // The inherited mBackGroundView follows the shown child's background view, or is cleared
        // when the child has none.
        if (view.getBackGroundView() != null) {
            mBackGroundView = view.getBackGroundView();
        } else {
            mBackGroundView = null;
        }

        // isShowing takes the result of showView, so if showView returns false the next show tries
        // to show again instead of refreshing.
        if (!isShowing) {
            isShowing = ViewManager.getInstance().showView(this);
        } else {
            ViewManager.getInstance().refreshWindow();
        }

        ViewManager.getInstance().getWindowAppearanceManager().expandDialogView();
        // The hint view from getHintView is added as an interactive block each time a list is
        // shown.
        ViewManager.getInstance().getWindowAppearanceManager().addInteractiveBlockView(getHintView());
    }


    @Override
    public String getEventTag() {
        return null;
    }

    @Override
    public DialogType getType() {
        return DialogType.DIALOG;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching runs the full teardown, which resets isShowing so a later update shows the
        // dialog again.
        onDestroyView();
    }

    @Override
    public void onDestroyView() {
        AILog.d(TAG_LC, "onDestroyView");
        mBackGroundView = null;
        removeAllViews();
        // Each cached child gets its own onDestroyView before the map is cleared.
        for (Map.Entry<Class, AbsFoodBaseView> classAbsAlarmBaseViewEntry : viewHashMap.entrySet()) {
            AbsFoodBaseView view = classAbsAlarmBaseViewEntry.getValue();
            view.onDestroyView();
        }
        viewHashMap.clear();
        isShowing = false;
    }

    /**
     * Builds the hint container once: an anonymous BaseDialogView of type UNKNOWN with event tag
     * "hinttxt", holding the inflated food_list_hinttxt_layout.
     */
    BaseDialogView getHintView() {
        if (mHintTxtView == null) {
            mHintTxtView = new BaseDialogView(getContext()) {
                @Override
                public DialogType getType() {
                    return DialogType.UNKNOWN;
                }

                @Override
                public String getEventTag() {
                    return "hinttxt";
                }
            };
            View v = LayoutInflater.from(getContext()).inflate(R.layout.food_list_hinttxt_layout, null);
            mHintTxtView.addView(v);
        }
        return mHintTxtView;
    }
}
