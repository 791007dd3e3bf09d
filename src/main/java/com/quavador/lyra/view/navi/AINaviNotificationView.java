/*
 * Shows a navigation prompt bar whose text and confirm/cancel result depend on a notification type
 * from 1 to 4. The user answers by tapping a button, saying a wake word, or pressing Back/Home,
 * which acts as cancel. updateData picks the text and an OnNotificationSelect that reports a
 * NaviNotificationSelection to AiNavi. The two button listeners run that action, stop the
 * auto-dismiss timer and hide the view through ViewManager; voice triggers and keys reach the same
 * path by posting a button click onto the main-thread handler. When the view attaches, or gets new
 * data while showing, notifyTask speaks the text, registers the voice commands one second later
 * and hides the view after eight seconds. Detaching cancels the timers and releases the handler,
 * listeners and voice commands.
 */
package com.quavador.lyra.view.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quavador.aiwakethresh.WakeThreshUtil;
import com.quavador.integrate.api.AiLitContext;
import com.quavador.integrate.contract.speech.CommandWakeUp;
import com.quavador.integrate.contract.speech.listener.OnWakeUpTriggeredListener;
import com.quavador.integrate.contract.system.ControlResponse;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.navi.base.AbsNaviBaseView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.uiintegrate.uicontract.navi.bean.NaviNotification;
import com.quavador.uiintegrate.uicontract.navi.bean.NaviNotificationSelection;
import com.quavador.uisdk.navi.AiNavi;

import java.util.ArrayList;
import java.util.List;

/**
 * Navigation prompt bar with confirm/cancel buttons and voice commands.
 * Types: 1 close navigation, 2 switch route preference, 3 continue navigation, 4 avoid congestion ahead.
 */
public class AINaviNotificationView extends AbsNaviBaseView {

    /**
     * Command ids that WakeUpTriggeredListener compares against to route a voice trigger to
     * confirm or cancel; type 3 registers a second wake word under ACTION_CONFIRM, so either
     * phrase confirms.
     */
    private static final String ACTION_CONFIRM = "com.quavador.lyraview.navinotification.confirm";
    private static final String ACTION_CANCEL = "com.quavador.lyraview.navinotification.cancel";

    /**
     * Gap in ms between starting speech of the content and registering the voice commands: 1000
     * ms, so commands are added 1 s after speaking begins.
     */
    private static final long DELAY_CMD = 1000;
    /**
     * Auto-hide delay in ms: the bar hides itself 8 s after notifyTask unless a button click
     * removes the pending dismiss first.
     */
    private static final long DISMISS_UTC = 8000L;

    private String TAG = AINaviNotificationView.class.getSimpleName();

    private View.OnClickListener mPositiveClickListener;
    private View.OnClickListener mNegativeClickListener;
    /**
     * Per-type action set by updateData; it stays null until a type 1 to 4 notification arrives,
     * and an unknown type leaves the previous value in place.
     */
    private OnNotificationSelect onNotificationSelect;

    private Button mBtnPositive, mBtnNegative;
    private TextView mTvContent;
    /**
     * Last type passed to updateData, 0 before any call; delayCmdRunnable reads it to add the
     * type-3 wake word and onDetachedFromWindow reads it to remove that word.
     */
    private int curNaviNotificationType;
    private WakeUpTriggeredListener onWakeUpTriggeredListener;
    /**
     * Text shown and spoken; when empty or null, notifyTask skips both speech and command
     * registration.
     */
    private String content;
    /**
     * Main-thread handler for both timers and for moving voice and key callbacks onto the UI
     * thread; onDetachedFromWindow sets it to null.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private Runnable dismissRunnable;
    private Runnable delayCmdRunnable;

    /**
     * Confirm/cancel action: the outer field holds the per-type AiNavi reporting, while the
     * instance built in init turns voice triggers into button clicks.
     */
    private interface OnNotificationSelect {
        void onPositiveSelect();

        void onNegativeSelect();
    }

    /**
     * Static, so it reaches the view only through onNotificationSelect, which onDetachedFromWindow
     * clears before dropping the listener.
     */
    private static class WakeUpTriggeredListener implements OnWakeUpTriggeredListener {

        OnNotificationSelect onNotificationSelect;

