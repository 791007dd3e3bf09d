/*
 * Drives an eight-second countdown tip shown while the user picks a route; when it runs out,
 * navigation either starts or exits. showRoutePathSelectGuide records the intent: 0 means start
 * navigation and 100 means cancel. dealRouteCodeDownTask("reset") starts the countdown through
 * UIHandler messages, and "remove" hides the tip and cancels any pending ticks. handleMsg counts
 * down once per second and, at zero, confirms the route or exits according to the intent. Back and
 * Home key releases exit navigation straight away. Detaching and destroying both cancel the
 * countdown.
 */
package com.quavador.lyra.view.navi;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.quavador.integrate.api.AiLitContext;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.navi.base.AbsNaviBaseView;
import com.quavador.lyra.view.navi.utils.NaviResUtils;
import com.quavador.lyra.view.navi.utils.UIHandler;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.uisdk.navi.AiNavi;

/**
 * mHandler is built with this view as its listener, so the messages it sends are delivered to
 * handleMsg.
 */
public class AINaviGuideTipsView extends AbsNaviBaseView implements UIHandler.IMessageListener {

    public static final int MSG_START_CODE_DOWN = 1;
    public static final int MSG_DISMISS_CODE_DOWN = 2;
    /**
     * Starting value in seconds. With 1000 ms ticks the tip shows 8 down to 1, and the action
     * fires on the eighth tick.
     */
    public static final int TIME_DELAY_AUTO_CONFIRM_ACTION = 8;
    private UIHandler mHandler;
    private TextView mAutoCodeDownTipsView;
    private String TAG = AINaviGuideTipsView.class.getSimpleName();
    // 0: 确认开始导航, 100: 取消
    private int mRouteIntent = 0;
    public int mCodeDown;

    public AINaviGuideTipsView(Context context) {
        super(context);
    }

    @Override
    public void onCreateView() {
        // Built in code and kept GONE until a countdown starts.
        mAutoCodeDownTipsView = new TextView(mContext);
        mAutoCodeDownTipsView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelOffset(R.dimen.text_size20));
        mAutoCodeDownTipsView.setTextColor(mContext.getResources().getColor(R.color.navi_rp_tips_color));
        mAutoCodeDownTipsView.setVisibility(View.GONE);
        addView(mAutoCodeDownTipsView);

