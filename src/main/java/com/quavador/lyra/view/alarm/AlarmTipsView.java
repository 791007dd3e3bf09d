/*
 * Shows a triggered alarm as a full-screen dialog and announces it by sound and speech. updateData
 * fills the time and content views and stores the alarm and the click listener. On attach, an
 * alarm without content plays a notify sound and then speaks a time phrase; an alarm with content
 * speaks the phrase, including the content, right away. On attach, the view also registers a
 * spoken confirm command that routes to the same click listener as the button. Detach releases the
 * player and clears the stored alarm, listener and dismissal delay. setDelayShow and updateData
 * must both be called before attach, because the phrase is built there.
 */
package com.quavador.lyra.view.alarm;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavador.aiwakethresh.WakeThreshUtil;
import com.quavador.integrate.api.AiLitContext;
import com.quavador.integrate.contract.speech.CommandWakeUp;
import com.quavador.integrate.contract.speech.listener.OnWakeUpTriggeredListener;
import com.quavador.integrate.contract.system.ControlResponse;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.utils.TimeUtils;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.uiintegrate.uicontract.alarm.bean.Alarm;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

public class AlarmTipsView extends BaseDialogView {
    public static final String TAG = AlarmTipsView.class.getSimpleName();
    private TextView mTvTitle;
    private TextView mTvContent;
    private TextView mTvTime;
    private Button mBtnConfirm;
    private Alarm mAlarmBean;
    /**
     * Read only when the phrase is built on attach; true inserts 过 before 了.
     */
    private boolean isDelayShow = false;

    /**
     * Created only for alarms without content, and released and set to null on detach.
     */
    private MediaPlayer mMediaPlayer;

    private static final String CONFIRM = "com.quavador.lyraview.alarmtips.confirm";
    private OnWakeUpTriggeredListener onWakeUpTriggeredListener;
    private OnClickListener onClickListener;

