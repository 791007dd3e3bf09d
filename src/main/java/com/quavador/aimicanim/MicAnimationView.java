/*
 * Drives the microphone icon animation from voice events: each public call checks the current step
 * held in a MicState, picks a State for the embedded MicSurfaceView to play, and records the new
 * step. All work runs only while isRunAnim is set, and each body sits in a catch-all, so a failure
 * to start an animation is printed instead of thrown. A main-looper Handler delays the switch from
 * the wake-to-listen transition into the listening loop. The other calls cancel that pending
 * switch before starting their own animation, so it cannot overwrite theirs.
 */
package com.quavador.aimicanim;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.quavador.airesource.R;
import com.quavador.lyra.ailog.AILog;

/**
 *
 * 语音图标动画实现，目前支持的状态有
 * 准备中 等待唤醒  语音检测 语音识别
 * 动画由MicSurfaceView逐帧绘制
 *
 */

public class MicAnimationView extends FrameLayout  {

    private final String TAG = MicAnimationView.class.getSimpleName();

    private MicSurfaceView micSurfaceView;


    /**
     * Bound to the main looper, so the delayed runnable runs on the UI thread whichever thread
     * called startListening.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean isRunAnim = true;

    /**
     * Starts at STATE_DEFAULT, and no call here ever sets it back, so the DEFAULT-only paths apply
     * only until the first state update.
     */
    private MicState micState = new MicState();


    private Context mContext;

    public MicAnimationView(Context context) {
        this(context, null);
    }

    public MicAnimationView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MicAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(mContext).inflate(R.layout.aimicanim_view, this);
        // The inflated layout must hold a MicSurfaceView under this id; the cast throws if that id
        // belongs to another view type.
        micSurfaceView = (MicSurfaceView) findViewById(R.id.aimicanim_anim_icon);

    }

    /**
     * called after sleep
     */
    public void waitWakeup() {
        AILog.d(TAG, "waitWakeup");
        if (isRunAnim){
            try {
                // While listening or recognizing, the running animation is left alone, and in no
                // case does this call change micState.
                if (micState.getCurrState() == micState.STATE_DEFAULT || micState.getCurrState() == micState.STATE_STOP){
                    mHandler.removeCallbacks(runnable);
                    micSurfaceView.start(State.NotWakeup);
                }
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    }

    public void sleepToListening() {
    }

    public void startListening() {
        AILog.d(TAG, "startListening");
        if (isRunAnim){
            try{
                // The transition plays only from DEFAULT, that is on the first startListening;
                // after that, the listening loop starts directly.
                if (micState.getCurrState() == micState.STATE_DEFAULT) {
                    mHandler.removeCallbacks(runnable);
                    micSurfaceView.start(State.NotWakeupToListening);
                    // Must follow start, because getPlayerTime uses the frame count that start
                    // just loaded; for example, 12 transition frames at 80 ms give a 960 ms delay
                    // before the listening loop takes over.
                    mHandler.postDelayed(runnable, micSurfaceView.getPlayerTime());
                }else{
                    micSurfaceView.start(State.Listening);
                }

                // Skipped if start threw, so micState keeps its old value when no animation could
                // be started.
                micState.updateCurrState(micState.STATE_LISTEN);
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Posted by startListening so the looping listening animation follows the transition; the
     * other public calls remove it before they start an animation.
     */
    private Runnable runnable=new Runnable() {
        @Override
        public void run() {
            try {
                AILog.d(TAG, "runnable Listening");
                micSurfaceView.start(State.Listening);
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    };

    public void stopListening() {
        AILog.d(TAG, "stopListening");
        if (isRunAnim){
            try {
                // Outside listening the current animation is kept, but the step still becomes
                // STOP.
                if (micState.getCurrState() == micState.STATE_LISTEN){
                    mHandler.removeCallbacks(runnable);
                    micSurfaceView.start(State.NotWakeup);
                }
                micState.updateCurrState(micState.STATE_STOP);
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    }

    public void startRecognition() {
        AILog.d(TAG, "startRecognition");
        if (isRunAnim){
            try{
                // A repeated call leaves the running loading animation alone instead of restarting
                // it from its first frame.
                if (micState.getCurrState() != micState.STATE_RECOGNITION) {
                    mHandler.removeCallbacks(runnable);
                    micSurfaceView.start(State.Loading);
                }
                micState.updateCurrState(micState.STATE_RECOGNITION);
            }catch (Throwable e){
                e.printStackTrace();
            }
        }
    }

    public void stopRecognition() {
        AILog.d(TAG, "stopRecognition");
        if (isRunAnim){
            try {
                if (micState.getCurrState() == micState.STATE_RECOGNITION){
                    mHandler.removeCallbacks(runnable);
                    micSurfaceView.start(State.NotWakeup);
                }
                micState.updateCurrState(micState.STATE_STOP);
            }catch (Throwable e){
                e.printStackTrace();
            }

        }
    }


    public void resetAnim() {
    }

    public void quietAnim() {
    }

    /**
     * Forwarded so that hiding this view also makes the surface view stop its draw thread and
     * clear its pixels.
     */
    @Override
    public void setVisibility(int visibility) {
        AILog.d(TAG, "setVisibility visibility=" + visibility);
        if (micSurfaceView != null) {
            micSurfaceView.setVisibility(visibility);
        }
        super.setVisibility(visibility);
    }

    /**
     * micSurfaceView is nulled below, and setVisibility's null check relies on that after release.
     */
    public void release() {
        AILog.d(TAG, "release");
        removeAllViews();
        if (micSurfaceView != null) {
            micSurfaceView.release();
            micSurfaceView = null;
        }
    }

}
