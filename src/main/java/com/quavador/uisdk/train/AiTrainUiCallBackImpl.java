/*
 * Receives train callbacks from the remote server and replays them on the main thread against the
 * current train view. The view starts as an EmptyTrainRemoteView, so calls that arrive before
 * setTrainView go to that placeholder.
 */
package com.quavador.uisdk.train;

import android.os.RemoteException;

import com.quavador.uiintegrate.uicontract.train.AiTrainUIClientInterface;
import com.quavador.uiintegrate.uicontract.train.adapter.TrainAdapter;
import com.quavador.uisdk.basic.task.MainThreadPool;
import com.quavador.uisdk.basic.task.ThreadTask;
import com.quavador.uisdk.train.view.AbsTrainRemoteView;
import com.quavador.uisdk.train.view.EmptyTrainRemoteView;

final class AiTrainUiCallBackImpl extends AiTrainUIClientInterface.Stub {

    private AbsTrainRemoteView trainView = new EmptyTrainRemoteView();

    void setTrainView(AbsTrainRemoteView trainView) {
        this.trainView = trainView;
    }


    @Override
    public void showTrainList(final String result) throws RemoteException {
        MainThreadPool.execUiTask(new ThreadTask("AiTrainUiCallBackImpl#showTrainList") {
            @Override
            protected void doInExecute() {
                // trainView is read when the task runs, so a view set after the callback arrived
                // but before the task ran receives the list; the JSON is parsed here on the UI
                // task.
                trainView.showTrainList(new TrainAdapter().fromJson(result));
            }
        });
    }

    @Override
    public void voicePageTurn(final int page) throws RemoteException {
        MainThreadPool.execUiTask(new ThreadTask("AiTrainUiCallBackImpl#voicePageTurn") {
            @Override
            protected void doInExecute() {
                trainView.voicePageTurn(page);
            }
        });
    }
}
