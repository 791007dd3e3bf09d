/*
 * Shows the voice assistant's home dialog as a single vertical text line that carries the user's
 * recognised speech and the assistant's reply. Callers show it with displayHome through
 * ViewManager, pass listening and recognition events on to ViewManager, and send text through
 * showInputContextRealTime, showInputContext and showOutputContext. Each show method first
 * attaches the view as an interactive view if it is not yet on a window. A static flag in
 * HomeFlags decides whether reply text may replace what is shown: wake, input and sleep events set
 * it, and resume clears it.
 */
package com.quavador.lyra.view.home;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.home.custom.VerticalTextview;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.widget.anim.util.AnimationUtils;

public class HomeViewAuto extends BaseDialogView {

    public static final String TAG = HomeViewAuto.class.getSimpleName();
    private Context mContext;
    private boolean mIsShow = false;
    private VerticalTextview contextTextView;
    /**
     * Set by showInputContextRealTime so that the next input text goes through setCurrentText
     * instead of setText; showInputContext and a shown reply clear it. Example: partial "turn on",
     * then final "turn on the light": the partial uses setText and sets this true, and the final
     * uses setCurrentText and resets it to false.
     */
    boolean enableSetCurrentText = false;
    //记录HomeView 是否已附加到窗口上
    //onAttachedToWindow 后置位true,onDetachedFromWindow 后置false
    private boolean mHasAttachToWindow = false;

    public HomeViewAuto(Context context) {
        super(context);
        mContext = context;
        LayoutInflater.from(mContext).inflate(R.layout.layout_home_auto, this);
        initViews();
    }

    /**
     * Same type and priority as the wrapper that HomeViewAutoRemoteUnit registers for this view.
     */
    @Override
    public DialogType getType() {
        return DialogType.INTERACTIVE;
    }

    @Override
    public int getPriority() {
        return 2;
    }

    /**
     * Must run after the layout is inflated, since it looks up home_context_tv there. The
     * animation setting is read only once here, so a later change of animation level does not
     * reach the text view.
     */
    private void initViews() {
        contextTextView = (VerticalTextview) findViewById(R.id.home_context_tv);
        contextTextView.setTextFont(getResources().getDimension(R.dimen.text_size22),
                0, -1, Typeface.defaultFromStyle(Typeface.BOLD));
        contextTextView.setDoAnim(doAnim());
        contextTextView.setAnimTime(300L);
        contextTextView.setDefaultText(getResources().getText(R.string.home_lite_tips_title_1));
    }

    @Override
    public void onResume() {
        super.onResume();
        AILog.d(TAG, "onResume");
        if (contextTextView != null) {
            contextTextView.setText(getResources().getText(R.string.home_lite_tips_title_1));
        }
        //被唤醒的时候，阻止在loading的时候显示输出内容
        HomeFlags.setCanDisplayOutputText(false);
    }

    /**
     * Only resets the line to the tips prompt; unlike onResume it leaves the output-text flag
     * unchanged.
     */
    @Override
    public void onStop() {
        if (contextTextView != null) {
            contextTextView.setText(getResources().getText(R.string.home_lite_tips_title_1));
        }
    }

