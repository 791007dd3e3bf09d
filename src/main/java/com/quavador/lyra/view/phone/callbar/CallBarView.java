/*
 * Draws the call bar for each stage of a call. Each displayX method first records a state
 * constant, then clears text, tags and listeners through resetDisplay and restores baseline
 * visibility through resetVisibility. It then fills in name and attribution text and wires the
 * widgets to one shared click listener, which tells actions apart by their PhoneClickTags value.
 * The outgoing-ring and redial stages start a CountDownRunnable after the prompt speech ends; it
 * fills a round progress bar and then clicks it. The in-call stage runs clockRunnable on the
 * main-looper handler, and detach and onDestroyView remove both runnables.
 */
package com.quavador.lyra.view.phone.callbar;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavador.integrate.api.AiLitContext;
import com.quavador.integrate.api.speech.callback.TtsStateCallback;
import com.quavador.integrate.contract.phone.ContactsInfo;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.phone.assist.AbsPhoneChildView;
import com.quavador.lyra.view.phone.assist.InstanceHolder;
import com.quavador.lyra.view.phone.assist.PhoneClickTags;
import com.quavador.lyra.view.phone.callbar.progressbar.RoundProgressBar;

/**
 * 通话栏UI的展示
 */

public class CallBarView extends AbsPhoneChildView {

    private static final String TAG = "CallBarView";

    /**
     * An attribution or operator equal to this string is treated by updateText as absent.
     */
    public static final String UNKNOWN = "未知";
    /**
     * This is the maximum of both progress bars. CountDownRunnable sets progress 0 through 80 in
     * 100 ms steps, so its auto-click fires on the 82nd run, about 8.1 s after it starts.
     */
    public static final int TIMES_TOTAL = 80;
    /**
     * These values are passed to setCurState. The hundreds digit groups them: 1xx outgoing, 2xx
     * incoming, 3xx in call.
     */
    public static final int STATE_UNKNOWN = 0;
    public static final int STATE_OUTGOING_RING = 100;
    public static final int STATE_OUTGOING_DIALING = 101;
    public static final int STATE_OUTGOING_FAILED = 102;
    public static final int STATE_OUTGOING_TIMEOUT = 103;
    public static final int STATE_INCOMING_RING = 200;
    public static final int STATE_INCOMING_REJECT = 201;
    public static final int STATE_ON_THE_PHONE = 300;
    public static final int STATE_PHONE_END = 301;
    private ImageView negativeImageView;
    private TextView nameTextView;
    private TextView assistTextView;
    private Button positiveButton;
    private Button negativeButton;
    private RoundProgressBar positiveProgressBar;
    private LinearLayout positiveLayout;
    private RelativeLayout positiveProgressLayout;
    private TextView positiveTextView;
    private RoundProgressBar negativeProgressBar;
    private LinearLayout negativeLayout;
    private RelativeLayout negativeProgressLayout;
    private TextView negativeTextView;
    private LinearLayout fullBarLayout;
    private LinearLayout infoBarLayout;
    private TextView rejectTipsView;

    /**
     * Seconds of the current call, advanced by clockRunnable. displayPhoneEnd reads it for the end
     * summary, and both displayOnThePhone and displayPhoneEnd reset it to 0.
     */
    private int clockCount = 0;
    /**
     * Taken from InstanceHolder by resetDisplay while still null. Every display method calls
     * resetDisplay before wiring clicks, so the listener is set by the time it is attached.
     */
    private View.OnClickListener onClickListener;
    /**
     * At most one countdown is active: every new one is created only after the previous one is
     * destroyed and removed from the handler.
     */
    private CountDownRunnable countDownRunnable;
    /**
     * Created in onCreateView during the superclass constructor. It has no initializer here, so
     * that value survives.
     */
    private Handler uiHandler;
    /**
     * Set only by the incoming display methods and never cleared here. Later stages that call
     * updateText still append its count.
     */
    private String labelCount;

