/*
 * Supplies a fallback alarm view whose callbacks only write debug logs through AILog, reporting
 * how many alarms each incoming list holds.
 */
package com.quavador.uisdk.alarm.view;

import com.quavador.lyra.ailog.AILog;
import com.quavador.uiintegrate.uicontract.alarm.bean.Alarm;

import java.util.List;

/**
 * 默认的 Alarm 客户端显示 view，仅打印日志，客户端未设置自己的 view 实现时使用。
 */
public final class EmptyAlarmRemoteView extends AbsAlarmRemoteView {
    final String TAG = "EmptyAlarmRemoteView";
    @Override
    public void init() {
        AILog.d(TAG, "[init]");
    }

    @Override
    public void showQueryAlarmList(List<Alarm> lstOfBeans) {
        // A null list is logged as size 0 instead of being dereferenced, so a null from the server
        // does not throw here.
        AILog.d(TAG, "[showQueryAlarmList] -> lstOfBeans size = " + ((lstOfBeans != null) ? lstOfBeans.size() : 0));
    }

    @Override
    public void showAlarmNotify(List<Alarm> lstOfBeans) {
        AILog.d(TAG, "[showAlarmNotify] -> lstOfBeans size = " + ((lstOfBeans != null) ? lstOfBeans.size() : 0));
    }
}
