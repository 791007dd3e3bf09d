/*
 * Receives home UI events from the remote service as an AIDL stub and replays each one on an
 * AbsHomeRemoteView. Each remote method logs its arguments, then wraps the matching view call in a
 * ThreadTask handed to MainThreadPool.execUiTask instead of calling the view directly inside the
 * remote call. The three *Json methods first turn their JSON string into a ContentBean through the
 * shared HomeAdapter, then pass on its text and replace flag. Until setHomeView is called, events
 * go to an EmptyHomeRemoteView that only logs them.
 */
package com.quavador.uisdk.home;

import android.os.RemoteException;

import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.home.AiHomeUIClientInterface;
import com.quavador.uiintegrate.uicontract.home.adapter.HomeAdapter;
import com.quavador.uiintegrate.uicontract.home.bean.ContentBean;
import com.quavador.uisdk.basic.task.MainThreadPool;
import com.quavador.uisdk.basic.task.ThreadTask;
import com.quavador.uisdk.home.view.AbsHomeRemoteView;
import com.quavador.uisdk.home.view.EmptyHomeRemoteView;

import org.json.JSONObject;

/**
 * UI界面控制相关接口, 被动回调 {@link AbsHomeRemoteView}
 * <p>
 * 继承自AiHomeUIClientInterface.Stub, 供内部接受远程回调
 */
final class AiHomeUiCallBackImpl extends AiHomeUIClientInterface.Stub {

    private static final String TAG = "AiHomeClientImpl";

    /**
     * Read when each queued task runs, not when the event arrives, so a view swapped in by
     * setHomeView in between also receives the pending events.
     */
    private AbsHomeRemoteView homeView;

    /**
     * One adapter instance serves all three JSON callbacks.
     */
    private HomeAdapter adapter;

    AiHomeUiCallBackImpl() {
        // Default view, so events that arrive before any setHomeView call are logged rather than
        // hitting a null field.
        homeView = new EmptyHomeRemoteView();
        adapter = new HomeAdapter();
    }


    /**
     * 供外部设置remoteView实现类
     *
     * @param homeView remoteView实现类
     */

    public void setHomeView(AbsHomeRemoteView homeView) {
        // Takes effect for every task that runs afterwards, including tasks already queued.
        this.homeView = homeView;
    }


    @Override
    public void addHomeOnly(final String reason) throws RemoteException {
        // The reason is logged on arrival; the view receives it only when the task runs.
        AILog.d(TAG, "[addHomeOnly] -> reason = " + reason);

        // The task name is the class's simple name plus the method name, e.g.
        // "AiHomeUiCallBackImpl#addHomeOnly". The parameter reason is final so the anonymous task
        // can capture it. Every callback below follows the same pattern.
        MainThreadPool.execUiTask(new ThreadTask(getClass().getSimpleName() + "#addHomeOnly") {
            @Override
            protected void doInExecute() {
                homeView.addHomeOnly(reason);
            }
        });
    }

    @Override
    public void displayHome(final String reason) throws RemoteException {
        AILog.d(TAG, "[displayHome] -> reason = " + reason);

        MainThreadPool.execUiTask(new ThreadTask(getClass().getSimpleName() + "#displayHome") {
            @Override
            protected void doInExecute() {
                homeView.displayHome(reason);

            }
        });
    }

    @Override
    public void hideHome() throws RemoteException {
        // With no arguments to capture, the task only forwards the call; the other no-argument
        // callbacks below follow the same shape.
        AILog.d(TAG, "[hideHome] ");

        MainThreadPool.execUiTask(new ThreadTask(getClass().getSimpleName() + "#hideHome") {
            @Override
            protected void doInExecute() {
                homeView.hideHome();

            }
        });
    }

    @Override
    public void onVoiceWake() throws RemoteException {
        AILog.d(TAG, "[onVoiceWake] ");

        MainThreadPool.execUiTask(new ThreadTask(getClass().getSimpleName() + "#onVoiceWake") {
            @Override
            protected void doInExecute() {
                homeView.onVoiceWake();
            }
        });
    }

    @Override
    public void onVoiceSleep() throws RemoteException {
        AILog.d(TAG, "[onVoiceSleep] ");

        MainThreadPool.execUiTask(new ThreadTask(getClass().getSimpleName() + "#onVoiceSleep") {
            @Override
            protected void doInExecute() {
                homeView.onVoiceSleep();
            }
        });
    }


    @Override
    public void startListening() throws RemoteException {
        AILog.d(TAG, "[startListening] ");

        MainThreadPool.execUiTask(new ThreadTask(getClass().getSimpleName() + "#startListening") {
            @Override
            protected void doInExecute() {
                homeView.startListening();
            }
        });
    }

