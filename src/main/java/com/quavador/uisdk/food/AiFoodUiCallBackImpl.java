/*
 * Receives food calls from the server on binder threads and replays each one on the main thread
 * against the current food view, which is EmptyFoodRemoteView until setFoodView is called.
 * showList parses the JSON array into Restaurant objects inside the posted task, logs the size and
 * both indices, then passes the list with the page and selected index to showFoodList;
 * moveViewToMin is forwarded without arguments.
 */
package com.quavador.uisdk.food;

import android.os.RemoteException;

import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.food.AiFoodUIClientInterface;
import com.quavador.uiintegrate.uicontract.food.bean.Restaurant;
import com.quavador.uiintegrate.uicontract.food.bean.adapter.RestaurantAdapter;
import com.quavador.uisdk.basic.task.MainThreadPool;
import com.quavador.uisdk.basic.task.ThreadTask;
import com.quavador.uisdk.food.view.AbsFoodRemoteView;
import com.quavador.uisdk.food.view.EmptyFoodRemoteView;

import java.util.List;

final class AiFoodUiCallBackImpl extends AiFoodUIClientInterface.Stub {
    private AbsFoodRemoteView foodView;
    final String TAG = "AiFoodUiCallBackImpl";
    AiFoodUiCallBackImpl(){
        foodView = new EmptyFoodRemoteView();
    }

    void setFoodView(AbsFoodRemoteView foodView){
        this.foodView = foodView;
    }

    @Override
    public void showList(final String listJson, final int pageIndex, final int selectedIndex) throws RemoteException {
        MainThreadPool.execUiTask(new ThreadTask("AiFoodUiCallBackImpl#showList") {
            @Override
            protected void doInExecute() {
                // A new adapter is made for each call, and parsing runs on the main thread inside
                // the task.
                final RestaurantAdapter adp = new RestaurantAdapter();
                final List<Restaurant> list = adp.fromJsonArray(listJson);
                // A null list is logged as size 0 and still passed to showFoodList, so a view
                // implementation must accept null.
                AILog.d(TAG, "[showList] -> list size:" + ((list != null) ? list.size() : 0)
                        + ", pageIndex:" + pageIndex
                        +  ", selectedIndex:" + selectedIndex);
                AILog.d(TAG, "[showList] -> listData:" + ((list != null) ? list.toString() : 0));
                foodView.showFoodList(list, pageIndex, selectedIndex);
            }
        });
    }

    @Override
    public void moveViewToMin() throws RemoteException {
        // This log is written on the binder thread right away, before the posted task runs.
        AILog.d(TAG, "[moveViewToMin]");
        MainThreadPool.execUiTask(new ThreadTask("AiFoodUiCallBackImpl#showList") {
            @Override
            protected void doInExecute() {
                // foodView is read when the task runs, so a view set after the call arrived but
                // before execution receives it.
                foodView.moveViewToMin();
            }
        });
    }
}
