/*
 * Hooks an app implements to show hotel lists and to minimize its view; AiHotelUiCallBackImpl
 * calls them.
 */
package com.quavador.uisdk.hotel.view;

import com.quavador.uiintegrate.uicontract.hotel.bean.Hotel;

import java.util.List;

public abstract class AbsHotelRemoteView {

    public abstract void showList(List<Hotel> list, int pageIndex, int selectedIndex);

    public abstract void moveViewToMin();
}