    @Override
    public void stopListening() throws RemoteException {
        AILog.d(TAG, "[stopListening] ");

        MainThreadPool.execUiTask(new ThreadTask(getClass().getSimpleName() + "#stopListening") {
            @Override
            protected void doInExecute() {
                homeView.stopListening();
            }
        });
    }

    @Override
    public void startRecognition() throws RemoteException {
        AILog.d(TAG, "[startRecognition] ");

        MainThreadPool.execUiTask(new ThreadTask(getClass().getSimpleName() + "#startRecognition") {
            @Override
            protected void doInExecute() {
                homeView.startRecognition();
            }
        });
    }

    @Override
    public void stopRecognition() throws RemoteException {
        AILog.d(TAG, "[stopRecognition] ");

        MainThreadPool.execUiTask(new ThreadTask(getClass().getSimpleName() + "#stopRecognition") {
            @Override
            protected void doInExecute() {
                homeView.stopRecognition();
            }
        });
    }

    @Override
    public void startLoading() throws RemoteException {
        AILog.d(TAG, "[startLoading] ");

        MainThreadPool.execUiTask(new ThreadTask(getClass().getSimpleName() + "#startLoading") {
            @Override
            protected void doInExecute() {
                homeView.startLoading();
            }
        });
    }

    @Override
    public void stopLoading() throws RemoteException {
        AILog.d(TAG, "[stopLoading] ");

        MainThreadPool.execUiTask(new ThreadTask(getClass().getSimpleName() + "#stopLoading") {
            @Override
            protected void doInExecute() {
                homeView.stopLoading();
            }
        });
    }

    @Override
    public void showInputContextJson(final String json) throws RemoteException {
        // The raw JSON is logged before parsing, so a payload that later fails to parse still
        // appears in the debug log.
        AILog.d(TAG, "[showInputContextJson] -> json = " + json);

        MainThreadPool.execUiTask(new ThreadTask(getClass().getSimpleName() + "#showInputContextJson") {
            @Override
            protected void doInExecute() {
                try {
                    // new JSONObject throws on malformed or null json; the catch below then logs
                    // the error and the view is not called at all.
                    ContentBean bean = adapter.deserialize(new JSONObject(json));
                    // The deprecated one-argument form is called first, then the two-argument form
                    // with the replace flag, so a view that overrides both sees the same text
                    // twice. AbsHomeRemoteView's default one-argument form only logs.
                    homeView.showInputContext(bean.getText());
                    homeView.showInputContext(bean.getText(), bean.isReplace());
                } catch (Exception e) {
                    // Catching Exception also covers anything thrown from the view's own methods;
                    // if the first view call throws, the second is skipped.
                    e.printStackTrace();
                    AILog.e(TAG, "[showInputContextJson] -> show input context fail. msg=" + e.getMessage());
                }

            }
        });
    }

    @Override
    public void showInputContextRealTimeJson(final String json) throws RemoteException {
        AILog.d(TAG, "[showInputContextRealTimeJson] -> json = " + json);

        MainThreadPool.execUiTask(new ThreadTask(getClass().getSimpleName() + "#showInputContextRealTimeJson") {
            @Override
            protected void doInExecute() {
                try {
                    // The same parse-then-two-calls sequence as showInputContextJson, aimed at the
                    // real-time input methods.
                    ContentBean bean = adapter.deserialize(new JSONObject(json));
                    homeView.showInputContextRealTime(bean.getText());
                    homeView.showInputContextRealTime(bean.getText(), bean.isReplace());
                } catch (Exception e) {
                    e.printStackTrace();
                    AILog.e(TAG, "[showInputContextRealTimeJson] -> show input context fail. msg=" + e.getMessage());
                }
            }
        });
    }

    @Override
    public void showOutputContextJson(final String json) throws RemoteException {
        AILog.d(TAG, "[showOutputContextJson] -> json = " + json);

        MainThreadPool.execUiTask(new ThreadTask(getClass().getSimpleName() + "#showOutputContextJson") {
            @Override
            protected void doInExecute() {
                try {
                    // The same sequence again for output text; its error log says output rather
                    // than input.
                    ContentBean bean = adapter.deserialize(new JSONObject(json));
                    homeView.showOutputContext(bean.getText());
                    homeView.showOutputContext(bean.getText(), bean.isReplace());
                } catch (Exception e) {
                    e.printStackTrace();
                    AILog.e(TAG, "[showOutputContextJson] -> show output context fail. msg=" + e.getMessage());
                }
            }
        });
    }

}
