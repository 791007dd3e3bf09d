package com.quavador.uisdk.media;

import android.os.RemoteException;

import com.quavador.uiintegrate.uicontract.media.AiMediaUIClientInterface;
import com.quavador.uiintegrate.uicontract.media.bean.NewsBean;
import com.quavador.uisdk.basic.task.MainThreadPool;
import com.quavador.uisdk.basic.task.ThreadTask;

/**
 * Callback for news UI events. The view is null until setMediaView is called, and events arriving
 * before that are dropped.
 */
final class AiMediaUiCallBackImpl extends AiMediaUIClientInterface.Stub {
    private AbsMediaRemoteView remoteView;

    void setMediaView(AbsMediaRemoteView remoteView) {
        this.remoteView = remoteView;
    }

    @Override
    public void showNewsView() throws RemoteException {
        // The null check runs on the binder thread, but the task reads remoteView again later on
        // the main thread.
        if (remoteView != null) {
            MainThreadPool.execUiTask(new ThreadTask("AiMediaUiCallBackImpl#showPlayView") {
                @Override
                protected void doInExecute() {
                    remoteView.showNewsView();
                }
            });
        }
    }

    @Override
    public void hideNewsView() throws RemoteException {
        if (remoteView != null) {
            MainThreadPool.execUiTask(new ThreadTask("AiMediaUiCallBackImpl#hidePlayView") {
                @Override
                protected void doInExecute() {
                    remoteView.hideNewsView();
                }
            });
        }
    }

    @Override
    public void updateNewsInfo(final NewsBean data) throws RemoteException {
        if (remoteView != null) {
            MainThreadPool.execUiTask(new ThreadTask("AiMediaUiCallBackImpl#updatePlayInfoView") {
                @Override
                protected void doInExecute() {
                    remoteView.updateNewsInfo(data);
                }
            });
        }
    }

    /**
     * The flag is passed through unchanged.
     */
    @Override
    public void addPromptItem(final String flag) throws RemoteException {
        if (remoteView != null) {
            MainThreadPool.execUiTask(new ThreadTask("AiMediaUiCallBackImpl#addPromptItem") {
                @Override
                protected void doInExecute() {
                    remoteView.addPromptItem(flag);
                }
            });
        }
    }

    @Override
    public void removePromptItem(final String flag) throws RemoteException {
        if (remoteView != null) {
            MainThreadPool.execUiTask(new ThreadTask("AiMediaUiCallBackImpl#removePromptItem") {
                @Override
                protected void doInExecute() {
                    remoteView.removePromptItem(flag);
                }
            });
        }
    }
}
