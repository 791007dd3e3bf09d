/*
 * Builds a settings dialog with two toggles and two sliders for speech wake-up and text-to-speech,
 * loads their current values from the setting manager, and writes changes back. The constructor
 * starts a private background looper thread before inflating the layout, then reads stored values
 * into the widgets and only afterwards attaches the listeners. Toggle changes are written at once
 * on the calling thread, while slider values are saved only when a drag ends and are posted to the
 * background thread. onDestroy drops any posted writes not yet run and stops that thread.
 */
package com.quavador.lyraview.setting.widget;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quavador.integrate.api.AiLitContext;
import com.quavador.integrate.api.business.AiLitBusiness;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyraview.android.R;
import com.quavador.lyraview.setting.util.SpeechUtil;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;

/**
 * 唤醒类型选择
 */
public class SpeechSwitchView extends BaseDialogView {

    private CheckBoxImageView wakeupCb;
    private CheckBoxImageView wakeupWordsCb;
    private SeekBar threshSb;
    /**
     * Handler bound to the looper of lopper; every slider write is posted through it, and it is
     * null after quit.
     */
    private Handler thread;
    private SeekBar ttsSpeedSb;
    private TextView wakeupTipsTv;

    /**
     * Shared by both toggles; the view id picks which boolean setting the new state is stored
     * under, and any other id is ignored.
     */
    private CheckBoxImageView.OnCheckedChangeListener mOnCheckedChangeListener = new CheckBoxImageView.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CheckBoxImageView cbImageView, boolean isChecked) {
            AILog.d(TAG, "onCheckedChanged#" + cbImageView + "  -> isChecked=" + isChecked);

            if (cbImageView.getId() == wakeupCb.getId()) {
                AiLitBusiness.getSettingManager().setBoolean("speech.wakeup.interaction.enable", isChecked);
            } else if (cbImageView.getId() == wakeupWordsCb.getId()) {
                AiLitBusiness.getSettingManager().setBoolean("speech.wakeup.command.enable", isChecked);
            }
        }
    };

    private SeekBar.OnSeekBarChangeListener mOnSeekBarChangeListener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            AILog.d(TAG, "onProgressChanged#" + seekBar.getId() + "  -> progress=" + progress + ", fromUser=" + fromUser);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {
            AILog.d(TAG, "onStartTrackingTouch#" + seekBar.getId());
        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {
            AILog.d(TAG, "onStopTrackingTouch#" + seekBar.getId() + "  -> progress=" + seekBar.getProgress());
            // Progress is stored in tenths, so a progress of 15 is saved as 1.5; initParams
            // applies the reverse scaling.
            final float offset = new Float(seekBar.getProgress() / 10f);

            if (seekBar.getId() == threshSb.getId()) {
                thread.post(new Runnable() {
                    @Override
                    public void run() {
                        AiLitBusiness.getSettingManager().setFloat("speech.wakeup.coefficient", offset);
                    }
                });
            } else if (seekBar.getId() == ttsSpeedSb.getId()) {
                thread.post(new Runnable() {
                    @Override
                    public void run() {
                        AiLitBusiness.getSettingManager().setFloat("speech.tts.speed", offset);
                        // Besides persisting the speed, the new value is also handed directly to
                        // the speech manager.
                        AiLitContext.getSpeechManager().setTtsSpeed(offset);
                    }
                });
            }
        }
    };
    private static final String TAG = "SpeechSwitchView";
    private HandlerThread lopper;


    public SpeechSwitchView(Context context) {
        super(context);

        // Must run before createRootView, because the slider listener posts to the handler created
        // here.
        initHandler();
        createRootView(context);
    }

    private View createRootView(Context context) {
        View rootView = LayoutInflater.from(context).inflate(R.layout.lyra_ui_speech_switch_view, this);
        wakeupCb = (CheckBoxImageView) rootView.findViewById(R.id.wakeup_switch_cb);
        wakeupWordsCb = (CheckBoxImageView) rootView.findViewById(R.id.wakeup_words_switch_cb);
        threshSb = (SeekBar) rootView.findViewById(R.id.speech_thresh_sb);
        ttsSpeedSb = (SeekBar) rootView.findViewById(R.id.tts_speed_sb);
        wakeupTipsTv = (TextView) rootView.findViewById(R.id.wake_up_tips_tv);
        initParams();
        // Listeners are attached after initParams, so setting the restored values does not pass
        // through these listeners and is not written back.
        initListener();

        return rootView;
    }


    @Override
    public DialogType getType() {
        return DialogType.UNKNOWN;
    }

    @Override
    public String getEventTag() {
        return null;
    }

    @Override
    public void onDestroy() {
        quit();
    }

    private void initHandler() {
        lopper = new HandlerThread("speech_switch_thread");
        lopper.start();
        thread = new Handler(lopper.getLooper());
    }

    private void quit() {
        // Pending posted writes are discarded rather than run, so a slider release just before
        // destroy may not be saved.
        thread.removeCallbacksAndMessages(null);
        thread = null;
        lopper.quit();
        lopper = null;
    }

    private void initParams() {
        wakeupCb.setChecked(AiLitBusiness.getSettingManager().getBoolean("speech.wakeup.interaction.enable", true));
        wakeupWordsCb.setChecked(AiLitBusiness.getSettingManager().getBoolean("speech.wakeup.command.enable", true));
        // Stored float times ten, made non-negative and truncated; the default 1.0 gives progress
        // 10, and 1.23 gives 12.
        threshSb.setProgress((int) Math.abs(AiLitBusiness.getSettingManager().getFloat("speech.wakeup.coefficient", 1f) * 10));
        ttsSpeedSb.setProgress((int) Math.abs(AiLitBusiness.getSettingManager().getFloat("speech.tts.speed", 1f) * 10));
        // The tip text is a formatted string filled with the word returned by
        // SpeechUtil.getMajorWord.
        wakeupTipsTv.setText(mContext.getString(R.string.lyra_ui_setting_speech_switch_wakeup_tips, SpeechUtil.getMajorWord()));
    }

    private void initListener() {
        wakeupCb.setOnCheckedChangeListener(mOnCheckedChangeListener);
        wakeupWordsCb.setOnCheckedChangeListener(mOnCheckedChangeListener);
        threshSb.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
        ttsSpeedSb.setOnSeekBarChangeListener(mOnSeekBarChangeListener);
    }
}
