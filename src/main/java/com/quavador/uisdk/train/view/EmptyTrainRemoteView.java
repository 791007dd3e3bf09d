/*
 * Train view that only writes a debug log line for each call.
 */
package com.quavador.uisdk.train.view;

import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.train.bean.Train;

public final class EmptyTrainRemoteView extends AbsTrainRemoteView {
    final String TAG = "EmptyTrainRemoteView";

    @Override
    public void showTrainList(Train bean) {
        AILog.d(TAG,"[show train list]");
    }

    @Override
    public void voicePageTurn(int num) {
        // Only the requested page number is logged; no page state is kept.
        AILog.d(TAG,"[voicePageTurn] -> page to "+num);
    }
}
