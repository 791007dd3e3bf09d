/*
 * Shows a full-screen group-buy image that the user can dismiss by tapping a close icon or by
 * saying one of three voice commands. onCreateView inflates the layout, creates the wake-up
 * observer and makes the close icon hide the view through ViewManager. loadGroupBuyData starts the
 * image load and registers the voice words with the speech manager, tied to that observer. It then
 * attaches a listener that hides the view and unregisters the words, and asks ViewManager to show
 * the view one second later. Detaching from the window runs onDestroyView, which drops any
 * recorded words and the observer.
 */
package com.quavador.lyra.view.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quavador.integrate.api.AiLitContext;
import com.quavador.integrate.contract.speech.CommandWakeUp;
import com.quavador.integrate.contract.speech.listener.OnWakeUpTriggeredListener;
import com.quavador.integrate.contract.system.ControlResponse;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.navi.base.AbsNaviBaseView;
import com.quavador.lyra.view.navi.tip.NaviGroupBuyWakeUpTriggeredObserver;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持语音的团购视图
 */
public class AINaviGroupBuyView extends AbsNaviBaseView {

    private static final String TAG = "AINaviGroupBuyView";

    /**
     * Bound to the main looper, so runnables posted here run on the UI thread whichever thread
     * posts them.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    private ImageView groupBuyIv;
    private ImageView closeIv;

    //语音唤醒后的观察者
    private NaviGroupBuyWakeUpTriggeredObserver groupBuyWakeUpTriggeredObserver;

    //已注册的语音唤醒词
    private List<CommandWakeUp> groupBuyWakeUps;

    public AINaviGroupBuyView(Context context) {
        super(context);
    }

    @Override public void onCreateView() {
        AILog.d(TAG, "[onCreateView]");

        View rootView = LayoutInflater.from(getContext()).inflate(R.layout.navi_group_buy_view, null);
        groupBuyWakeUpTriggeredObserver = new NaviGroupBuyWakeUpTriggeredObserver();

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        addView(rootView, lp);

        groupBuyIv = (ImageView) rootView.findViewById(R.id.group_buy_iv);
        closeIv = (ImageView) rootView.findViewById(R.id.close_iv);

        closeIv.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                ViewManager.getInstance().hideView(AINaviGroupBuyView.this);
            }
        });
    }

    /**
     * 加载团购的网络图片数据，并添加语音唤醒
     *
     * @param groupBuyData
     */
    public void loadGroupBuyData(String groupBuyData) {
        AILog.d(TAG, "[loadGroupBuyData]");

        String url = groupBuyData + "&w=600&j=300";

        // Picasso loads asynchronously and shows the placeholder until the image arrives. The
        // image is resized to the two dimension resources, and centerInside keeps its aspect ratio
        // inside that box.
        Picasso.with(getContext())
               .load(url)
               .centerInside()
               .resize(getResources().getDimensionPixelSize(R.dimen.wid_p59), getResources().getDimensionPixelSize(R.dimen.hei_p50))
               .placeholder(R.drawable.navi_group_buy_default_bg)
               .into(groupBuyIv);

        // Final so the anonymous listener below can capture it. The same list is kept in
        // groupBuyWakeUps so onDestroyView can remove the words if no command is ever spoken.
        final List<CommandWakeUp> wakeUps = new ArrayList<>();
        wakeUps.add(new CommandWakeUp("lyra.view.group_buy.back", "返回", "fan hui"));
        wakeUps.add(new CommandWakeUp("lyra.view.group_buy.close", "关闭", "guan bi"));
        wakeUps.add(new CommandWakeUp("lyra.view.group_buy.exit", "退出", "tui chu"));
        groupBuyWakeUps = wakeUps;

        // The words are registered before the listener is attached to the observer.
        AiLitContext.getSpeechManager().addCommandWakeUp(wakeUps, groupBuyWakeUpTriggeredObserver);
        groupBuyWakeUpTriggeredObserver.register(new OnWakeUpTriggeredListener() {
            @Override public ControlResponse onTriggered(String action, String pinyin) {

                AILog.d(TAG, "[onTriggered] -> action=" + action + ", pinyin=" + pinyin);

                // Hiding is posted to the main-thread handler instead of being run inside the
                // callback.
                mHandler.post(new Runnable() {
                    @Override public void run() {
                        ViewManager.getInstance().hideView(AINaviGroupBuyView.this);
                    }
                });

                // Each word is removed by its text, so the commands stop being recognised once the
                // view is dismissed by voice.
                for (CommandWakeUp command : wakeUps) {
                    AiLitContext.getSpeechManager().removeCommandWakeUp(command.getWord());
                }

                groupBuyWakeUpTriggeredObserver.unregister();

                return ControlResponse.response("");
            }
        });


        // The view is only shown after a 1000 ms delay, which gives the image load time to start.
        mHandler.postDelayed(new Runnable() {
            @Override public void run() {
                ViewManager.getInstance().showView(AINaviGroupBuyView.this);
            }
        }, 1000);//延迟一秒显示


    }

    @Override protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Detaching releases the voice words and the observer, so closing the view by any path
        // cleans up the speech registration.
        onDestroyView();
    }

    @Override public void onDestroyView() {
        AILog.d(TAG, "[onDestroyView]");

        // Both fields are nulled at the end, so a second call, for example from detach after an
        // explicit destroy, does nothing.
        if (groupBuyWakeUpTriggeredObserver != null) {
            if (groupBuyWakeUps != null) {
                for (CommandWakeUp command : groupBuyWakeUps) {
                    AiLitContext.getSpeechManager().removeCommandWakeUp(command.getWord());
                }
                groupBuyWakeUps = null;
            }
            groupBuyWakeUpTriggeredObserver.unregister();
            groupBuyWakeUpTriggeredObserver = null;
        }
    }

    @Override public DialogType getType() {
        return DialogType.NAVI_TIPS_FULL;
    }

}