        mHandler = new UIHandler(this);
    }

    @Override
    public String getEventTag() {
        return null;
    }

    public void showRoutePathSelectGuide(int routeIntent) {
        AILog.d(TAG, "showRoutePathSelectGuide routeIntent=" + routeIntent);
        // Only stores the intent and marks the view as showing; the countdown waits for a "reset"
        // call.
        mRouteIntent = routeIntent;
        setIsShowing(true);
    }

    /**
     * 重置或移除倒计时
     *
     * @param opt
     */
    public void dealRouteCodeDownTask(String opt) {
        // Both pending messages are cleared before START is sent, so only one tick chain runs and
        // the count restarts at 8.
        if (TextUtils.equals("reset", opt)) {
            mHandler.removeMsg(MSG_START_CODE_DOWN);
            mHandler.removeMsg(MSG_DISMISS_CODE_DOWN);
            mHandler.sendEmptyMsg(MSG_START_CODE_DOWN);
        } else if (TextUtils.equals("remove", opt)) {
            // Visibility is changed through mHandler's queue, while the messages are cancelled
            // immediately.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    mAutoCodeDownTipsView.setVisibility(View.GONE);
                }
            });
            mHandler.removeMsg(MSG_START_CODE_DOWN);
            mHandler.removeMsg(MSG_DISMISS_CODE_DOWN);
        }
    }


    public void disMissRoutePathSelectGuide() {
        // Dismissing a view that was never shown would otherwise also stop the speech interaction.
        if (!isShowing()) {
            AILog.d(TAG, "SelView has not shown reject!");
            return;
        }
        dealRouteCodeDownTask("remove");
        AiLitContext.getSpeechManager().stopInteraction(TAG + "#" + "disMissRoutePathSelectGuide");
    }

    private void updateCodeDownTips(int second) {
        // This default label also covers intents other than 0 and 100.
        String strAction = "开始导航";
        if (mRouteIntent == 0) {
            strAction = "开始导航";
        } else if (mRouteIntent == 100) {
            strAction = "取消";
        }

        mAutoCodeDownTipsView.setText(
                NaviResUtils.getString(R.string.navi_route_guide_tips, second + "", strAction));
    }

    @Override
    public void handleMsg(Message msg) {
        switch (msg.what) {
            case MSG_START_CODE_DOWN:
                if (mAutoCodeDownTipsView != null) {
                    mAutoCodeDownTipsView.setVisibility(View.VISIBLE);
                }
                mCodeDown = TIME_DELAY_AUTO_CONFIRM_ACTION;
                updateCodeDownTips(mCodeDown);
                // Clearing first keeps a repeated START from leaving two tick chains running.
                mHandler.removeMsg(MSG_DISMISS_CODE_DOWN);
                mHandler.sendEmptyMsgDelay(MSG_DISMISS_CODE_DOWN, 1000);
                break;
            case MSG_DISMISS_CODE_DOWN:
                // Starting from 8, the ticks show 7, 6, … 1; the eighth tick brings the count to 0
                // and falls to the else branch.
                mCodeDown--;
                if (mCodeDown > 0) {
                    updateCodeDownTips(mCodeDown);
                    mHandler.removeMsg(MSG_DISMISS_CODE_DOWN);
                    mHandler.sendEmptyMsgDelay(MSG_DISMISS_CODE_DOWN, 1000);
                } else {
                    // No further tick is scheduled here, so the countdown ends after the action.
                    if (mRouteIntent == 0) {
                        AiNavi.getInstance().confirmRoutePath();
                        AiLitContext.getSpeechManager().stopInteraction(TAG + "#" + "onRoutePathConfirm");
                    } else if (mRouteIntent == 100) {
                        AiNavi.getInstance().onGlobalExit(false);
                    }
                }
                break;
            default:
                break;
        }
    }
    @Override public boolean dispatchKeyEvent(KeyEvent event) {
        AILog.d(TAG,"dispatchKeyEvent with: event = " + event);
        // Each ACTION_UP with a repeat count of 0 goes to onKeyUp, and its result is returned;
        // key-down and repeated events use the default dispatch.
        return event.getAction() == KeyEvent.ACTION_UP && event.getRepeatCount() == 0 ? onKeyUp(event.getKeyCode(), event) : super.dispatchKeyEvent(event);
    }

    @Override public boolean onKeyUp(int keyCode, KeyEvent event) {
        AILog.d(TAG,"onKeyUp with: keyCode = " + keyCode + ", event = " + event);
        boolean isHandler = false;
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            isHandler = onBackKeyUp(keyCode, event);
        } else if(keyCode == KeyEvent.KEYCODE_HOME && event.getRepeatCount() == 0) {
            isHandler = onHomeKeyUp(keyCode, event);
        }
        AILog.d(TAG,"onKeyUp: " + isHandler);

        return isHandler;
    }
    /**
     * Home behaves exactly like Back.
     */
    private boolean onHomeKeyUp(int keyCode, KeyEvent event) {
        AILog.d(TAG,"onHomeKeyUp with: keyCode = " + keyCode + ", event = " + event);
        return onBackKeyUp(keyCode, event);
    }


    /**
     * Always returns false, so the key is reported as not consumed even though an exit was
     * requested.
     */
    private boolean onBackKeyUp(int keyCode, KeyEvent event) {
        AILog.d(TAG,"onBackKeyUp with: keyCode = " + keyCode + ", event = " + event);
        boolean isHandler = false;
        // Intent 0 exits with true; intent 100 and any other value exit with false.
        boolean toJumpNaviIni = false;
        if (mRouteIntent == 0) {
            toJumpNaviIni = true;
        } else if (mRouteIntent == 100) {
            toJumpNaviIni = false;
        }
        AiNavi.getInstance().onGlobalExit(toJumpNaviIni);
        return  isHandler;

    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AILog.d(TAG, "onDetachedFromWindow");
        // mHandler is null after onDestroyView, and this check skips the cancel in that case.
        if (mHandler != null) {
            dealRouteCodeDownTask("remove");
        }
    }

    @Override
    public void onDestroyView() {
        AILog.d(TAG, "onDestroyView");
        if (mHandler != null) {
            dealRouteCodeDownTask("remove");
            mHandler = null;
        }
    }

    @Override
    public DialogType getType() {
        // Registered with ViewManager as a plain dialog, unlike the full-screen group-buy tip.
        return DialogType.DIALOG;
    }
}
