/*
 * Receives alarm calls from the server over Binder and forwards them to the current
 * AbsAlarmRemoteView. init calls the view directly on the calling thread. The two list methods
 * capture the view, then post a ThreadTask to MainThreadPool. That task parses the JSON into Alarm
 * objects with AlarmBeanAdapterHolder's adapter and hands the list to the view. If no view is set,
 * an incoming call is dropped without a trace.
 */
package com.quavador.uisdk.alarm;

import android.os.RemoteException;

import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.alarm.AiAlarmUIClientInterface;
import com.quavador.uiintegrate.uicontract.alarm.adapter.AlarmBeanAdapterHolder;
import com.quavador.uiintegrate.uicontract.alarm.bean.Alarm;
import com.quavador.uisdk.alarm.view.AbsAlarmRemoteView;
import com.quavador.uisdk.basic.task.MainThreadPool;
import com.quavador.uisdk.basic.task.ThreadTask;

import java.util.List;

/**
 * 在{@link AiAlarmRemoteManager}中注册到Server
 * 用于接收Server端的回调
 */
final class AiAlarmUiCallBackImpl extends AiAlarmUIClientInterface.Stub {

    private String TAG = "AiAlarmUiCallBackImpl";
    private AbsAlarmRemoteView alarmView;

    void setAlarmView(AbsAlarmRemoteView alarmView) {
        this.alarmView = alarmView;
    }

    @Override
    public void init() throws RemoteException {
        if (alarmView != null) {
            alarmView.init();
        }
    }

    /**
     * 更新视图信息
     */
    @Override
    public void showQueryAlarmList(final String lstOfBeansJson) throws RemoteException {
        // The view is copied to a final local, so the task uses the view present when the call
        // arrived, even if setAlarmView swaps it before the task runs.
        final AbsAlarmRemoteView alarmView = this.alarmView;
        if (alarmView != null) {
            ThreadTask threadTask = new ThreadTask("AiAlarmUiCallBackImpl#showQueryAlarmList") {
                @Override
                protected void doInExecute() {
                    // Parsing happens inside the task, so the binder call returns without waiting
                    // for it.
                    List<Alarm> lstOfBeans = AlarmBeanAdapterHolder.getAlarmAdapter().fromJsonArray(lstOfBeansJson);
                    // A null parse result is logged as a warning, and the view is not called at
                    // all.
                    if (lstOfBeans != null) {
                        alarmView.showQueryAlarmList(lstOfBeans);
                    } else {
                        AILog.w(TAG, "showQueryAlarmList parse null!");
                    }
                }
            };
            MainThreadPool.execUiTask(threadTask);
        }

    }

    /**
     * 回调AbsAlarmRemoteView.showAlarmNotify
     */
    @Override
    public void showAlarmNotify(final String lstOfBeansJson) throws RemoteException {
        // Same capture-then-post pattern as showQueryAlarmList; it differs only in which view
        // method receives the parsed list.
        final AbsAlarmRemoteView alarmView = this.alarmView;
        if (alarmView != null) {
            ThreadTask threadTask = new ThreadTask("AiAlarmUiCallBackImpl#showAlarmNotify") {
                @Override
                protected void doInExecute() {
                    List<Alarm> lstOfBeans = AlarmBeanAdapterHolder.getAlarmAdapter().fromJsonArray(lstOfBeansJson);
                    if (lstOfBeans != null) {
                        alarmView.showAlarmNotify(lstOfBeans);
                    } else {
                        AILog.w(TAG, "showAlarmNotify parse null!");
                    }
                }
            };
            MainThreadPool.execUiTask(threadTask);
        }

    }
}
