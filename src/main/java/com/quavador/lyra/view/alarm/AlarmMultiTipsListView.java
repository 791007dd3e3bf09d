/*
 * A full-screen view that lists several due alarms with a title, a list and a confirm button.
 * updateData stores the alarms and the dismiss listener and binds the adapter and the button. When
 * the view then attaches, it speaks a summary built from the alarms, sets the title count and
 * registers a voice command whose trigger calls the same listener as the button. Detaching drops
 * the listeners, so updateData must run again before the next attach for confirm to do anything.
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
import com.quavador.uiintegrate.uicontract.alarm.bean.Alarm;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class AlarmMultiTipsListView extends BaseDialogView {
    private String TAG = AlarmMultiTipsListView.class.getSimpleName();

    /**
     * Action id matched in onTriggered to tell this view's command apart from other wake-up
     * actions.
     */
    private static final String CONFIRM = "com.quavador.lyraview.alarmtips.confirm";

    private TextView mTvTitle;
    private ListView mLvResult;
    private Button mBtnConfirm;

    private AlarmResultListViewAdapter mAdapter;
    private List<Alarm> lstOfAlarmBean;
    /**
     * Set through setDelayShow before attach; it is read only when the spoken summary is built.
     */
    private boolean isDelayShow = false;
    private OnWakeUpTriggeredListener onWakeUpTriggeredListener;
    private OnClickListener onClickListener;

    public AlarmMultiTipsListView(Context context) {
        super(context);
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.alarm_result_list_view, this);
        mTvTitle = (TextView) findViewById(R.id.alarm_result_title_view);
        mLvResult = (ListView) findViewById(R.id.alarm_result_list_view);
        mLvResult.setDivider(null);
        mBtnConfirm = (Button) findViewById(R.id.alarm_result_confirm_button);
    }

    /**
     * Speech and title come from the list updateData stored last. With no list stored, nothing is
     * spoken and the title keeps its old text, but the voice command is still registered.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (lstOfAlarmBean != null) {
            String tts = covertAlarmTts(lstOfAlarmBean);
            if (!TextUtils.isEmpty(tts)) {
                AiLitContext.getSpeechManager().speak(tts);
            }
            mTvTitle.setText("你有" + lstOfAlarmBean.size() + "条日程提醒");
        }

        onWakeUpTriggeredListener = new OnWakeUpTriggeredListener() {
            @Override
            public ControlResponse onTriggered(String action, String pinyin) {
                AILog.d(TAG, "onTriggered pinyin" + pinyin);
                // The listener is called with a null view, so it must not depend on its argument.
                if (TextUtils.equals(action, CONFIRM) && onClickListener != null) {
                    onClickListener.onClick(null);
                }
                return null;
            }
        };

        AiLitContext.getSpeechManager().addCommandWakeUp(Arrays.asList(new CommandWakeUp(CONFIRM, WakeThreshUtil.getWakeWordByPinyin("hao de"))),
                onWakeUpTriggeredListener);
    }

    public void updateData(List<Alarm> lstOfAlarmBean, OnClickListener onClickListener) {
        this.lstOfAlarmBean = lstOfAlarmBean;
        this.onClickListener = onClickListener;
        mAdapter = new AlarmResultListViewAdapter(mContext, lstOfAlarmBean);
        mLvResult.setAdapter(mAdapter);
        mLvResult.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                AILog.d(TAG, "AlarmListView onScroll");
            }
        });
        mBtnConfirm.setOnClickListener(onClickListener);

    }

    /**
     * Builds the phrase from the current clock time, not from the alarms' own times, plus each
     * alarm's non-empty content joined by ", ". Hours are spoken in 12-hour form, with 13 to 18
     * getting the afternoon prefix. For example, at 15:30:00 with contents A and B and isDelayShow
     * false, hour is 下午3点 and min is 30分, giving 下午3点30分了,记得A, B.
     */
    private String covertAlarmTts(List<Alarm> lstOfAlarmBean) {
        String hour, min, sec, event, tts = null;
        if (lstOfAlarmBean != null) {
            Calendar calendar = Calendar.getInstance();
            int nowHour = calendar.get(Calendar.HOUR_OF_DAY);
            int nowMin = calendar.get(Calendar.MINUTE);
            int nowSec = calendar.get(Calendar.SECOND);
            hour = "";
            min = nowMin == 0 ? "" : nowMin + "分";
            sec = nowSec == 0 ? "" : nowSec + "秒";
            event = "";

            // Mapping midnight to 24 keeps the branches below covering 1 to 24, so hour 0 comes
            // out as 晚上12点.
            int mHour = nowHour == 0 ? 24 : nowHour;
            if (mHour > 0 && mHour <= 12) {
                hour = mHour + "点";
            } else if (mHour >= 13 && mHour <= 18) {
                hour = "下午" + (mHour - 12) + "点";
            } else if (mHour >= 19 && mHour <= 24) {
                hour = "晚上" + (mHour - 12) + "点";
            }

            for (int i = 0; i < lstOfAlarmBean.size(); i++) {
                Alarm tmp = lstOfAlarmBean.get(i);
                if (tmp != null && !TextUtils.isEmpty(tmp.getContent())) {
                    event += tmp.getContent() + ", ";
                }
            }
            // Strips only the trailing separator; with no usable content, event stays empty and
            // the phrase ends at 记得.
            if (event.endsWith(", ")) {
                event = event.substring(0, event.lastIndexOf(", "));
            }
            tts = hour + min + (isDelayShow ? "过" : "") + "了," + "记得" + event;
        }
        AILog.d(TAG, "tts=" + tts);
        return tts;
    }


    /**
     * Clearing onClickListener here means a late wake-up trigger finds it null and does nothing.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AiLitContext.getSpeechManager().removeCommandWakeUp("好的");
        onClickListener = null;
        onWakeUpTriggeredListener = null;
    }

    public void setDelayShow(boolean delayShow) {
        isDelayShow = delayShow;
    }

    @Override
    public DialogType getType() {
        return DialogType.DIALOG_FULL;
    }

    @Override
    public String getEventTag() {
        return null;
    }
}