        public void setOnNotificationSelect(OnNotificationSelect onNotificationSelect) {
            this.onNotificationSelect = onNotificationSelect;
        }

        @Override
        public ControlResponse onTriggered(String command, String basr) {
            // TextUtils.equals compares by content and tolerates a null command; any command other
            // than the two ids does nothing.
            if (TextUtils.equals(command, ACTION_CONFIRM)) {
                if (onNotificationSelect != null)
                    onNotificationSelect.onPositiveSelect();
            } else if (TextUtils.equals(command, ACTION_CANCEL)) {
                if (onNotificationSelect != null)
                    onNotificationSelect.onNegativeSelect();
            }
            // The same null response is returned for every command, handled or not.
            return null;
        }
    }

    public AINaviNotificationView(Context context) {
        super(context);
        init();
    }

    @Override
    public void onCreateView() {
        // Inflates into this view and caches the content text and the two buttons that updateData,
        // the listeners and the key handling use.
        mInflater.inflate(R.layout.navi_notification_bar, this);
        mTvContent = (TextView) findViewById(R.id.tv_navi_notification_content);
        mBtnPositive = (Button) findViewById(R.id.btn_navi_notification_positive);
        mBtnNegative = (Button) findViewById(R.id.btn_navi_notification_negative);
    }

