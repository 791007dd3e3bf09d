/*
 * Receives flight calls from the server on binder threads and replays each one on the main thread
 * against the current flight view, which is EmptyFlightRemoteView until setFlightView replaces it.
 * showFlightList parses the JSON string into a Flight with FlightAdapter inside the posted task.
 */
package com.quavador.uisdk.flight;

import android.os.RemoteException;

import com.quavador.uiintegrate.uicontract.flight.AiFlightUIClientInterface;
import com.quavador.uiintegrate.uicontract.flight.adapter.FlightAdapter;
import com.quavador.uiintegrate.uicontract.flight.bean.Flight;
import com.quavador.uisdk.basic.task.MainThreadPool;
import com.quavador.uisdk.basic.task.ThreadTask;
import com.quavador.uisdk.flight.view.AbsFlightRemoteView;
import com.quavador.uisdk.flight.view.EmptyFlightRemoteView;

final class AiFlightUiCallBackImpl extends AiFlightUIClientInterface.Stub {
    private AbsFlightRemoteView flightView = new EmptyFlightRemoteView();

    void setFlightView(AbsFlightRemoteView flightView) {
        this.flightView = flightView;
    }

    @Override
    public void showFlightList(final String bean) throws RemoteException {
        // Binder calls arrive off the main thread, so the work is posted through MainThreadPool;
        // flightView is read when the task runs, not when the call arrives.
        MainThreadPool.execUiTask(new ThreadTask("AiFlightUiCallBackImpl#showFlightList") {
            @Override
            protected void doInExecute() {
                final FlightAdapter adp = new FlightAdapter();
                final Flight flight = adp.fromJson(bean);
                flightView.showFlightList(flight);
            }
        });

    }

    @Override
    public void voicePageTurn(final int pageIndex) throws RemoteException {
        MainThreadPool.execUiTask(new ThreadTask("AiFlightUiCallBackImpl#voicePageTurn") {
            @Override
            protected void doInExecute() {
                flightView.voicePageTurn(pageIndex);
            }
        });
    }
}
