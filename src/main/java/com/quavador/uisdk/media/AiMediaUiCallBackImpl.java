/*
 * Receives news UI pushes from the remote server over binder and forwards each one to the
 * AbsMediaRemoteView set through setMediaView. The view call is handed to MainThreadPool as a
 * named ThreadTask. The view starts null, so pushes that arrive before a view is installed are
 * dropped without logging. Each method reads the field once, so a later setMediaView call does not
 * change which view an already queued task calls.
 */
package com.quavador.uisdk.media;

import android.os.RemoteException;

import com.quavador.uiintegrate.uicontract.media.AiMediaUIClientInterface;
import com.quavador.uiintegrate.uicontract.media.bean.NewsBean;
import com.quavador.uisdk.basic.task.MainThreadPool;
import com.quavador.uisdk.basic.task.ThreadTask;

final class AiMediaUiCallBackImpl extends AiMediaUIClientInterface.Stub {
    /**
     * Null until setMediaView runs; the caller in AiMediaRemoteManager is setRemoteViewImpl.
     */
    private AbsMediaRemoteView remoteView;

    void setMediaView(AbsMediaRemoteView remoteView) {
        this.remoteView = remoteView;
    }

    @Override
    public void showNewsView() throws RemoteException {
        // The task uses the view that passed the null check on the binder thread.
        final AbsMediaRemoteView remoteView = this.remoteView;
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
        final AbsMediaRemoteView remoteView = this.remoteView;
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
        // The NewsBean is passed to the view as received, with no null check, so a missing payload
        // reaches updateNewsInfo as null.
        final AbsMediaRemoteView remoteView = this.remoteView;
        if (remoteView != null) {
            MainThreadPool.execUiTask(new ThreadTask("AiMediaUiCallBackImpl#updatePlayInfoView") {
                @Override
                protected void doInExecute() {
                    remoteView.updateNewsInfo(data);
                }
            });
        }
    }

    @Override
    public void addPromptItem(final String flag) throws RemoteException {
        // addPromptItem and removePromptItem have empty default bodies in AbsMediaRemoteView, so a
        // view that does not override them ignores these pushes.
        final AbsMediaRemoteView remoteView = this.remoteView;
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
        final AbsMediaRemoteView remoteView = this.remoteView;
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
