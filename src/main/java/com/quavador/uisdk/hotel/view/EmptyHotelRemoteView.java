/*
 * Default hotel view, used until an app installs its own. Each callback only logs its arguments,
 * and a null list is logged as size 0.
 */
package com.quavador.uisdk.hotel.view;

import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.hotel.bean.Hotel;

import java.util.List;

public final class EmptyHotelRemoteView extends AbsHotelRemoteView {
    final String TAG = "EmptyHotelRemoteView";

    public EmptyHotelRemoteView() {
    }

    @Override
    public void showList(List<Hotel> list, int pageIndex, int selectedIndex) {
        AILog.d(TAG, "[showList] -> list size = " + (list != null ? list.size() : 0) + ", pageIndex = " + pageIndex + ", selectedIndex = " + selectedIndex);
    }

    @Override
    public void moveViewToMin() {
        AILog.d(TAG, "[moveViewToMin]");
    }
}
