/*
 * Registers a remote view with the AIOils singleton that sends each oil price result to one lazily
 * created AIOilsView. A null bean, or one whose list is null or empty, gets the no-result view;
 * anything else goes to the content view.
 */
package com.quavador.lyra.view.oils;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ubs.block.BaseUnit;
import com.quavador.ubs.content.LyraContext;
import com.quavador.uiintegrate.uicontract.oils.bean.OilBean;
import com.quavador.uisdk.oils.AIOils;
import com.quavador.uisdk.oils.view.AbsOilsRemoteView;

public class AIOilsViewUnit extends BaseUnit {
    public static final String TAG = "AIOilsViewUnit";
    private AIOilsView oilsView;

    public AIOilsViewUnit(LyraContext lyraContext) {
        super(lyraContext);
        /**
         * init remote view for oils ui sdk
         * 使用外接流程显示加油查询界面
         */
        AIOils.getInstance().setOilsRemoteViewImpl(new AbsOilsRemoteView() {

            @Override
            public void showOilsPrice(OilBean oil) {
                AILog.d(TAG, "showOilsPrice with: oil = " + oil);
                // The view is created on the first callback and reused for every later one.
                if (oilsView == null) {
                    oilsView = new AIOilsView(lyraContext.getContext());
                }
                if (oil == null || oil.getOils() == null || oil.getOils().isEmpty()) {
                    oilsView.showNoResultView();
                } else {
                    oilsView.showContentView(oil);
                }
            }
        });
    }
}
