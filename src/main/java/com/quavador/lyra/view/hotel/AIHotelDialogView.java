/*
 * Hosts the hotel result list inside a ViewManager dialog. onListDataUpdate refreshes the cached
 * AISearchResultRecycleView when it is showing, or builds it through createView. createView then
 * hands it to show, which adds it, adopts its background view, displays or refreshes the dialog,
 * expands it and attaches a shared hint view once. Detaching from the window runs onDestroyView,
 * which empties the cache so the next update rebuilds the list.
 */
package com.quavador.lyra.view.hotel;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.hotel.base.AbsHotelBaseView;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.uiintegrate.uicontract.hotel.bean.Hotel;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 多功能列表主页面
 */
public class AIHotelDialogView extends AbsHotelBaseView {
    private static final String TAG = AIHotelDialogView.class.getSimpleName();

    Map<Class, AbsHotelBaseView> viewHashMap = new HashMap<>();
    BaseDialogView mHintTxtView = null;

    public AIHotelDialogView(Context context) {
        super(context);
    }

    @Override
    public void onCreateView() {
    }

    private void createView(int searchIntent, int searchType, List<Hotel> lstOfPoi) {
        // Clears earlier children before adding, so only one child is attached at a time; the
        // cached list view itself is reused, not recreated.
        removeAllViews();
        AISearchResultRecycleView view;
        if (viewHashMap.containsKey(AISearchResultRecycleView.class)) {
            view = (AISearchResultRecycleView) viewHashMap.get(AISearchResultRecycleView.class);
        } else {
            view = new AISearchResultRecycleView(mContext);
            viewHashMap.put(AISearchResultRecycleView.class, view);
        }
        view.updateData(searchIntent, searchType, lstOfPoi);
        show(view);
    }

    /**
     * 收到列表更新请求
     * @param index 当前页
     * @param lstOfData 列表数据
     */
    public void onListDataUpdate(int index, List<Hotel> lstOfData) {
        // No cached list means the dialog was never built or has been destroyed; the data then
        // goes to createView with page 0 and both search codes set to 0.
        if (viewHashMap.containsKey(AISearchResultRecycleView.class)) {
            AISearchResultRecycleView view = (AISearchResultRecycleView) viewHashMap.get(AISearchResultRecycleView.class);
            //只在页面显示时更新，不考虑隐藏时更新
            if(view.isShowing()){
                view.updateData(index,lstOfData);
            }
        } else {
            createView(0, 0, lstOfData);
        }
    }



    private void show(AbsHotelBaseView view) {
        view.setShowing(true);
        addView(view);
        if (view.getBackGroundView() != null) {
            mBackGroundView = view.getBackGroundView();
        } else {
            mBackGroundView = null;
        }

        // isShowing keeps what ViewManager.showView returned, so a later call retries showView if
        // it reported failure; once it has succeeded, only the window is refreshed.
        if (!isShowing) {
            isShowing = ViewManager.getInstance().showView(this);
        } else {
            ViewManager.getInstance().refreshWindow();
        }
        ViewManager.getInstance().getWindowAppearanceManager().expandDialogView();
        // The hint view is built once and kept in a field; the parent check stops it from being
        // added to the interactive block again on every show.
        if (getHintView().getParent() == null) {
            ViewManager.getInstance().getWindowAppearanceManager().addInteractiveBlockView(getHintView());
        }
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
        onDestroyView();
    }

    @Override
    public void onDestroyView() {
        AILog.d(TAG_LC, "onDestroyView");
        mBackGroundView = null;
        removeAllViews();
        // Each cached child runs its own teardown before the map is cleared, and resetting
        // isShowing makes the next show call showView again.
        for (Map.Entry<Class, AbsHotelBaseView> entry : viewHashMap.entrySet()) {
            AbsHotelBaseView view = entry.getValue();
            view.onDestroyView();
        }
        viewHashMap.clear();
        isShowing = false;
    }

    /**
     * 交互块顶部提示文字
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
            View v = LayoutInflater.from(getContext()).inflate(R.layout.hotel_list_hinttxt_layout, null);
            mHintTxtView.addView(v);
        }
        return mHintTxtView;
    }
}
