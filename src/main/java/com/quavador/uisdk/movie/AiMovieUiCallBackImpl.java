/*
 * Receives movie results from the remote service as a JSON string on a Binder thread. It parses
 * them into Movie objects and hands them to the current view inside a task queued on the main
 * thread pool. The listener can be replaced at any time, and each call reads it exactly once.
 */
package com.quavador.uisdk.movie;

import android.os.RemoteException;

import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.movie.AiMovieUIClientInterface;
import com.quavador.uiintegrate.uicontract.movie.adapter.MovieAdapter;
import com.quavador.uisdk.basic.task.MainThreadPool;
import com.quavador.uisdk.basic.task.ThreadTask;
import com.quavador.uisdk.movie.view.AbsMovieRemoteView;

public class AiMovieUiCallBackImpl extends AiMovieUIClientInterface.Stub {
    public static final String TAG = "AiStockUiCallBackImpl";

    private AbsMovieRemoteView uiListener;

    public AiMovieUiCallBackImpl(AbsMovieRemoteView listener) {
        uiListener = listener;
    }

    public void setUiListener(AbsMovieRemoteView event) {
        uiListener = event;
    }

    @Override
    public void showMovie(String movieJson) throws RemoteException {
        AILog.d(TAG, "showMovie: " + movieJson);
        // The task uses the listener that passed the null check here.
        final AbsMovieRemoteView uiListener = this.uiListener;
        if (uiListener != null) {
            MainThreadPool.execUiTask(new ThreadTask("AiMovieUiCallBackImpl#showMovie") {
                @Override
                protected void doInExecute() {
                    // Parsing runs inside the queued task, so it happens on the UI side rather
                    // than on the Binder thread.
                    uiListener.showMovie(new MovieAdapter().fromJsonArray(movieJson));
                }
            });
        } else {
            // With no listener the JSON is dropped, not kept for a view set later.
            AILog.d(TAG, "showMovie: uiListener is null");
        }
    }
}