    public CallBarView(Context context) {
        super(context);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Formats seconds as zero-padded HH:MM:SS. A negative value, or one of 86400 or more, matches
     * no branch and returns an empty string.
     */
    private static String secondToTime(int second) {
        StringBuilder stringBuilder = new StringBuilder();
        if (0 <= second && second < 60) {
            stringBuilder.append("00:00:");
            if (second < 10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(second);
        } else if (60 <= second && second < 3600) {
            stringBuilder.append("00:");
            int time;
            time = second / 60;
            if (time < 10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(time);
            stringBuilder.append(":");
            time = second % 60;
            if (time < 10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(time % 60);
        } else if (3600 <= second && second < 24 * 3600) {
            // Example: 3725 gives 3725/3600 = 1 hour. The remaining 125 splits into 2 minutes and
            // 5 seconds, giving "01:02:05".
            int time;
            time = second / 3600;
            if (time < 10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(time);
            stringBuilder.append(":");
            second = second - time * 3600;
            time = second / 60;
            if (time < 10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(time);
            stringBuilder.append(":");
            time = second % 60;
            if (time < 10) {
                stringBuilder.append("0");
            }
            stringBuilder.append(time);
        }

        return stringBuilder.toString();
    }

    @Override
    public void onCreateView() {
        // Passing this view as the root attaches the inflated layout directly inside it.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.layout_phone_call_bar, this);
        fullBarLayout = (LinearLayout) rootView.findViewById(R.id.layout_phone_call_full_bar);
        infoBarLayout = (LinearLayout) rootView.findViewById(R.id.layout_phone_call_info_bar);
        positiveLayout = (LinearLayout) rootView.findViewById(R.id.layout_phone_call_positive);
        negativeLayout = (LinearLayout) rootView.findViewById(R.id.layout_phone_call_negative);
        nameTextView = (TextView) rootView.findViewById(R.id.tv_phone_call_name);
        assistTextView = (TextView) rootView.findViewById(R.id.tv_phone_call_assist);

        positiveButton = (Button) rootView.findViewById(R.id.btn_phone_call_positive);
        negativeButton = (Button) rootView.findViewById(R.id.btn_phone_call_negative);
        negativeImageView = (ImageView) rootView.findViewById(R.id.iv_phone_call_negative);
        rejectTipsView = (TextView) rootView.findViewById(R.id.layout_phone_call_reject_tips);

        positiveTextView = (TextView) rootView.findViewById(R.id.tv_phone_call_positive);
        positiveProgressBar = (RoundProgressBar) rootView.findViewById(R.id.progress_phone_call_positive);
        positiveProgressLayout = (RelativeLayout) rootView.findViewById(R.id.layout_phone_call_positive_progress);

        negativeTextView = (TextView) rootView.findViewById(R.id.tv_phone_call_negative);
        negativeProgressBar = (RoundProgressBar) rootView.findViewById(R.id.progress_phone_call_negative);
        negativeProgressLayout = (RelativeLayout) rootView.findViewById(R.id.layout_phone_call_negative_progress);
        // With both maxima set to TIMES_TOTAL, a progress of 80 draws a full ring.
        positiveProgressBar.setMax(TIMES_TOTAL);
        negativeProgressBar.setMax(TIMES_TOTAL);
        // The handler is bound to the main looper, so the runnables posted on it can update views.
        uiHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * The round progress bar takes the positive button's place. Tapping it, or the countdown
     * reaching its end, sends TAG_CONFIRM, and the negative button sends TAG_BACK.
     */
    public void displayOutgoingRing(final ContactsInfo contactsInfo) {
        AILog.d(TAG, "displayOutgoingRing with: contactsInfo = " + contactsInfo);
        setCurState(STATE_OUTGOING_RING);
        // 数据重置，恢复到初始状态
        resetDisplay();

        resetVisibility();
        /**
         * 更新话单信息和状态信息
         * */
        positiveButton.setVisibility(View.GONE);
        positiveProgressLayout.setVisibility(View.VISIBLE);
        updateText(contactsInfo);

        positiveTextView.setText(R.string.phone_call_status_dial);
        negativeButton.setText(R.string.phone_call_status_cancel);

        positiveProgressBar.setTag(PhoneClickTags.TAG_CONFIRM);
        negativeButton.setTag(PhoneClickTags.TAG_BACK);

        // View.performClick calls this listener even when the bar is no longer clickable. The
        // isClickable check is what stops a later countdown auto-click from sending a second
        // confirm after a tap on either widget.
        positiveProgressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AILog.d(TAG, "positiveProgressBar#onClick with: v = " + v);
                if (positiveProgressBar.isClickable()) {
                    onClickListener.onClick(v);
                }
                positiveProgressBar.setClickable(false);
                negativeButton.setClickable(false);
            }
        });
        // Both widgets are disabled before forwarding, so a countdown that is still running then
        // reaches the guarded bar listener and forwards nothing.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AILog.d(TAG, "negativeButton#onClick with: v = " + v);
                positiveProgressBar.setClickable(false);
                negativeButton.setClickable(false);
                onClickListener.onClick(v);
            }
        });

        // The countdown starts only after the prompt speech finishes normally (REASON_FINISH) while
        // the dial bar still shows; an error leaves the bar without an auto-click. The callback
        // removes itself after one event.
        AiLitContext.getSpeechManager().addSpeechCallback(new TtsStateCallbackImpl() {

            @Override
            protected void onPlayCompleted(String id, int type, String message) {
                AILog.d(TAG, "onPlayCompleted with: id = " + id + ", reason = " + type + ", errorInfo = " + message);
                if (type == REASON_FINISH && positiveProgressLayout.isShown()) {
                    // A countdown from an earlier event is stopped before a new one starts, so
                    // only one is ever posted.
                    if (uiHandler != null && countDownRunnable != null) {
                        countDownRunnable.onDestroy();
                        uiHandler.removeCallbacks(countDownRunnable);
                    }
                    countDownRunnable = new CountDownRunnable(positiveProgressBar, uiHandler);
                    uiHandler.post(countDownRunnable);
                }
                AiLitContext.getSpeechManager().removeSpeechCallback(this);
            }
        });
    }

    /**
     * Shows a dialing state with only a cancel button, tagged TAG_EXIT. That button stays greyed
     * and disabled for the first 3000 ms.
     */
    public void displayDialing(final ContactsInfo contactsInfo) {
        AILog.d(TAG, "displayDialing with: contactsInfo = " + contactsInfo);
        setCurState(STATE_OUTGOING_DIALING);
        // 数据重置，恢复到初始状态
        resetDisplay();

        resetVisibility();
        /**
         * 更新话单信息和状态信息
         * */
        uiHandler.removeCallbacks(countDownRunnable);
        updateText(contactsInfo, getResources().getString(R.string.phone_call_status_dialing));

        positiveButton.setVisibility(View.GONE);

        negativeButton.setText(R.string.phone_call_status_cancel);
        negativeButton.setTag(PhoneClickTags.TAG_EXIT);
        negativeButton.setOnClickListener(onClickListener);

        AILog.d(TAG, "displayDialing disable click");
        negativeButton.setBackgroundResource(R.drawable.selector_tips_negative);
        negativeButton.setEnabled(false);
        // This delayed re-enable is not removed by later display calls or by detach. It runs 3 s
        // later whatever stage is then showing.
        uiHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                AILog.d(TAG, "displayDialing enable click");
                if (negativeButton != null) {
                    negativeButton.setBackgroundResource(R.drawable.selector_call_negative);
                    negativeButton.setEnabled(true);
                }
            }
        }, 3000);
    }

    /**
     * Failed-dial stage. The countdown drives the negative bar, so when no one acts it auto-clicks
     * TAG_EXIT, while redialing (TAG_REDIAL) needs a tap.
     */
    public void displayRedialRing(final ContactsInfo contactsInfo) {
        AILog.d(TAG, "displayRedialRing with: contactsInfo = " + contactsInfo);
        setCurState(STATE_OUTGOING_FAILED);
        resetDisplay();
        resetVisibility();
        /**
         * 更新话单信息和状态信息
         * */
        negativeButton.setVisibility(View.GONE);
        negativeProgressLayout.setVisibility(View.VISIBLE);

        updateText(contactsInfo, getResources().getString(R.string.phone_call_status_dial_failed));

        positiveButton.setText(R.string.phone_call_status_re_dial);
        negativeTextView.setText(R.string.phone_call_status_cancel);

        positiveButton.setTag(PhoneClickTags.TAG_REDIAL);
        negativeProgressBar.setTag(PhoneClickTags.TAG_EXIT);

        positiveButton.setOnClickListener(onClickListener);
        // This bar gets the shared listener directly, without the clickable guard used in
        // displayOutgoingRing.
        negativeProgressBar.setOnClickListener(onClickListener);

        AiLitContext.getSpeechManager().addSpeechCallback(new TtsStateCallbackImpl() {

            @Override
            protected void onPlayCompleted(String id, int type, String message) {
                AILog.d(TAG, "onPlayCompleted with: id = " + id + ", reason = " + type + ", errorInfo = " + message);
                // Mirrors the callback in displayOutgoingRing, but checks and counts down the
                // negative bar.
                if (type == REASON_FINISH && negativeProgressLayout.isShown()) {
                    if (uiHandler != null && countDownRunnable != null) {
                        countDownRunnable.onDestroy();
                        uiHandler.removeCallbacks(countDownRunnable);
                    }
                    countDownRunnable = new CountDownRunnable(negativeProgressBar, uiHandler);
                    uiHandler.post(countDownRunnable);
                }
                AiLitContext.getSpeechManager().removeSpeechCallback(this);
            }
        });
    }

    public void displayOnThePhone(final ContactsInfo contactsInfo) {
        AILog.d(TAG, "displayOnThePhone with: contactsInfo = " + contactsInfo);
        setCurState(STATE_ON_THE_PHONE);
        resetDisplay();
        resetVisibility();
        /**
         * 更新话单信息和状态信息
         **/
        clockCount = 0;
        uiHandler.removeCallbacks(clockRunnable);
        updateText(contactsInfo);

        // The first clockRunnable run shows 0 again and then increments. Afterwards clockCount is
        // one ahead of the shown time, for example 6 right after "00:00:05" appears.
        assistTextView.setText(secondToTime(clockCount));
        negativeImageView.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        uiHandler.post(clockRunnable);

        AILog.d(TAG, "displayOnThePhone with: contactsInfo = " + onClickListener);

        // The hang-up image replaces both buttons and sends TAG_EXIT.
        negativeImageView.setTag(PhoneClickTags.TAG_EXIT);
        negativeImageView.setEnabled(true);
        negativeImageView.setOnClickListener(onClickListener);
    }

    /**
     * Shows the ended-call summary. The duration must be read from clockCount before it is reset
     * at the end of this method.
     */
    public void displayPhoneEnd(final ContactsInfo contactsInfo) {
        AILog.d(TAG, "displayPhoneEnd with: contactsInfo = " + contactsInfo);
        setCurState(STATE_PHONE_END);
        resetDisplay();
        resetVisibility();
        /**
         * 更新话单信息和状态信息
         */
        updateText(contactsInfo);

        String endTips = getResources().getString(R.string.phone_call_status_dial_end);
        // The end-tips resource is used as a format string, with the formatted duration as its
        // only argument.
        String assistFormat = String.format(endTips, secondToTime(clockCount));
        assistTextView.setText(assistFormat);
        // The image stays visible but disabled, so tapping it after the call has ended sends
        // nothing.
        negativeImageView.setClickable(false);
        negativeImageView.setEnabled(false);

        negativeImageView.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);

        clockCount = 0;
        uiHandler.removeCallbacks(clockRunnable);
    }

    public void displayIncomingRing(final ContactsInfo contactsInfo, String labelCountStr, final String tipsType) {
        AILog.d(TAG, "displayIncomingRing with: contactsInfo = " + contactsInfo + ",labelCount="+labelCountStr+",tipsType="+tipsType);
        // Stored before updateText runs, so this call's label count is the one appended.
        this.labelCount=labelCountStr;
        setCurState(STATE_INCOMING_RING);
        resetDisplay();
        resetVisibility();
        /**
         * 更新话单信息和状态信息
         * */
        updateText(contactsInfo);

        positiveButton.setText(R.string.phone_call_status_answer);
        negativeButton.setText(R.string.phone_call_status_cancel);

        positiveButton.setTag(PhoneClickTags.TAG_ACCEPT);
        negativeButton.setTag(PhoneClickTags.TAG_REJECT);

        positiveButton.setOnClickListener(onClickListener);
        negativeButton.setOnClickListener(onClickListener);
        // Tip types "harass", "yellowpage" and "default" choose the background. Any other value
        // keeps the default background that resetDisplay set.
        if ("harass".equals(tipsType)) {
            fullBarLayout.setBackgroundResource(R.drawable.aidialog_phone_incoming_red_bg);
        } else if ("yellowpage".equals(tipsType)) {
            fullBarLayout.setBackgroundResource(R.drawable.aidialog_phone_incoming_orange_bg);
        }else if("default".equals(tipsType)){
            fullBarLayout.setBackgroundResource(R.drawable.aidialog_phone_incoming_default_bg);
        }

    }


    /**
     * Rejected-call stage. Both button layouts are hidden, and only the "interceptor" tip type
     * adds the red background and the reject tips.
     */
    public void displayIncomingReject(ContactsInfo contactsInfo, String labelCountStr, String tipsType) {
        AILog.d(TAG, "displayIncomingReject with: contactsInfo = " + contactsInfo + ",labelCount="+labelCountStr+",tipsType="+tipsType);
        this.labelCount=labelCountStr;
        setCurState(STATE_INCOMING_REJECT);
        resetDisplay();
        resetVisibility();
        /**
         * 更新话单信息和状态信息
         * */
        String reject = getResources().getString(R.string.phone_call_status_answer_reject);
        updateText(contactsInfo, reject);

        positiveLayout.setVisibility(View.GONE);
        negativeLayout.setVisibility(View.GONE);

        if ("interceptor".equals(tipsType)) {
            fullBarLayout.setBackgroundResource(R.drawable.aidialog_phone_incoming_red_bg);
            rejectTipsView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the current count, increments it and reposts itself every 1000 ms. Only
     * removeCallbacks on uiHandler ends the loop.
     */
    private Runnable clockRunnable = new Runnable() {
        @Override
        public void run() {
            AILog.d(TAG, "clockRunnable#run: " + clockCount);
            assistTextView.setText(secondToTime(clockCount));
            clockCount++;
            uiHandler.postDelayed(this, 1000);
        }
    };

    /**
     * Stops the clock and the countdown when the view leaves the window. The super call clears the
     * showing flag and the inflater.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AILog.d(TAG, "onDetachedFromWindow");
        if (uiHandler != null) {
            uiHandler.removeCallbacks(clockRunnable);
            uiHandler.removeCallbacks(countDownRunnable);
            if (null != countDownRunnable) {
                countDownRunnable.onDestroy();
            }
        }
    }

    @Override
    public void onDestroyView() {
        AILog.d(TAG, "onDestroyView");
        clockCount = 0;
        if (uiHandler != null) {
            uiHandler.removeCallbacks(clockRunnable);
            uiHandler.removeCallbacks(countDownRunnable);
            if (null != countDownRunnable) {
                countDownRunnable.onDestroy();
            }
        }
    }

    /**
     * Returns every widget to a neutral state before a stage is drawn. Setting clickable to true
     * re-arms widgets that the click guards turned off.
     */
    private void resetDisplay() {
        nameTextView.setText("");
        assistTextView.setText("");

        positiveButton.setText(R.string.phone_call_status_dial);
        negativeButton.setText(R.string.phone_call_status_cancel);
        positiveButton.setOnClickListener(null);
        negativeButton.setOnClickListener(null);

        positiveButton.setTag(PhoneClickTags.TAG_UNKNOWN);
        negativeButton.setTag(PhoneClickTags.TAG_UNKNOWN);

        positiveButton.setClickable(true);
        negativeButton.setClickable(true);
        positiveProgressBar.setClickable(true);
        negativeProgressBar.setClickable(true);

        fullBarLayout.setBackgroundResource(R.drawable.aidialog_phone_incoming_default_bg);
        if (null == onClickListener) {
            onClickListener = InstanceHolder.getInstance().getOnClickListener();
        }

        // onDestroy marks the old countdown stopped and releases its references, and
        // removeCallbacks drops any pending run of it.
        if (uiHandler != null && countDownRunnable != null) {
            countDownRunnable.onDestroy();
            uiHandler.removeCallbacks(countDownRunnable);
        }
    }

    /**
     * Folds playback end and playback error into one onPlayCompleted call. End passes the engine's
     * reason type; errors pass type 1 together with the error text.
     */
    private abstract class TtsStateCallbackImpl extends TtsStateCallback {

        abstract void onPlayCompleted(String id, int type, String message);

        @Override
        public void onPlayBeginning(String id) {
        }

        @Override
        public void onPlayEnd(String id, int type) {
            onPlayCompleted(id, type, "");
        }

        @Override
        public void onPlayError(String id, String error) {
            onPlayCompleted(id, 1, error);
        }

    }

    /**
     * Baseline visibility: the info bar, both button layouts and both buttons are shown, while the
     * hang-up image, reject tips and both progress layouts are hidden. Each display method changes
     * visibility only from this baseline.
     */
    private void resetVisibility() {
        AILog.d(TAG, "resetVisibility");
        infoBarLayout.setVisibility(View.VISIBLE);

        positiveLayout.setVisibility(View.VISIBLE);
        negativeLayout.setVisibility(View.VISIBLE);
        positiveButton.setVisibility(View.VISIBLE);
        negativeButton.setVisibility(View.VISIBLE);

        negativeImageView.setVisibility(View.GONE);

        rejectTipsView.setVisibility(View.GONE);

        positiveProgressLayout.setVisibility(View.GONE);
        negativeProgressLayout.setVisibility(View.GONE);
    }

    /**
     * The name shows the original name, falling back to the top number. The assist line is an
     * optional "province operator" prefix, then the stage text, then the label count.
     */
    private void updateText(ContactsInfo contactsInfo, String assist) {
        AILog.d(TAG, "updateText with: contactsInfo = " + contactsInfo + ", assistAppend = " + assist);
        String originname;
        // contactsInfo must not be null, because it is dereferenced here without a check.
        if (!TextUtils.isEmpty(contactsInfo.getOriginalName())) {
            originname = contactsInfo.getOriginalName();
        } else {
            originname = contactsInfo.getTopNumber();
        }
        nameTextView.setText(originname);

        String assistPrepend;
        String provinceName = contactsInfo.getTopAttribution();
        String operatorName = contactsInfo.getTopOperator();

        if (TextUtils.isEmpty(provinceName) || TextUtils.equals(provinceName, UNKNOWN)) {
            provinceName = "";
        }

        if (TextUtils.isEmpty(operatorName) || TextUtils.equals(operatorName, UNKNOWN)) {
            operatorName = "";
        }

        // Example: province "Beijing" with operator UNKNOWN gives the prefix "Beijing ", so the
        // stage text "Dialing" becomes "Beijing Dialing".
        if (!TextUtils.isEmpty(provinceName)) {
            operatorName = provinceName + " " + operatorName;
        }
        assistPrepend = operatorName;

        // When there is no attribution prefix, assist is trimmed and its leading non-breaking space
        // removed so the text does not start with blank space.
        if (TextUtils.isEmpty(operatorName)) {
            assistPrepend = assistPrepend.trim();
            assist = assist.trim();
            assist = assist.replace("\u00a0", "");
        }
        AILog.d(TAG, "updateText: assist is"+assistPrepend);
        assist = assistPrepend + assist;

        assistTextView.setText(assist);
        if (!TextUtils.isEmpty(labelCount)) {
            // labelCount must parse as an integer, or parseInt throws NumberFormatException. The
            // count is appended only when it is above zero.
            if (Integer.parseInt(labelCount) > 0){
                assistTextView.append(String.format(mContext.getString(R.string.phone_incoming_lable_count),labelCount));
            }
        }
    }

    private void updateText(ContactsInfo contactsInfo) {
        AILog.d(TAG, "updateText with: contactsInfo = " + contactsInfo);
        updateText(contactsInfo, "");
    }

    /**
     * A static class, so it holds no reference to the view, only the bar and the handler, and
     * onDestroy releases both.
     */
    private static class CountDownRunnable implements Runnable {
        private RoundProgressBar progressBar;
        private Handler handler;
        private int countDown;
        private boolean isStopped = false;

        private CountDownRunnable(RoundProgressBar progressBar, Handler handler) {
            this.progressBar = progressBar;
            this.handler = handler;
            this.countDown = 0;
        }

        @Override
        public void run() {
            AILog.d(TAG, "run[%d]", countDown);
            if (!isStopped) {
                // Progress 0 through 80 is set 100 ms apart, 81 updates in all. The next run calls
                // performClick and does not repost, which ends the loop.
                if (countDown <= TIMES_TOTAL) {
                    progressBar.setProgress(countDown);
                    handler.postDelayed(this, 100);
                    countDown++;
                } else {
                    AILog.d(TAG, "performClick[%s]", progressBar);
                    progressBar.performClick();
                }
            } else {
                AILog.w(TAG, "run: CountDownRunnable was isStopped");
            }
        }

        /**
         * isStopped is checked before any reference is used. A run that was already dispatched
         * after onDestroy only logs a warning instead of touching the nulled fields.
         */
        void onDestroy() {
            AILog.d(TAG, "onDestroy");
            handler = null;
            progressBar = null;
            countDown = 0;
            isStopped = true;
        }
    }
}
