/*
 * Shows the results of an alarm query as a full-screen dialog with a scrolling list and a confirm
 * button. updateData binds a fresh adapter, opens the list at the first alarm still in the future,
 * and wires the scroll and button handlers. On attach, the view arms a delayed dismissal when data
 * is present and registers a spoken confirm command. Both the button and the voice command clear
 * the delay and close the window. On detach, the delay is reset and the spoken command is removed.
 */
package com.quavador.lyra.view.alarm;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.quavador.aiwakethresh.WakeThreshUtil;
import com.quavador.integrate.api.AiLitContext;
import com.quavador.integrate.contract.speech.CommandWakeUp;
import com.quavador.integrate.contract.speech.listener.OnWakeUpTriggeredListener;
import com.quavador.integrate.contract.system.ControlResponse;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.adapter.AlarmResultListViewAdapter;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.uiintegrate.uicontract.alarm.bean.Alarm;

import java.util.Arrays;
import java.util.List;

public class AlarmQueryListView extends BaseDialogView {
    private String TAG = AlarmQueryListView.class.getSimpleName();
    private TextView mTvTitle;
    private ListView mLvResult;
    private AlarmResultListViewAdapter mAdapter;

    /**
     * Set only by updateData and read in onAttachedToWindow to decide whether to arm the delayed
     * dismissal, so updateData must run before the view is attached for the timeout to start.
     */
    private List<Alarm> lstOfAlarmBean;

    /**
     * Same action string that AlarmTipsView uses; the wake-up listener matches incoming commands
     * against it.
     */
    private static final String CONFIRM = "com.quavador.lyraview.alarmtips.confirm";

    private Button mBtnConfirm;
    private OnWakeUpTriggeredListener mOnWakeUpTriggeredListener;

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.alarm_result_list_view, this);
        mTvTitle = (TextView) findViewById(R.id.alarm_result_title_view);
        mLvResult = (ListView) findViewById(R.id.alarm_result_list_view);
        mLvResult.setDivider(null);
        mBtnConfirm = (Button) findViewById(R.id.alarm_result_confirm_button);
    }

    /**
     * Delay passed to setWindowDelayDismiss on attach and again on every scroll callback.
     */
    private static final long DISMISS_UTC = 15000;

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lstOfAlarmBean != null) {
            // A view attached before updateData has no data here, so no timeout is armed at this
            // point.
            ViewManager.getInstance().setWindowDelayDismiss(DISMISS_UTC,true);
        }
        mOnWakeUpTriggeredListener = new OnWakeUpTriggeredListener() {

            @Override
            public ControlResponse onTriggered(String command, String text) {
                AILog.d(TAG,"onTriggered pinyin"+text);
                if (TextUtils.equals(command, CONFIRM)) {
                    // The saved delay is cleared to 0 first so dismissWindow closes at once.
                    ViewManager.getInstance().setWindowDelayDismiss(0L, true);
                    ViewManager.getInstance().dismissWindow();
                }
                return null;
            }
        };
        // Registers the phrase built from the pinyin "hao de" under CONFIRM; the listener is kept
        // in a field so detach can drop it.
        AiLitContext.getSpeechManager().addCommandWakeUp(
                Arrays.asList(new CommandWakeUp(CONFIRM, WakeThreshUtil.getWakeWordByPinyin("hao de"))), mOnWakeUpTriggeredListener);
    }

    public AlarmQueryListView(Context context) {
        super(context);
        init();

    }

    public void updateData(List<Alarm> lstOfAlarmBean) {
        this.lstOfAlarmBean = lstOfAlarmBean;
        // A new adapter is built on each call, so a repeated call replaces the whole list instead
        // of merging into it.
        mAdapter = new AlarmResultListViewAdapter(mContext, lstOfAlarmBean);
        mAdapter.setIsQueryResult(true);
        mLvResult.setAdapter(mAdapter);
        // Finds the first non-null alarm whose utc, in seconds, is later than now. With utc values
        // 100, 200, 300 and now at 250 s, pos is 2. If no alarm is in the future, pos stays 0 and
        // the list opens at its top. The list itself must not be null.
        int pos = 0;
        for (int i = 0; i < lstOfAlarmBean.size(); i++) {
            if (lstOfAlarmBean.get(i) != null) {
                if (lstOfAlarmBean.get(i).getUtc()>System.currentTimeMillis()/1000) {
                    pos = i;
                    break;
                }
            }
        }
        AILog.d(TAG, "updateData listView select pos=" + pos);
        mLvResult.setSelection(pos);
        mLvResult.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {

            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                AILog.d(TAG, "AlarmListView onScroll");
                // Each scroll callback sets the 15000 delay again, so scrolling keeps pushing the
                // dismissal back.
                ViewManager.getInstance().setWindowDelayDismiss(DISMISS_UTC, false);
            }
        });
        mBtnConfirm.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same close sequence as the voice confirm path in onAttachedToWindow.
                ViewManager.getInstance().setWindowDelayDismiss(0L, true);
                ViewManager.getInstance().dismissWindow();
            }
        });
    }

    @Override
    public DialogType getType() {
        return DialogType.DIALOG_FULL;
    }

    @Override
    public String getEventTag() {
        return null;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Resets the delay to 0 before the spoken command is removed and the listener reference is
        // dropped.
        ViewManager.getInstance().setWindowDelayDismiss(0L, false);
        AiLitContext.getSpeechManager().removeCommandWakeUp("好的");
        mOnWakeUpTriggeredListener = null;
    }
}
