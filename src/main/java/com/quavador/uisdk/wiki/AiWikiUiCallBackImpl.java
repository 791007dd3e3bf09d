/*
 * Binder callback that forwards wiki text from the service to the host's view on the UI thread.
 */
package com.quavador.uisdk.wiki;

import android.os.RemoteException;

import com.quavador.uiintegrate.uicontract.wiki.AiWikiUIClientInterface;
import com.quavador.uisdk.basic.task.MainThreadPool;
import com.quavador.uisdk.basic.task.ThreadTask;
import com.quavador.uisdk.wiki.view.AbsWikiRemoteView;
import com.quavador.uisdk.wiki.view.EmptyWikiRemoteView;

final class AiWikiUiCallBackImpl extends AiWikiUIClientInterface.Stub {

    private String TAG = AiWikiUiCallBackImpl.class.getSimpleName();
    /**
     * Defaults to the logging-only view, so text received before a host view is set is only
     * logged.
     */
    private AbsWikiRemoteView wikiRemoteView = new EmptyWikiRemoteView();

    void setWikiView(AbsWikiRemoteView wikiView) {
        this.wikiRemoteView = wikiView;
    }

    @Override
    public void showContext(final String text) throws RemoteException {
        // wikiRemoteView is read when the UI task runs, not when the binder call arrives.
        MainThreadPool.execUiTask(new ThreadTask(TAG + "#showWiki") {
            @Override
            protected void doInExecute() {
                wikiRemoteView.showContext(text);
            }
        });
    }
}
