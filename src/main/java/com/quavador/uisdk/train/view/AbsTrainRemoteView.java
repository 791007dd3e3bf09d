/*
 * Contract that a host app implements to receive train results and voice page-turn requests.
 */
package com.quavador.uisdk.train.view;

import com.quavador.uiintegrate.uicontract.train.bean.Train;

public abstract class AbsTrainRemoteView {
    public abstract void showTrainList(Train bean);
    public abstract void voicePageTurn(int page);
}
