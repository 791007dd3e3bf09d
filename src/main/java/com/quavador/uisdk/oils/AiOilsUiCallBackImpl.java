/*
 * Receives oil-price pushes from the remote service through the AIDL stub and hands them to the
 * current AbsOilsRemoteView by posting a task to MainThreadPool. The volatile listener can be
 * replaced or cleared at any time through setUiListener. showOils reads it once before posting and
 * again inside the task. The JSON string is parsed with OilAdapter only if a listener is still
 * present when the task runs.
 */
package com.quavador.uisdk.oils;

import android.os.RemoteException;

import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.oils.adapter.OilAdapter;
import com.quavador.uiintegrate.uicontract.oils.view.AiOilsUIClientInterface;
import com.quavador.uisdk.basic.task.MainThreadPool;
import com.quavador.uisdk.basic.task.ThreadTask;
import com.quavador.uisdk.oils.view.AbsOilsRemoteView;

public class AiOilsUiCallBackImpl extends AiOilsUIClientInterface.Stub {

    public static final String TAG = "AiOilsUiCallBackImpl";
    /**
     * Volatile so that a listener set on one thread is seen by binder threads and posted tasks
     * without locking.
     */
    private volatile AbsOilsRemoteView uiListener;

    public AiOilsUiCallBackImpl (AbsOilsRemoteView mUIListener) {
        this.uiListener = mUIListener;
    }

    public void setUiListener(AbsOilsRemoteView uiListener) {
        this.uiListener = uiListener;
    }

    /**
     * When no listener is set at arrival, the push is dropped after a log line; it is not kept for
     * a listener set later.
     */
    @Override
    public void showOils(final String oil) throws RemoteException {
        AILog.d(TAG, "showOils: " + oil);
        // Checked on the binder thread. The task reads the field again later and checks it once more,
        // since the listener may be set to null in between.
        if (uiListener != null) {
            MainThreadPool.execUiTask(new ThreadTask(TAG + "#showOils") {
                @Override
                protected void doInExecute() {
                    AbsOilsRemoteView listener = uiListener;
                    if (listener != null) {
                        listener.showOilsPrice(new OilAdapter().fromJson(oil));
                    }
                }
            });
        } else {
            AILog.d(TAG, "showOils: uiListener is null");
        }
    }
}
