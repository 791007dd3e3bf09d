/*
 * Fallback flight view that only logs each server call, including the requested page number, until
 * an app supplies its own view.
 */
package com.quavador.uisdk.flight.view;

import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.flight.bean.Flight;

public final class EmptyFlightRemoteView extends AbsFlightRemoteView {
    final String TAG = "EmptyFlightRemoteView";
    @Override
    public void showFlightList(Flight bean) {
        AILog.d(TAG, "[showList]");
    }

    @Override
    public void voicePageTurn(int num) {
        AILog.d(TAG, "[voicePageTurn] -> page to " + num);
    }
}
