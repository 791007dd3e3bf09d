/*
 * Receives hotel UI pushes from the remote server over binder and replays them on the installed
 * AbsHotelRemoteView through MainThreadPool tasks. The view starts as EmptyHotelRemoteView, so
 * pushes that arrive before setHotelView are only logged.
 */
package com.quavador.uisdk.hotel;

import android.os.RemoteException;

import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.hotel.AiHotelUIClientInterface;
import com.quavador.uiintegrate.uicontract.hotel.bean.Hotel;
import com.quavador.uiintegrate.uicontract.hotel.bean.adapter.HotelAdapter;
import com.quavador.uisdk.basic.task.MainThreadPool;
import com.quavador.uisdk.basic.task.ThreadTask;
import com.quavador.uisdk.hotel.view.AbsHotelRemoteView;
import com.quavador.uisdk.hotel.view.EmptyHotelRemoteView;

import java.util.List;

final class AiHotelUiCallBackImpl extends AiHotelUIClientInterface.Stub {
    final String TAG = "AiHotelUiCallBackImpl";
    private AbsHotelRemoteView hotelView;

    AiHotelUiCallBackImpl() {
        hotelView = new EmptyHotelRemoteView();
    }

    void setHotelView(AbsHotelRemoteView hotelView) {
        this.hotelView = hotelView;
    }

    @Override
    public void showList(final String listJson, final int pageIndex, final int selectedIndex) throws RemoteException {
        MainThreadPool.execUiTask(new ThreadTask("AiHotelUiCallBackImpl#showList") {
            @Override
            protected void doInExecute() {
                // JSON parsing happens inside the task rather than on the binder thread. The view
                // field is read when the task executes, so a view swapped in meanwhile receives
                // the list.
                HotelAdapter adp = new HotelAdapter();
                List<Hotel> list = adp.fromJsonArray(listJson);
                // A null parse result is logged as size 0 and is still passed to the view as null.
                AILog.d(TAG, "[showList] -> list size = " + (list != null ? list.size() : 0) + ", pageIndex = " + pageIndex + ", selectedIndex = " + selectedIndex);
                hotelView.showList(list, pageIndex, selectedIndex);
            }
        });
    }

    @Override
    public void moveViewToMin() {
        AILog.d(TAG, "[moveViewToMin]"); 
        MainThreadPool.execUiTask(new ThreadTask("AiHotelUiCallBackImpl#showList") {
            @Override
            protected void doInExecute() {
                hotelView.moveViewToMin();
            }
        });
    }
}
