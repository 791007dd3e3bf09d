/*
 * Bridges the hotel SDK to the on-screen dialog. The constructor registers an inner remote view
 * with the AiHotel singleton. When the SDK calls showList, the list is cut to its first nine
 * entries and passed, with the current page, to a lazily created AIHotelDialogView. A detach
 * listener drops that dialog reference, so the next showList builds a new one. moveViewToMin
 * shrinks the window back through the window appearance manager.
 */
package com.quavador.lyra.view.hotel;

import android.view.View;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ubs.block.BaseUnit;
import com.quavador.ubs.content.LyraContext;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.uiintegrate.uicontract.hotel.bean.Hotel;
import com.quavador.uisdk.hotel.AiHotel;
import com.quavador.uisdk.hotel.view.AbsHotelRemoteView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多功能列表交互块主view
 */

public class AIHotelView extends BaseUnit {

    private static final String TAG = AIHotelView.class.getSimpleName();

    private AIHotelDialogView dialogView;
    HotelRemoteView hotelRemoteView = new HotelRemoteView();


    public AIHotelView(LyraContext lyraContext) {
        super(lyraContext);
        //初始化remoteview
        AiHotel.getInstance().setHotelRemoteViewImpl(hotelRemoteView);
    }


    /**
     * 最多显示9个
     *
     * @param srcPoi
     */
    private List<Hotel> getListByMaxCount(List<Hotel> srcPoi,int maxcount) {
        List<Hotel> ret = new ArrayList<>();
        if (srcPoi == null) {
            return ret;
        }
        // Copies only the indices 0 to 8 that exist in the source: a 4-item list yields 4 items, a
        // 20-item list yields its first 9, and null yields an empty list.
        for (int i = 0; i < 9; i++) {
            if(i<srcPoi.size()) {
                ret.add(i, srcPoi.get(i));
            }
        }
        return ret;
    }


    private AIHotelDialogView getDialogView() {
        if (dialogView == null) {
            AILog.d(TAG, "getDialogView new");
            dialogView = new AIHotelDialogView(getContext());
            // The dialog tears itself down when it leaves the window, so this listener unregisters
            // itself and clears the field; the next request then creates a fresh dialog.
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


    private class HotelRemoteView extends AbsHotelRemoteView {
        @Override
        public void showList(List<Hotel> list, int currPage, int currSelectItem) {
            getDialogView().onListDataUpdate(currPage,getListByMaxCount(list,9));
        }

        @Override
        public void moveViewToMin() {
            //把主界面移动到渲染块位置，然后把全屏交互块移除
            ViewManager.getInstance().getWindowAppearanceManager().removeInteractiveBlock();
            ViewManager.getInstance().getWindowAppearanceManager().collapseDialogView();
            // Runs after the interactive block is removed and the dialog is collapsed, in that
            // order.
            ViewManager.getInstance().getWindowAppearanceManager().packDialogBlockView();
        }

    }
}
