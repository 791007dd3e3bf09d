/*
 * A singleton entry point for the alarm module. init and setAlarmRemoteViewImpl forward directly
 * to AiAlarmRemoteManager, which holds the connection and callback state.
 */
package com.quavador.uisdk.alarm;

import android.content.Context;

import com.quavador.uisdk.alarm.view.AbsAlarmRemoteView;

/**
 * 闹钟视图设置功能集合在此类
 */
public final class AiAlarm {


    private AiAlarm() {
    }

    /**
     * The holder class is initialized on first access, so the instance is created lazily and
     * exactly once.
     */
    public static final AiAlarm getInstance() {
        return Hold.instance;
    }

    /**
     * 初始化
     */
    public final void init(Context context) {
        AiAlarmRemoteManager.getInstance().init(context);
    }

    /**
     * 设置闹钟视图实现{@link AbsAlarmRemoteView}
     */
    public final void setAlarmRemoteViewImpl(AbsAlarmRemoteView alarmRemoteView) {
        // The view can be set before or after init; it is stored on the manager's long-lived
        // callback object.
        AiAlarmRemoteManager.getInstance().setRemoteViewImpl(alarmRemoteView);
    }

    static final class Hold {
        static final AiAlarm instance = new AiAlarm();
    }
}