    public AlarmTipsView(Context context) {
        super(context);
        initViews();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AILog.d(TAG, "onAttachedToWindow");
        if (mAlarmBean != null) {
            // The phrase is built once here, from the clock at attach time rather than from the
            // alarm's own utc.
            final String tts = covertAlarmTts(mAlarmBean);
            //播放提醒音频
            if (TextUtils.isEmpty(mAlarmBean.getContent())) {
                try {
                    mMediaPlayer = MediaPlayer.create(mContext, R.raw.alarm_notify);
                    mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
                    mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                        @Override
                        public void onPrepared(MediaPlayer mediaPlayer) {
                            AILog.d(TAG, "onPrepared");
                            if (!mMediaPlayer.isPlaying()) {
                                mMediaPlayer.start();
                            }

                        }
                    });
                    mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                        @Override
                        public void onCompletion(MediaPlayer mediaPlayer) {
                            AILog.d(TAG, "onCompletion");
                            if (!TextUtils.isEmpty(tts)) {
                                AiLitContext.getSpeechManager().speak(tts);
                            }
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                if (!TextUtils.isEmpty(tts)) {
                    AiLitContext.getSpeechManager().speak(tts);
                }
            }
        }
        onWakeUpTriggeredListener = new OnWakeUpTriggeredListener() {

            @Override
            public ControlResponse onTriggered(String action, String pinyin) {
                AILog.d(TAG, "onTriggered action " + action + ",pinyin " + pinyin);
                // Voice confirm reuses the click listener given to updateData and passes a null
                // View, so that listener must not depend on its argument.
                if (TextUtils.equals(action, CONFIRM)) {
                    if (onClickListener != null) {
                        onClickListener.onClick(null);
                    }
                }
                return null;
            }
        };
        AiLitContext.getSpeechManager().addCommandWakeUp(
                Arrays.asList(new CommandWakeUp(CONFIRM, WakeThreshUtil.getWakeWordByPinyin("hao de"))), onWakeUpTriggeredListener);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AILog.d(TAG, "onDetachedFromWindow");
        // The alarm is dropped on detach; the holder reuses this instance, so its views stay and it
        // must get fresh data through updateData before it is shown again.
        mAlarmBean = null;
        ViewManager.getInstance().setWindowDelayDismiss(0L, false);
        // stop, reset and release run in that order, and the field is then set to null so a later
        // detach skips this block.
        if (mMediaPlayer != null) {
            mMediaPlayer.stop();
            mMediaPlayer.reset();
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        // Cleared before the command is removed, so a late wake trigger finds no listener and does
        // nothing.
        onClickListener = null;
        AiLitContext.getSpeechManager().removeCommandWakeUp("好的");
        onWakeUpTriggeredListener = null;
    }

    /**
     * Builds the spoken phrase from the current hour and minute. Hour 15 and minute 5 give
     * 下午3点5分了, and with content X the phrase ends in 了,记得X. A zero minute is left out, and the
     * seconds text never enters the result. A null alarm yields null.
     */
    private String covertAlarmTts(Alarm bean) {
        String tts = null;
        if (bean != null) {
            Calendar calendar = Calendar.getInstance();
            int hour = calendar.get(Calendar.HOUR_OF_DAY);
            int min = calendar.get(Calendar.MINUTE);
            int sec = calendar.get(Calendar.SECOND);
            String strTimeStart = "";
            String strMin = "";
            if (min != 0) {
                strMin = min + "分";
            }
            String strSec = "";
            if (sec != 0) {
                strSec = sec + "秒";
            }
            // Midnight becomes 24, falls into the evening branch and is read as 晚上12点. Hours 1 to
            // 12 carry no prefix.
            if (hour == 0) {
                hour = 24;
            }
            if (hour > 0 && hour <= 12) {
                strTimeStart = hour + "点";
            } else if (hour >= 13 && hour <= 18) {
                strTimeStart = "下午" + (hour - 12) + "点";
            } else if (hour >= 19 && hour <= 24) {
                strTimeStart = "晚上" + (hour - 12) + "点";
            }
            if (TextUtils.isEmpty(bean.getContent())) {
                tts = strTimeStart + strMin + (isDelayShow ? "过" : "") + "了";
            } else {
                tts = strTimeStart + strMin + (isDelayShow ? "过" : "") + "了,记得" + bean.getContent();
            }
        }
        AILog.d(TAG, "tts=" + tts);
        return tts;
    }

    @Override
    public DialogType getType() {
        return DialogType.DIALOG_FULL;
    }

    @Override
    public int getPriority() {
        return 0;
    }

    private void initViews() {
        View mView = LayoutInflater.from(mContext).inflate(R.layout.alarm_tips, null);
        mTvTitle = (TextView) mView.findViewById(R.id.alarm_tips_title);
        mTvContent = (TextView) mView.findViewById(R.id.alarm_tips_text_content);
        mTvTime = (TextView) mView.findViewById(R.id.alarm_tips_text_time);
        mBtnConfirm = (Button) mView.findViewById(R.id.alarm_tips_text_confirm);
        this.addView(mView);
    }

    public void updateData(Alarm bean, OnClickListener listener) {
        // A null alarm is ignored entirely, which leaves the previous alarm, listener and texts in
        // place.
        if (bean != null) {
            mAlarmBean = bean;
            this.onClickListener = listener;
            if (TextUtils.isEmpty(bean.getContent())) {
                Date dat = new Date();
                // utc is in seconds, so it is scaled to milliseconds; the L suffix keeps the
                // product in long arithmetic.
                dat.setTime(bean.getUtc() * 1000L);
                Calendar cd = Calendar.getInstance();
                cd.setTime(dat);
                int mTimerHour = cd.get(Calendar.HOUR_OF_DAY);
                int mTimerMin = cd.get(Calendar.MINUTE);
                // Minutes are zero-padded but hours are not: hour 7 and minute 5 give 7:05.
                String strTimer = mTimerHour + ":" + (mTimerMin < 10 ? "0" + mTimerMin : mTimerMin + "");
                // The time is drawn at 48 px; only this branch sets the text size.
                mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, 48);
                mTvContent.setText(strTimer);
                mTvTime.setText(TimeUtils.covertToStrDate(bean.getUtc(), false));
            } else {
                mTvContent.setText(bean.getContent());
                mTvTime.setText(TimeUtils.covertToStrDate(bean.getUtc()));
            }
            // A null listener leaves any button listener set earlier in place.
            if (listener != null) {
                mBtnConfirm.setOnClickListener(listener);
            }
        }
    }

    /**
     * Takes effect at the next attach, when the phrase is built.
     */
    public void setDelayShow(boolean delayShow) {
        isDelayShow = delayShow;
    }

    @Override
    public String getEventTag() {
        return null;
    }
}
