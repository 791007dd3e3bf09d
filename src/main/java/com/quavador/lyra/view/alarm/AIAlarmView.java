/*
 * Bridges the alarm SDK to the on-screen dialog: the constructor registers a speech-state callback
 * and installs a remote-view implementation on the AiAlarm singleton. Query lists go straight to
 * the dialog. Alarm notices that arrive during a voice interaction are queued and replayed, marked
 * as delayed, 500 ms after the interaction ends. The dialog is built lazily and forgotten when it
 * detaches, so the next request creates a new one.
 */
package com.quavador.lyra.view.alarm;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.quavador.integrate.api.AiLitContext;
import com.quavador.integrate.api.speech.callback.SpeechStateCallback;
import com.quavador.lyra.ailog.AILog;
import com.quavador.ubs.block.BaseUnit;
import com.quavador.ubs.content.LyraContext;
import com.quavador.uiintegrate.uicontract.alarm.bean.Alarm;
import com.quavador.uisdk.alarm.AiAlarm;
import com.quavador.uisdk.alarm.view.AbsAlarmRemoteView;

import java.util.ArrayList;
import java.util.List;

/**
 * 闹钟模块
 */

public class AIAlarmView extends BaseUnit {
    private String TAG = AIAlarmView.class.getSimpleName();

    private AIAlarmDialogView dialogView;
    /**
     * True between onInteractionStart and onInteractionEnd; while it is set, notices are queued
     * instead of shown.
     */
    private boolean mIsAwake = false;
    private Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds notices kept back during an interaction; it is emptied after they are replayed.
     */
    private List<Alarm> lstOfDelayAlarm = new ArrayList<Alarm>();

    public AIAlarmView(LyraContext lyraContext) {
        super(lyraContext);
        AiLitContext.getSpeechManager().addSpeechCallback(speechStateCallback);
        AiAlarm.getInstance().setAlarmRemoteViewImpl(new AbsAlarmRemoteView() {
            @Override
            public void init() {
            }

            @Override
            public void showQueryAlarmList(List<Alarm> lstOfBeans) {
                AILog.d(TAG, "showQueryAlarmList");
                getDialogView().showQueryAlarmList(lstOfBeans);
            }

            @Override
            public void showAlarmNotify(List<Alarm> lstOfBeans) {
                AILog.d(TAG, "showAlarmNotify");
                // Queued notices build up across calls. Two single-alarm notices during one
                // interaction replay together as a two-item list, so AlarmMultiTipsListView shows
                // them instead of the single tip.
                if (mIsAwake) {
                    lstOfDelayAlarm.addAll(lstOfBeans);
                    AILog.d(TAG, "voice is awake wait! add to delay list" + lstOfBeans.size());
                } else {
                    getDialogView().showAlarmNotify(lstOfBeans);
                }
            }
        });
    }

    private SpeechStateCallback speechStateCallback = new SpeechStateCallback() {
        @Override
        public void onInteractionStart(String msg) {
            mIsAwake = true;
        }

        @Override
        public void onInteractionEnd(String msg) {
            mIsAwake = false;
            if (lstOfDelayAlarm != null && lstOfDelayAlarm.size() > 0) {
                // The replay passes isDelay true and runs on the main looper after 500 ms. The
                // flag is cleared before posting, so a notice arriving in that gap is shown at
                // once rather than queued.
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        AILog.d(TAG, "handleDialogEnd show delay Alarm");
                        // The dialog keeps the list it gets and reads it when it attaches, so it
                        // gets a copy before this one is cleared.
                        getDialogView().showAlarmNotify(new ArrayList<Alarm>(lstOfDelayAlarm),true);
                        lstOfDelayAlarm.clear();
                    }
                }, 500);
            }
        }
    };

    /**
     * Returns the cached dialog, or creates one with an attach listener. On detach the listener
     * unregisters itself and clears the field, because the detached dialog tears down its children
     * and handler in onDestroyView.
     */
    private AIAlarmDialogView getDialogView() {
        if (dialogView == null) {
            AILog.d(TAG, "getDialogView new");
            dialogView = new AIAlarmDialogView(getContext());
            dialogView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    AILog.d(TAG, "onViewAttachedToWindow " + v.getClass().getSimpleName());
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    AILog.d(TAG, "onViewDetachedFromWindow " + v.getClass().getSimpleName());
                    dialogView.removeOnAttachStateChangeListener(this);
                    dialogView = null;
                }
            });

        }
        return dialogView;
    }
}
