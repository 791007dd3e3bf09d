/*
 * Shows the stable phone tip card: a title, detail text and two buttons whose text changes for the
 * disconnected, connecting, contacts-syncing and sync-failed states. Both buttons go to the click
 * listener held by InstanceHolder. Only the disconnected state also registers spoken command words
 * that press those buttons. The other display methods and onDestroyView ask the speech manager to
 * remove command words by name, and speech callbacks are moved onto the main looper before any
 * button is pressed.
 */
package com.quavador.lyra.view.phone.tips;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.TextView;

import com.quavador.aiwakethresh.WakeThreshUtil;
import com.quavador.integrate.api.AiLitContext;
import com.quavador.integrate.contract.speech.CommandWakeUp;
import com.quavador.integrate.contract.speech.listener.OnWakeUpTriggeredListener;
import com.quavador.integrate.contract.system.ControlResponse;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.phone.assist.AbsPhoneChildView;
import com.quavador.lyra.view.phone.assist.InstanceHolder;

import java.util.Arrays;

public class StableTipsView extends AbsPhoneChildView {

    private static final String TAG = "StableTipsView";
    /**
     * Set only by displayNoConnectView and cleared in onDestroyView; each disconnected display
     * replaces it with a new instance.
     */
    private OnWakeUpTriggeredListener onWakeUpTriggeredListener;
    /**
     * Action keys attached to each command word; onTriggered compares the reported action with
     * these to choose a button.
     */
    private static final String SETTING = "connect.setting";
    private static final String UNNECESSARY = "connect.unnecessary";
    private TextView titleTextView;
    private TextView titleDetailsTextView;
    private TextView positiveTextView;
    private TextView negativeTextView;

    /**
     * Bound to the main looper, which is what lets onTriggered hand button presses to the UI
     * thread.
     */
    private Handler uiHandler = new Handler(Looper.getMainLooper());

    public StableTipsView(Context context) {
        super(context);
    }

    @Override
    public void onCreateView() {
        mInflater.inflate(R.layout.layout_phone_stable_tips, this);
        titleTextView = findViewById(R.id.tv_phone_stable_tips);
        titleDetailsTextView = findViewById(R.id.tv_phone_stable_tips_details);
        positiveTextView = findViewById(R.id.btn_phone_stable_positive);
        negativeTextView = findViewById(R.id.btn_phone_stable_negative);
        // The same listener instance receives clicks from both buttons, and each view carries its
        // own tag into onClick.
        positiveTextView.setTag(8);
        negativeTextView.setTag(7);
        positiveTextView.setOnClickListener(InstanceHolder.getInstance().getOnClickListener());
        negativeTextView.setOnClickListener(InstanceHolder.getInstance().getOnClickListener());
    }

    @Override
    public void onDestroyView() {
        AiLitContext.getSpeechManager().removeCommandWakeUp("设置", "不需要",
                "确定",
                "取消",
                "退出",
                "关闭");
        onWakeUpTriggeredListener = null;
    }

    /**
     * 显示连接未连接视图
     *
     * @param deviceBtName 蓝牙设备名称
     */
    public void displayNoConnectView(String deviceBtName) {
        titleTextView.setText(R.string.phone_tips_disconnected);
        titleDetailsTextView.setText(R.string.phone_tips_disconnected_details);
        positiveTextView.setText(R.string.phone_tips_setting);
        negativeTextView.setText(R.string.phone_tips_unnecessary);
        // Each call builds a new listener that captures this view's buttons, so a voice press
        // reaches the same views a tap would.
        onWakeUpTriggeredListener = new OnWakeUpTriggeredListener() {
            @Override
            public ControlResponse onTriggered(final String action, String pinyin) {
                AILog.d(TAG, "onTriggered with: action = " + action + ", pinyin = " + pinyin);
                // 切换到UI线程执行按钮点击
                uiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (TextUtils.equals(action, SETTING)) {
                            InstanceHolder.getInstance().getOnClickListener().onClick(positiveTextView);
                        } else if (TextUtils.equals(action, UNNECESSARY)) {
                            InstanceHolder.getInstance().getOnClickListener().onClick(negativeTextView);
                        }
                    }
                });
                // Returns at once, before the posted click runs; any action other than the two
                // keys is posted too but presses nothing.
                return ControlResponse.UNTREATED;
            }
        };
        // Six spoken words map to two actions: "she zhi" and "que ding" press the positive button,
        // and "bu xu yao", "qv xiao", "tui chu" and "guan bi" press the negative one.
        AiLitContext.getSpeechManager().addCommandWakeUp(Arrays.asList(
                new CommandWakeUp(SETTING, WakeThreshUtil.getWakeWordByPinyin("she zhi")),
                new CommandWakeUp(UNNECESSARY, WakeThreshUtil.getWakeWordByPinyin("bu xu yao")),
                new CommandWakeUp(SETTING, WakeThreshUtil.getWakeWordByPinyin("que ding")),
                new CommandWakeUp(UNNECESSARY, WakeThreshUtil.getWakeWordByPinyin("qv xiao")),
                new CommandWakeUp(UNNECESSARY, WakeThreshUtil.getWakeWordByPinyin("tui chu")),
                new CommandWakeUp(UNNECESSARY, WakeThreshUtil.getWakeWordByPinyin("guan bi"))
        ), onWakeUpTriggeredListener);
    }

    /**
     * 显示连接中视图
     */
    public void displayConnectingView() {
        // 移除命令词
        AiLitContext.getSpeechManager().removeCommandWakeUp("设置",
                "不需要",
                "确定",
                "取消",
                "退出",
                "关闭");

        // The buttons switch to the details and ignore texts; the click listener and tags set in
        // onCreateView stay the same.
        titleTextView.setText(R.string.phone_tips_connecting);
        titleDetailsTextView.setText(R.string.phone_tips_connecting_details);
        positiveTextView.setText(R.string.phone_tips_details);
        negativeTextView.setText(R.string.phone_tips_ignore);
    }

    /**
     * 展示联系人同步中视图
     */
    public void displayContactsSyncingView() {
        // 移除命令词
        AiLitContext.getSpeechManager().removeCommandWakeUp("设置",
                "不需要",
                "确定",
                "取消",
                "退出",
                "关闭");

        // Same button texts as the connecting view; only the title and detail strings differ.
        titleTextView.setText(R.string.phone_tips_syncing);
        titleDetailsTextView.setText(R.string.phone_tips_syncing_details);
        positiveTextView.setText(R.string.phone_tips_details);
        negativeTextView.setText(R.string.phone_tips_ignore);
    }

    /**
     * 显示同步失败的视图界面
     */
    public void displaySyncFailedView() {
        // 移除命令词
        AiLitContext.getSpeechManager().removeCommandWakeUp("设置",
                "不需要",
                "确定",
                "取消",
                "退出",
                "关闭");

        // Again only the title and detail strings change, and the buttons keep the details and
        // ignore texts.
        titleTextView.setText(R.string.phone_tips_sync_failed);
        titleDetailsTextView.setText(R.string.phone_tips_sync_failed_details);
        positiveTextView.setText(R.string.phone_tips_details);
        negativeTextView.setText(R.string.phone_tips_ignore);
    }
}