    @Override
    public String getEventTag() {
        return null;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        AILog.d(TAG, "Home onAttachedToWindow");
        AILog.d("Perfor", "HOME.DIALOG.SHOW.END");
        // Read by displayHome and the show methods to decide whether the view must be attached
        // before text is set.
        mHasAttachToWindow = true;
        if (contextTextView != null) {
            // Default, shown and current text are all reset, so each attach or detach leaves the
            // line on the tips prompt and not on the last dialog's text.
            contextTextView.setDefaultText(getResources().getText(R.string.home_lite_tips_title_1));
            contextTextView.setText(getResources().getText(R.string.home_lite_tips_title_1));
            contextTextView.setCurrentText(getResources().getText(R.string.home_lite_tips_title_1));
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        AILog.d(TAG, "Home onDetachedFromWindow");
        AILog.d("Perfor", "HOME.DIALOG.DISMISS.END");
        mHasAttachToWindow = false;
        if (contextTextView != null) {
            contextTextView.setDefaultText(getResources().getText(R.string.home_lite_tips_title_1));
            contextTextView.setText(getResources().getText(R.string.home_lite_tips_title_1));
            contextTextView.setCurrentText(getResources().getText(R.string.home_lite_tips_title_1));
        }
    }


    /**
     * 添加首页标志位，不真正显示View
     */
    public void addHomeOnly(String reason) {
        AILog.d(TAG, "addHomeOnly with: reason = " + reason);
        // The reason is only stored as the view tag, in the same place where displayHome records
        // its reason.
        setTag(reason);
    }


    public void displayHome(String reason) {
        AILog.d(TAG, "displayHome: " + reason);
        // The view is shown before the flag is decided. For any reason other than the API trigger,
        // the flag is cleared only while the view is not yet on a window, so a wake with the
        // dialog already up keeps its current permission to show replies.
        ViewManager.getInstance().showView(this);
        // 判断原因，可能是被语音唤醒，或者是API唤醒
        if (TextUtils.equals(reason, "api.triggerIntent")) {
            //允许loading时，显示加载文案
            HomeFlags.setCanDisplayOutputText(true);
        } else {
            if (!mHasAttachToWindow) {
                HomeFlags.setCanDisplayOutputText(false);
            }
        }
        //记录打开原因
        setTag(reason);
    }


    public void hideHome() {
        AILog.d(TAG, "hideHome:mHasAttachToWindow=" + mHasAttachToWindow);
        // If the parent is on a window, removing the view runs onDetachedFromWindow, which clears
        // the attach flag and resets the text. With no parent, nothing happens.
        if (getParent() != null) {
            ((ViewGroup) (getParent())).removeView(this);
        }
    }

    public void onVoiceSleep() {
        AILog.d(TAG, "onVoiceSleep");
        ViewManager.getInstance().dismissWindow();
        // 休眠后，可以立即显示加载文案
        HomeFlags.setCanDisplayOutputText(true);
    }

    /**
     * 开始localvad
     */
    public void startListening() {
        AILog.d(TAG, "startListening: ");
        ViewManager.getInstance().startListening();
    }

    /**
     * 结束localvad，进入识别
     */
    public void stopListening() {
        AILog.d(TAG, "stopListening: ");
        ViewManager.getInstance().stopListening();
    }

    /**
     * 进入识别
     */
    public void startRecognition() {
        AILog.d(TAG, "startRecognition: ");
        ViewManager.getInstance().startRecognition();
    }

    /**
     * 识别结束，进入加载
     */
    public void stopRecognition() {
        AILog.d(TAG, "stopRecognition: ");
        ViewManager.getInstance().stopRecognition();
    }

    /**
     * 进入等待服务器回答
     */
    public void startLoading() {
        // Only logs; no loading state is drawn by this view.
        AILog.d(TAG, "startLoading: ");
    }

    /**
     * 服务器回答
     */
    public void stopLoading() {
        AILog.d(TAG, "stopLoading: ");
    }

    /**
     * 测试/ASR结果
     */
    public void showInputContext(String text) {
        AILog.d(TAG, "showInputContext text=" + text);
        // The view is attached before its text is set, and the flag is then opened so a later
        // reply may be shown.
        if (!mHasAttachToWindow) {
            AILog.d(TAG, "showInputContext add interact view");
            ViewManager.getInstance().attachInteractView(this);
        }
        //允许显示输出的语义文本
        HomeFlags.setCanDisplayOutputText(true);
        // A final result overwrites the line that real-time partials wrote. Clearing the flag
        // afterwards makes the next session's first partial use setText.
        if (enableSetCurrentText)
            contextTextView.setCurrentText(text, true);
        else
            contextTextView.setText(text, true);
        enableSetCurrentText = false;

    }

    public void showInputContextRealTime(String text) {
        AILog.d(TAG, "showInputContextRealTime text=" + text);
        if (!mHasAttachToWindow) {
            AILog.d(TAG, "showInputContextRealTime add interact view");
            ViewManager.getInstance().attachInteractView(this);
        }
        //允许显示输出的语义文本
        HomeFlags.setCanDisplayOutputText(true);
        if (!enableSetCurrentText)
            contextTextView.setText(text, true);
        else
            contextTextView.setCurrentText(text, true);
        enableSetCurrentText = true;
    }

    /**
     * 语义文本/TTS
     */
    public void showOutputContext(String text) {
        AILog.d(TAG, "showOutputContext text=" + text);
        if (!mHasAttachToWindow) {
            AILog.d(TAG, "showOutputContext add interact view");
            ViewManager.getInstance().attachInteractView(this);
        }
        // Replies are dropped while the flag is false, for example after onResume and before any
        // input arrives. A shown reply also ends the run of real-time input.
        if (HomeFlags.isCanDisplayOutputText()) {
            contextTextView.setText(text, false);
            enableSetCurrentText = false;
        }
    }

    /**
     * 动画等级为1时返回true，为2或3时返回false，其他等级默认true
     */
    private boolean doAnim() {
        boolean ret = true;
        int animLevel = AnimationUtils.getInstance(mContext).getAnimationLevel();
        switch (animLevel) {
            case 1:
                ret = true;
                break;
            case 2:
            case 3:
                ret = false;
                break;
            default:
                break;
        }
        AILog.d(TAG, "doAnim ret=" + ret);
        return ret;
    }

    /**
     * Keeps the output-text permission in a static field, so it is shared by every HomeViewAuto
     * instance and survives attach and detach.
     */
    private static final class HomeFlags {
        private static boolean sCanDisplayOutputText = false;


        public static boolean isCanDisplayOutputText() {
            AILog.d(TAG, "isCanDisplayOutputText: " + sCanDisplayOutputText);
            return sCanDisplayOutputText;
        }

        public static void setCanDisplayOutputText(boolean canDisplayOutputText) {
            AILog.d(TAG, "setCanDisplayOutputText with: canDisplayOutputIn = " + canDisplayOutputText);
            sCanDisplayOutputText = canDisplayOutputText;
        }
    }
}
