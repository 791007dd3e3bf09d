/*
 * Public entry point for the hotel UI. A lazily created singleton forwards each call to the
 * AiHotelRemoteManager singleton, which owns the binder connection and the registered view
 * callback.
 */
package com.quavador.uisdk.hotel;

import android.content.Context;

import com.quavador.uiintegrate.uicontract.hotel.bean.Hotel;
import com.quavador.uisdk.hotel.view.AbsHotelRemoteView;

public final class AiHotel {

    public static final AiHotel getInstance() {
        return Hold.instance;
    }

    private AiHotel() {
    }

    public final void init(Context context) {
        AiHotelRemoteManager.getInstance().init(context);
    }

    public final void setHotelRemoteViewImpl(AbsHotelRemoteView hotelView) {
        AiHotelRemoteManager.getInstance().setRemoteViewImpl(hotelView);
    }

    public final void startNavi(Hotel hotel) {
        AiHotelRemoteManager.getInstance().startNavi(hotel);
    }

    public final void setPageTurn(int pageIndex) {
        AiHotelRemoteManager.getInstance().setPageTurn(pageIndex);
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches Hold, and class
     * initialization makes that creation thread-safe.
     */
    static final class Hold {
        static final AiHotel instance = new AiHotel();
    }
}