    private void init() {
        // Voice callbacks come from the speech manager; posting to mHandler runs performClick on
        // the main thread, so a spoken answer goes through the same listener as a tap, including
        // hiding the bar.
        onWakeUpTriggeredListener = new WakeUpTriggeredListener();
        onWakeUpTriggeredListener.setOnNotificationSelect(new OnNotificationSelect() {
            @Override
            public void onPositiveSelect() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mBtnPositive.performClick();
                    }
                });
            }

            @Override
            public void onNegativeSelect() {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        mBtnNegative.performClick();
                    }
                });
            }
        });
        // Timeout path: hides through ViewManager like a button press, but reports no selection to
        // AiNavi.
        dismissRunnable = new Runnable() {
            @Override
            public void run() {
                AILog.d(TAG, "dismissRunnable run!");
                //to dismiss.
                ViewManager.getInstance().hideView(AINaviNotificationView.this);
            }
        };

        // Registers confirm and cancel wake words, plus a third word mapped to ACTION_CONFIRM for
        // type 3, all routed to onWakeUpTriggeredListener.
        delayCmdRunnable = new Runnable() {
            @Override
            public void run() {
                AILog.d(TAG, "delayCmdRunnable run!");
                List<CommandWakeUp> lstOfCmd = new ArrayList<>();
                lstOfCmd.add(new CommandWakeUp(ACTION_CONFIRM, WakeThreshUtil.getWakeWordByPinyin("que ding")));
                lstOfCmd.add(new CommandWakeUp(ACTION_CANCEL, WakeThreshUtil.getWakeWordByPinyin("qv xiao")));
                if (curNaviNotificationType == 3) {
                    lstOfCmd.add(new CommandWakeUp(ACTION_CONFIRM, WakeThreshUtil.getWakeWordByPinyin("ji xu dao hang")));
                }
                AiLitContext.getSpeechManager().addCommandWakeUp(lstOfCmd, onWakeUpTriggeredListener);
            }
        };
        // Removing dismissRunnable first stops a pending timeout from firing after this click has
        // already hidden the view; the selection is reported only when a type has set
        // onNotificationSelect.
        mPositiveClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.removeCallbacks(dismissRunnable);
                if (onNotificationSelect != null) {
                    onNotificationSelect.onPositiveSelect();
                }
                //to dismiss
                ViewManager.getInstance().hideView(AINaviNotificationView.this);
            }
        };
        // Cancel counterpart of the positive listener, also used by voice cancel and by Back/Home.
        mNegativeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mHandler.removeCallbacks(dismissRunnable);
                if (onNotificationSelect != null) {
                    onNotificationSelect.onNegativeSelect();
                }
                //to dismiss
                ViewManager.getInstance().hideView(AINaviNotificationView.this);
            }
        };
    }

    /**
     * Null input is ignored. Each known type sets content and an action that sends AiNavi a
     * NaviNotificationSelection with the same type and "confirm" or "cancel"; for example, type 2
     * with strategy "DrivingHighWay" shows the highway string and sends type 2 with that same
     * strategy.
     */
    public void updateData(NaviNotification notification) {
        if (notification == null) {
            return;
        }
        // Stored before the switch, so even an unknown type is kept and later drives the type-3
        // checks.
        curNaviNotificationType = notification.getType();
        switch (notification.getType()) {
            case 1:
                content = getResources().getString(R.string.navi_notification_close_navi);
                mTvContent.setText(content);
                onNotificationSelect = new OnNotificationSelect() {
                    @Override
                    public void onPositiveSelect() {
                        NaviNotificationSelection selection = new NaviNotificationSelection();
                        selection.setType(1);
                        selection.setOperation("confirm");
                        AiNavi.getInstance().onNaviNotificationSelect(selection);
                    }

                    @Override
                    public void onNegativeSelect() {
                        NaviNotificationSelection selection = new NaviNotificationSelection();
                        selection.setType(1);
                        selection.setOperation("cancel");
                        AiNavi.getInstance().onNaviNotificationSelect(selection);
                    }
                };
                break;
            case 2:
                // The strategy is captured by the anonymous action and echoed back in the
                // selection; an empty or unknown strategy yields "" content, so nothing is spoken.
                String strategy = notification.getRouteStrategy();
                content = getRouteTypeTts(strategy);
                mTvContent.setText(content);
                onNotificationSelect = new OnNotificationSelect() {
                    @Override
                    public void onPositiveSelect() {
                        NaviNotificationSelection selection = new NaviNotificationSelection();
                        selection.setType(2);
                        selection.setOperation("confirm");
                        selection.setStrategy(strategy);
                        AiNavi.getInstance().onNaviNotificationSelect(selection);
                    }

                    @Override
                    public void onNegativeSelect() {
                        NaviNotificationSelection selection = new NaviNotificationSelection();
                        selection.setType(2);
                        selection.setOperation("cancel");
                        selection.setStrategy(strategy);
                        AiNavi.getInstance().onNaviNotificationSelect(selection);
                    }
                };
                break;
            case 3:
                content = getResources().getString(R.string.navi_notification_continue_navi);
                mTvContent.setText(content);
                onNotificationSelect = new OnNotificationSelect() {
                    @Override
                    public void onPositiveSelect() {
                        NaviNotificationSelection selection = new NaviNotificationSelection();
                        selection.setType(3);
                        selection.setOperation("confirm");
                        AiNavi.getInstance().onNaviNotificationSelect(selection);
                    }

                    @Override
                    public void onNegativeSelect() {
                        NaviNotificationSelection selection = new NaviNotificationSelection();
                        selection.setType(3);
                        selection.setOperation("cancel");
                        AiNavi.getInstance().onNaviNotificationSelect(selection);
                    }
                };
                break;
            case 4:
                content = getResources().getString(R.string.navi_notification_avoid_jam);
                mTvContent.setText(content);
                onNotificationSelect = new OnNotificationSelect() {
                    @Override
                    public void onPositiveSelect() {
                        NaviNotificationSelection selection = new NaviNotificationSelection();
                        selection.setType(4);
                        selection.setOperation("confirm");
                        AiNavi.getInstance().onNaviNotificationSelect(selection);
                    }

                    @Override
                    public void onNegativeSelect() {
                        NaviNotificationSelection selection = new NaviNotificationSelection();
                        selection.setType(4);
                        selection.setOperation("cancel");
                        AiNavi.getInstance().onNaviNotificationSelect(selection);
                    }
                };
                break;
        }
        // Button listeners are attached only once some type has set an action; later calls just
        // set the same listeners again.
        if (onNotificationSelect != null) {
            mBtnPositive.setOnClickListener(mPositiveClickListener);
            mBtnNegative.setOnClickListener(mNegativeClickListener);
        }
        // A view that is already attached gets no new onAttachedToWindow, so this drops the
        // registered command words and reruns notifyTask to speak the new text and restart both
        // timers.
        if (isShowing()) {
            AiLitContext.getSpeechManager().removeCommandWakeUp("确定", "取消");
            notifyTask();
        }
    }

    /**
     * Removing before posting keeps a single pending command registration and a single dismiss.
     * The dismiss timer restarts even when content is empty, so a bar with no text still hides
     * after 8 s.
     */
    private void notifyTask() {
        if (!TextUtils.isEmpty(content)) {
            AiLitContext.getSpeechManager().speak(content);
            mHandler.removeCallbacks(delayCmdRunnable);
            mHandler.postDelayed(delayCmdRunnable, DELAY_CMD);
        }
        mHandler.removeCallbacks(dismissRunnable);
        mHandler.postDelayed(dismissRunnable, DISMISS_UTC);
    }

    /**
     * Marks the view as showing and starts the speak/register/dismiss cycle with whatever content
     * an earlier updateData set.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AILog.d(TAG, "onAttachedToWindow content " + content);
        setIsShowing(true);
        notifyTask();
    }

    /**
     * Maps a route strategy name to its prompt string; null, empty or unrecognised names give "".
     */
    private String getRouteTypeTts(String type) {
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("DrivingAvoidCongestion")) {
                return getResources().getString(R.string.navi_notification_avoid_congestion);
            } else if (type.equals("DrivingHighWay")) {
                return getResources().getString(R.string.navi_notification_highway);
            } else if (type.equals("DrivingNoHighWay")) {
                return getResources().getString(R.string.navi_notification_no_highway);
            } else if (type.equals("DrivingSaveMoney")) {
                return getResources().getString(R.string.navi_notification_save_money);
            }
        }
        return "";
    }

    /**
     * Last notification type set by updateData, or 0 before any call.
     */
    public int getNaviNotificationType() {
        return curNaviNotificationType;
    }

    /**
     * Returns false for every repeated key event and routes the rest by action: ACTION_DOWN goes
     * to onKeyDown and every other action goes to onKeyUp.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AILog.d(TAG, "dispatchKeyEvent with: event = " + event);
        if (event.getRepeatCount() != 0) {
            return false;
        } else {
            if (event.getAction() == KeyEvent.ACTION_DOWN)
                return onKeyDown(event.getKeyCode(), event);
            else
                return onKeyUp(event.getKeyCode(), event);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onKeyDown with: keyCode = " + keyCode + ", event = " + event);
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Back and Home on release act as the cancel button and are consumed; the click is posted so
     * it runs after this key dispatch returns.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onKeyUp with: keyCode = " + keyCode + ", event = " + event);
        boolean consume;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_HOME: {
                // With a nonzero repeat count there is no break, so the case falls through to the
                // default handling.
                if (event.getRepeatCount() == 0) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            mBtnNegative.performClick();
                        }
                    });
                    consume = true;
                    break;
                }
            }
            default: {
                consume = super.onKeyUp(keyCode, event);
                break;
            }
        }
        return consume;
    }

    /**
     * Timer callbacks are removed before mHandler is nulled; button listeners, the per-type action
     * and the wake listener's link back to this view are cleared as well.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AILog.d(TAG, "onDetachedFromWindow");
        setIsShowing(false);
        if(mHandler != null){
            mHandler.removeCallbacks(dismissRunnable);
            mHandler.removeCallbacks(delayCmdRunnable);
        }
        dismissRunnable = null;
        delayCmdRunnable=null;
        mHandler = null;
        // Command words are removed by their text, and type 3 also removes its extra word.
        AiLitContext.getSpeechManager().removeCommandWakeUp("确定", "取消");
        if (curNaviNotificationType == 3) {
            AiLitContext.getSpeechManager().removeCommandWakeUp("继续导航");
        }
        mBtnPositive.setOnClickListener(null);
        mBtnNegative.setOnClickListener(null);
        onNotificationSelect = null;
        mPositiveClickListener = null;
        mNegativeClickListener = null;
        if (onWakeUpTriggeredListener != null) {
            onWakeUpTriggeredListener.setOnNotificationSelect(null);
            onWakeUpTriggeredListener = null;
        }
    }

    /**
     * Kept empty; the release work happens in onDetachedFromWindow.
     */
    @Override
    public void onDestroyView() {

    }

    @Override
    public DialogType getType() {
        return DialogType.NAVI_NOTIFICATION;
    }

    @Override
    public String getEventTag() {
        return null;
    }
}
