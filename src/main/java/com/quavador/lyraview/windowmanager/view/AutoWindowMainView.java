/*
 * Hosts a floating speech dialog window. It inflates one layout that holds a mini panel and a main
 * dialog area, then swaps content blocks (main, full, message and interactive) in and out of that
 * layout's containers, with a background layer and a microphone animation alongside. Each add
 * first detaches the incoming view from any old parent and clears the target block container.
 * mBlockView tracks the current block and drives getType and refreshView. The pack/unpack and
 * expand/collapse pairs resize both the dialog area and the window, recording the original size so
 * the reverse call can restore it. Attaching to a window builds the prompt and mic views, onStop
 * resets state for the next showing, and detaching tears everything down.
 */
package com.quavador.lyraview.windowmanager.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quavador.aimicanim.MicAnimationView;
import com.quavador.integrate.api.AiLitContext;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyraview.android.R;
import com.quavador.lyraview.windowmanager.AIWindowManagerImpl;
import com.quavador.lyraview.windowmanager.prompt.AutoPromptViewBuilder;
import com.quavador.lyraview.windowmanager.view.anim.IWindowViewAnimInOut;
import com.quavador.lyraview.windowmanager.view.custom.NoDoubleClickListener;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.BaseDialogViewWrapper;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.ui.control.viewmanager.interact.IInteract;
import com.quavador.ui.control.viewmanager.interact.IMicAnim;

import java.util.ArrayList;

/**
 * Serves as the window's dialog wrapper, as the target of interaction and mic-animation callbacks,
 * and as the source of the enter and exit animators. All container references are looked up once
 * in the constructor, so every other method assumes initView has already run.
 */
public class AutoWindowMainView extends BaseDialogViewWrapper implements IInteract, IMicAnim, IWindowViewAnimInOut {

    private static final String TAG = AutoWindowMainView.class.getSimpleName();
    /**
     * The inflated layout attached to this wrapper; all child lookups in initView go through it.
     */
    private View rootView;

    private RelativeLayout mMiniRelativeLayout;
    private RelativeLayout mMainRelativeLayout;
    private FrameLayout mDialogMainPrompt;
    private FrameLayout mMicFrameLayout;
    private FrameLayout mInteractFrameLayout;
    private FrameLayout mInteractBlockFrameLayout;
    private FrameLayout mBlockFrameLayout;
    private RelativeLayout mDialogRelativeLayout;
    private RelativeLayout mDialogMainRelativeLayout;
    private RelativeLayout mDialogMainFullRelativeLayout;
    private RelativeLayout mDialogMessageRelativeLayout;
    private FrameLayout mBackGroundFrameLayout;
    private TextView mDefaultInteractView;
    private ImageView mDefaultMicView;


    /**
     * Built in attachMicView, and rebuilt there whenever hasMicAttach is false at the time of a
     * listening or recognition call. It is nulled in onDestroy, which is why callers check it for
     * null.
     */
    private MicAnimationView mMicAnimationView;
    /**
     * Set to true eagerly by attachMicView and cleared by the mic's detach callback. The
     * start/stop methods use it to decide whether a fresh mic view must be built.
     */
    private boolean hasMicAttach = false;
    /**
     * Kept so that a mic view built later, in attachMicView, receives the same click listener that
     * was set earlier.
     */
    private NoDoubleClickListener mMicClickListener;
    /**
     * Read once from the display metrics in initView and never refreshed. The animation and expand
     * maths depend on this value.
     */
    private int mScreenWidth;
    private int mScreenHeight;

    /**
     * The block currently shown in the main, full or message container. Its type becomes this
     * window's type, and its background view is mirrored by refreshView.
     */
    private BaseDialogView mBlockView;
    private BaseDialogView mInteractiveBlockView;
    private Handler mHandler = new Handler();
    private AutoPromptViewBuilder mAutoPromptViewBuilder;

    /**
     * Reused across calls and cleared at the start of animOut. A list returned earlier is the same
     * instance, so a caller holding it will see it emptied and refilled.
     */
    ArrayList<Animator> ainmOutList = new ArrayList<Animator>();
    /**
     * Same reuse rule as the out list, cleared at the start of animIn.
     */
    ArrayList<Animator> ainmInList = new ArrayList<Animator>();

    /**
     * Dialog height before packing. A value of 0 means no height was recorded, for example when
     * packing ran before layout and getHeight returned 0; unPackBlockView then does nothing.
     */
    private int mPackOriginHeight = 0;
    /**
     * Dialog width before expanding, restored by collapseDialogView.
     */
    private int mExpandOriginWidth = 0;
    /**
     * True between a pack and the matching unpack. showPromptIndex and addMainBlockView use it to
     * restore the full height before showing content.
     */
    private boolean mHasPackBlockView = false;
    private boolean mHasExpandBlockView = false;
    private boolean isDoPackAnim = false;
    private boolean isDoExpandAnim = false;

    /**
     * Creation time in milliseconds. It is logged at construction, attach and detach so that log
     * lines from different instances of this window can be told apart.
     */
    private long createUtc;
    public AutoWindowMainView(Context context) {
        super(context);
        // Inflation and lookups happen here, before any attach, so preInit can rely on
        // mMicFrameLayout and mDialogMainPrompt already existing.
        initView();
        createUtc = System.currentTimeMillis();
        AILog.d(TAG,"construct createUtc=" + createUtc);
    }


    @Override
    protected void onAttachedToWindow() {
        AILog.d(TAG,"onAttachedToWindow createUtc=" + createUtc);
        super.onAttachedToWindow();
        // Runs on every attach. It registers a new prompt builder and adds a new mic view each
        // time, and the matching cleanup is in onStop and onDestroy.
        preInit();
    }

    /**
     * Creates the prompt builder, registers it with ViewManager so prompt changes reach it, and
     * puts its view into the prompt container. It then adds the mic view but leaves it INVISIBLE
     * until showPromptIndex or addMainBlockView makes it visible.
     */
    private void preInit(){
        mAutoPromptViewBuilder = new AutoPromptViewBuilder(getContext());
        ViewManager.getInstance().addPromptChangeListener(mAutoPromptViewBuilder);
        if(mDialogMainPrompt != null && mAutoPromptViewBuilder != null) {
            mDialogMainPrompt.addView(mAutoPromptViewBuilder.getPromptView());
        }
        attachMicView();
        mMicAnimationView.setVisibility(INVISIBLE);
    }

    /**
     * Screen size is captured before inflation because the animation and expand code reads these
     * fields rather than measuring the display again.
     */
    private void initView(){
        mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        mScreenHeight = mContext.getResources().getDisplayMetrics().heightPixels;

        AILog.d(TAG, "screen =("+mScreenWidth+","+mScreenHeight+")");

        // Passing this as the root attaches the layout's content directly to the wrapper, so
        // removeAllViews in onDestroy detaches the whole layout at once.
        rootView = LayoutInflater.from(mContext).inflate(R.layout.lyra_ui_layout_window_main, this);

        mMiniRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_mini_window);
        mMainRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_main_window);

        mDialogMainRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_dialog_main_block);
        mDialogMainFullRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_dialog_main_full_block);
        mDialogMessageRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_dialog_message_block);
        mDialogRelativeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_dialog_main_view);

        // Consume all touches on the dialog area
        mDialogRelativeLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true stops taps inside the dialog from reaching the background frame's
                // click listener or anything behind the window.
                return true;
            }
        });

        mMicFrameLayout = (FrameLayout) rootView.findViewById(R.id.fl_dialog_main_mic);
        mInteractFrameLayout = (FrameLayout) rootView.findViewById(R.id.fl_dialog_main_interact);
        mInteractBlockFrameLayout = (FrameLayout) rootView.findViewById(R.id.fl_dialog_main_interact_block);
        mBlockFrameLayout = (FrameLayout) rootView.findViewById(R.id.fl_dialog_main_block);
        mDialogMainPrompt = (FrameLayout) rootView.findViewById(R.id.fl_dialog_main_prompt);
        mBackGroundFrameLayout = (FrameLayout) rootView.findViewById(R.id.fl_main_bg);
        mDefaultInteractView = (TextView) rootView.findViewById(R.id.tv_dialog_main_interact_default);
        mDefaultMicView = (ImageView) rootView.findViewById(R.id.iv_dialog_main_mic_default);
    }

    /**
     * Builds a new mic animation view, re-applies any stored click listener to it, and adds it to
     * the mic container.
     */
    private void attachMicView(){
        mMicAnimationView = new MicAnimationView(mContext);
        mMicAnimationView.addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                AILog.d(TAG,"onViewAttachedToWindow " + v.getClass().getSimpleName()+v);
                // Also set on attach, so the flag follows the real state if the view is
                // re-attached.
                hasMicAttach = true;
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                AILog.d(TAG,"onViewDetachedFromWindow " + v.getClass().getSimpleName()+v);
                // Clearing the flag makes the next start/stop listening or recognition call build
                // and add a new mic view.
                hasMicAttach = false;
                if(mMicAnimationView != null){
                    // Removes this listener once detached, so it stops toggling the flag for a
                    // view that is no longer in use.
                    mMicAnimationView.removeOnAttachStateChangeListener(this);
                }
            }
        });
        if(mMicAnimationView != null && mMicClickListener != null){
            mMicAnimationView.setOnClickListener(mMicClickListener);
        }
        // Set before the view is actually attached to the window, so a start/stop call made right
        // away does not add a second mic view.
        hasMicAttach = true;
        mMicFrameLayout.addView(mMicAnimationView);
    }

    public void setMicVisibility(int visibility) {
        if (mMicAnimationView != null) {
            mMicAnimationView.setVisibility(visibility);
        }
    }

    /**
     * The listener is stored as well as applied, so a mic view built later by attachMicView gets
     * it too.
     */
    public void setMicClickListener(NoDoubleClickListener onClickListener) {
        AILog.d(TAG,"setMicClickListener");
        mMicClickListener = onClickListener;
        if (mMicAnimationView != null) {
            mMicAnimationView.setOnClickListener(mMicClickListener);
        }
    }

    public void setBackGroundClickListener(NoDoubleClickListener onClickListener) {
        if(mBackGroundFrameLayout != null){
            mBackGroundFrameLayout.setOnClickListener(onClickListener);
        }
    }

    public void setMiniVisible(boolean visible) {
        if (visible) {
            mMiniRelativeLayout.setVisibility(VISIBLE);
        } else {
            mMiniRelativeLayout.setVisibility(GONE);
        }
    }

    /**
     * Hiding the main area also sets the mic to GONE. The mic is separately made visible again by
     * showPromptIndex and addMainBlockView, not by showing the main area.
     */
    public void setMainVisible(boolean visible) {
        if (visible) {
            mMainRelativeLayout.setVisibility(VISIBLE);
        } else {
            mMainRelativeLayout.setVisibility(GONE);
            if (mMicAnimationView != null) {
                mMicAnimationView.setVisibility(GONE);
            }
        }
    }

    /**
     * Android refuses to add a view that already has a parent. Every add in this class first runs
     * the view through this helper so views can move between containers and windows.
     */
    private void removeParentView(View view){
        if(view != null && view.getParent() != null){
            ViewGroup parentView =(ViewGroup)view.getParent();
            parentView.removeView(view);
        }
    }


    public void setInteractiveViewVisibility(int visibility) {
        AILog.d(TAG, "setInteractiveViewVisibility with: visibility = " + visibility);
        if (mInteractFrameLayout != null) {
            mInteractFrameLayout.setVisibility(visibility);
        }
    }

    /**
     * Resets the dialog to its prompt state. The main block area is shown with the prompt, the
     * full and message areas are hidden, the mic is put in its wait-for-wakeup animation, and the
     * current block, background, pack/expand sizing and interactive block are all cleared without
     * animation. It always returns true.
     */
    public boolean showPromptIndex() {
        AILog.d("wakeupimp", "showPromptIndex before");
        mDialogMainRelativeLayout.setVisibility(VISIBLE);
        mDialogMainFullRelativeLayout.setVisibility(GONE);
        mDialogMessageRelativeLayout.setVisibility(GONE);
        mDialogMainPrompt.setVisibility(VISIBLE);
        if (mMicAnimationView != null) {
            // The static default mic image is hidden so that only the animated mic view shows.
            mDefaultMicView.setVisibility(INVISIBLE);
            mMicAnimationView.setVisibility(VISIBLE);
            mMicAnimationView.waitWakeup();
        }
        mBlockFrameLayout.removeAllViews();
        if(mBlockView != null && mBlockView.getParent() != null){
            removeParentView(mBlockView);
            mBlockView = null;
        }
        if(mBackGroundFrameLayout.getChildCount() > 0){
            mBackGroundFrameLayout.removeAllViews();
            // Cleared alongside the frame so refreshView will not treat a removed background as
            // still present.
            mBackGroundView = null;
        }
        if(mHasPackBlockView){
            // Restores height instantly, so the prompt is not shown inside a packed dialog.
            unPackBlockView(false);
        }
        if(mHasExpandBlockView){
            collapseDialogView( false);
        }
        removeInteractiveBlock();
        AILog.d("wakeupimp", "showPromptIndex after");
        return true;
    }

    /**
     * Shows the prompt state and marks the window as showing, then makes sure an interactive view
     * is present. If ViewManager has no interactive view, it returns right after marking the
     * window as showing, and the second block cleanup is skipped.
     */
    public void jumpToPromptIndex(String sourceTag) {
        AILog.d(TAG, "jumpToPromptIndex sourceTag=" + sourceTag);
        showPromptIndex();
        setIsShowing(true);
        // Only fewer than two children count as missing. With one or zero children the card from
        // ViewManager is moved in and the default text view is hidden.
        if(mInteractFrameLayout.getChildCount() < 2){
            AILog.d(TAG,"mInteractFrameLayout is empty");
            BaseDialogView cardInteract= ViewManager.getInstance().getInteractiveView();
            if (cardInteract == null) {
                return;
            }
            removeParentView(cardInteract);
            mDefaultInteractView.setVisibility(INVISIBLE);
            mInteractFrameLayout.addView(cardInteract);
        }
        mBlockFrameLayout.removeAllViews();
        if(mBlockView != null && mBlockView.getParent() != null){
            removeParentView(mBlockView);
            mBlockView = null;
        }

    }

    /**
     * Acts only while the window is showing and the main block area is visible, so a stale call
     * made after switching to the full or message layout leaves the interactive container alone.
     */
    public void removeInteractiveView(BaseDialogView view) {
        AILog.d(TAG,"removeInteractiveView with: view = " + view);
        if (isMainBlockLayoutShow()) {
            AILog.d(TAG,"removeInteractiveView: ");
            mInteractFrameLayout.removeAllViews();
            removeParentView(view);
        }
    }

    /**
     * Puts a block into the main dialog area, replacing any previous block and background. It
     * returns false only when the interactive container is empty and ViewManager has no
     * interactive view. In that case the block has already been added, but mBlockView keeps its
     * previous value.
     */
    public boolean addMainBlockView(BaseDialogView view) {
        AILog.d(TAG,"addMainBlockView with: view = " + view);
        if(mHasPackBlockView){
            // Unpacking first matters because packing hid mBlockFrameLayout; without this the new
            // block would be added to a hidden container.
            unPackBlockView(false);
        }
        mDialogMainRelativeLayout.setVisibility(VISIBLE);
        setMicVisibility(VISIBLE);
        mDialogMainFullRelativeLayout.setVisibility(View.GONE);
        mDialogMessageRelativeLayout.setVisibility(View.GONE);
        mBlockFrameLayout.removeAllViews();
        removeParentView(view);
        mDialogMainPrompt.setVisibility(GONE);
        // -1 is MATCH_PARENT for both sides, so the block fills the container.
        mBlockFrameLayout.addView(view, new FrameLayout.LayoutParams(-1, -1));

        if (mBackGroundFrameLayout != null && mBackGroundFrameLayout.getChildCount() > 0) {
            mBackGroundFrameLayout.removeAllViews();
            mBackGroundView = null;
        }

        // A block may bring its own background view, which goes into the full-window background
        // layer behind the dialog.
        if (view.getBackGroundView() != null) {
            mBackGroundView = view.getBackGroundView();
            mBackGroundFrameLayout.addView(view.getBackGroundView());
        }

        if (mInteractFrameLayout.getChildCount() == 0){
            AILog.d(TAG,"mInteractFrameLayout is empty");
            BaseDialogView cardInteract= ViewManager.getInstance().getInteractiveView();
            if (cardInteract == null) {
                return false;
            }

            removeParentView(cardInteract);
            mInteractFrameLayout.addView(cardInteract);
        }

        mBlockView = view;

        return true;
    }

    /**
     * Clears the block and background only while the main block area is showing. mBlockView is not
     * reset here, and the method always returns true.
     */
    public boolean removeMainBlockView(BaseDialogView view) {
        if (isMainBlockLayoutShow()) {
            AILog.d(TAG,"removeInteractiveView: ");
            mBlockFrameLayout.removeAllViews();
            if (mBackGroundFrameLayout.getChildCount() > 0) {
                mBackGroundFrameLayout.removeAllViews();
                mBackGroundView = null;
            }
            removeParentView(view);
        }
        return true;
    }

    /**
     * Switches to the full-size block area. The interactive container is reset to hold only the
     * default text view, and the mic is made INVISIBLE (not GONE), so it keeps its layout space.
     */
    public boolean addMainFullBlockView(BaseDialogView view) {
        AILog.d(TAG,"addMainFullBlockView with: view = " + view);

        mDialogMainFullRelativeLayout.setVisibility(VISIBLE);
        mDialogMainRelativeLayout.setVisibility(View.GONE);

        // removeAllViews detaches the default text view as well, which lets it be re-added just
        // below without a parent conflict.
        mInteractFrameLayout.removeAllViews();
        mDefaultInteractView.setVisibility(VISIBLE);
        mInteractFrameLayout.addView(mDefaultInteractView);

        setMicVisibility(INVISIBLE);
        mDialogMessageRelativeLayout.setVisibility(GONE);

        mDialogMainFullRelativeLayout.removeAllViews();
        removeParentView(view);
        mDialogMainFullRelativeLayout.addView(view, new FrameLayout.LayoutParams(-1, -1));

        mBlockView = view;

        return true;
    }

    /**
     * Clears mBlockView only when the full area is actually showing. Otherwise this call changes
     * nothing and still returns true.
     */
    public boolean removeMainFullBlockView(BaseDialogView view) {
        if (isMainFullBlockLayoutShow()) {
            AILog.d(TAG,"removeMainFullBlockView: ");
            mBlockView = null;
            mDialogMainFullRelativeLayout.removeAllViews();
            removeParentView(view);
        }
        return true;
    }

    /**
     * Shows the message area alone, with the main and full areas hidden and the mic INVISIBLE. The
     * block becomes mBlockView so getType reports the message block's type.
     */
    public boolean addMessageBlockView(BaseDialogView view) {
        mDialogMainRelativeLayout.setVisibility(View.GONE);
        setMicVisibility(INVISIBLE);
        mDialogMainFullRelativeLayout.setVisibility(View.GONE);
        mDialogMessageRelativeLayout.setVisibility(VISIBLE);

        mDialogMessageRelativeLayout.removeAllViews();
        removeParentView(view);
        mDialogMessageRelativeLayout.addView(view, new FrameLayout.LayoutParams(-1, -1));

        mBlockView = view;

        return true;
    }

    /**
     * Unlike removeMainFullBlockView, this leaves mBlockView pointing at the removed view, so
     * getType keeps reporting that view's type.
     */
    public boolean removeMessageBlockView(BaseDialogView view) {
        if (isMessageBlockLayoutShow()) {
            AILog.d(TAG,"removeMessageBlockView: ");
            mDialogMessageRelativeLayout.removeAllViews();
            removeParentView(view);

        }
        return true;
    }

    /**
     * Shows the interactive-block container and replaces whatever it held with this view. If the
     * interactive container is empty, it first pulls the card from ViewManager. A null view is
     * ignored entirely.
     */
    public void addInteractiveBlockView(BaseDialogView view) {
        if (view != null) {
            mInteractBlockFrameLayout.setVisibility(VISIBLE);

            if (mInteractFrameLayout.getChildCount() == 0){
                AILog.d(TAG,"mInteractFrameLayout is empty");
                BaseDialogView cardInteract= ViewManager.getInstance().getInteractiveView();
                if (cardInteract != null) {
                    removeParentView(cardInteract);

                    mInteractFrameLayout.addView(cardInteract);
                }
            }

            if(mInteractBlockFrameLayout.getChildCount() > 0) {
                mInteractBlockFrameLayout.removeAllViews();
            }
            removeParentView(view);

            mInteractiveBlockView = view;

            mInteractBlockFrameLayout.addView(view);
        }
    }

    /**
     * The container's child count is the guard, so this method is a no-op when nothing was added.
     * It also hides the container again.
     */
    public void removeInteractiveBlock() {
        if (mInteractBlockFrameLayout != null && mInteractBlockFrameLayout.getChildCount() > 0) {
            mInteractBlockFrameLayout.removeAllViews();
            mInteractBlockFrameLayout.setVisibility(GONE);
            removeParentView(mInteractiveBlockView);
            mInteractiveBlockView = null;
        }
    }

    /**
     * Shows the text as a plain TextView in the interactive-block container; an empty or null
     * string is ignored. It neither records the view nor changes the container's visibility, but
     * removeInteractiveBlock still clears it because that method checks the child count.
     */
    public void addInteractiveBlockText(String text) {
        if(!TextUtils.isEmpty(text)){
            TextView textView = new TextView(mContext);
            textView.setText(text);

            if (mInteractFrameLayout.getChildCount() == 0){
                AILog.d(TAG,"mInteractFrameLayout is empty");
                BaseDialogView cardInteract= ViewManager.getInstance().getInteractiveView();
                if (cardInteract != null) {
                    removeParentView(cardInteract);

                    mInteractFrameLayout.addView(cardInteract);
                }
            }

            if(mInteractBlockFrameLayout.getChildCount() > 0) {
                mInteractBlockFrameLayout.removeAllViews();
            }
            mInteractBlockFrameLayout.addView(textView);
        }
    }

    /**
     * Makes the background layer match the current block. If the block has no background view, the
     * layer is emptied. If the layer is empty, the block's background is added. If the layer
     * already holds a different instance, it is swapped, and the same instance is left in place.
     * Nothing happens while no block is set.
     */
    public void refreshView() {
        if(mBlockView != null ){
            if(mBlockView.getBackGroundView() != null){
                if(mBackGroundFrameLayout.getChildCount() <= 0  ){
                    mBackGroundView = mBlockView.getBackGroundView();
                    mBackGroundFrameLayout.addView(mBlockView.getBackGroundView());
                }else {
                    AILog.d(TAG,"refreshView has backgroundview ");
                    if(mBackGroundView != mBlockView.getBackGroundView()){
                        mBackGroundFrameLayout.removeAllViews();
                        mBackGroundView = mBlockView.getBackGroundView();
                        mBackGroundFrameLayout.addView(mBlockView.getBackGroundView());
                    }

                }
            }else{
                mBackGroundFrameLayout.removeAllViews();
                mBackGroundView = null;
            }

        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        AILog.d(TAG, "dispatchKeyEvent with: event = " + event);
        // Repeated key events (repeat count above 0) are not handled and return false. ACTION_DOWN
        // goes to onKeyDown, and any other action, including ACTION_UP, goes to onKeyUp.
        if (event.getRepeatCount() == 0) {
            return event.getAction() == KeyEvent.ACTION_DOWN ? this.onKeyDown(event.getKeyCode(), event) : this.onKeyUp(event.getKeyCode(), event);
        } else {
            return false;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        AILog.d(TAG, "onKeyDown with: keyCode = " + keyCode + ", event = " + event);
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        AILog.d(TAG,"onKeyUp with: keyCode = " + keyCode + ", event = " + event);
        // A first, non-repeated Back or Home key-up closes every window and stops the interaction
        // through rootBack. All other keys go to the superclass. For example, Back with repeat
        // count 0 goes to rootBack, while Back with repeat count 1 goes to super.
        return (keyCode != KeyEvent.KEYCODE_BACK && keyCode != KeyEvent.KEYCODE_HOME || event.getRepeatCount() != 0) ? super.onKeyUp(keyCode, event) : this.rootBack();
    }

    private boolean rootBack() {// 返回键隐藏界面
        ViewManager.getInstance().dismissAllWindow();
        AiLitContext.getSpeechManager().stopInteraction("LyraWindowMainView#onKeyDown");
        // Returning false reports the key as not consumed, even though the windows have already
        // been dismissed.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        AILog.d(TAG,"onTouchEvent");
        // Touches outside the dialog area are never consumed here. The dialog area consumes its
        // own touches through its listener in initView.
        return false;
    }

    /**
     * Both conditions must hold: the wrapper's showing flag, set by jumpToPromptIndex and cleared
     * in onStop, and the main area being VISIBLE. The mic and interaction callbacks depend on this
     * check.
     */
    private boolean isMainBlockLayoutShow(){
        return isShowing() && mDialogMainRelativeLayout.getVisibility() == VISIBLE;
    }

    private boolean isMainFullBlockLayoutShow(){
        return isShowing() && mDialogMainFullRelativeLayout.getVisibility() == VISIBLE;
    }

    private boolean isMessageBlockLayoutShow(){
        return isShowing() && mDialogMessageRelativeLayout.getVisibility() == VISIBLE;
    }

    @Override
    public void attachInteractView(BaseDialogView interactView) {
        AILog.d(TAG,"attachInteractView");
        if(isMainBlockLayoutShow()){
            if (mInteractFrameLayout != null) {
                AILog.d(TAG,"attachInteractView do!");
                mDefaultInteractView.setVisibility(INVISIBLE);
                mInteractFrameLayout.addView(interactView);

            }
        } else {
            AILog.d(TAG,"attachInteractView MainBlock not show!");
        }
    }

    /**
     * Every mic callback follows the same pattern: ignored unless the main block area is showing,
     * and the mic view is rebuilt first if the old one was detached.
     */
    @Override
    public void startListening(){
        AILog.d(TAG,"startListening: isMainBlockLayoutShow: " + isMainBlockLayoutShow());
        if (isMainBlockLayoutShow()) {
            if(!hasMicAttach){
                AILog.d(TAG,"startListening add mic");
                attachMicView();
            }
            if (mMicAnimationView != null){
                mMicAnimationView.startListening();
            }
        }
    }

    @Override
    public void stopListening(){
        AILog.d(TAG,"stopListening: isMainBlockLayoutShow: " + isMainBlockLayoutShow());
        if (isMainBlockLayoutShow()) {
            if(!hasMicAttach){
                AILog.d(TAG,"stopListening add mic");
                attachMicView();
            }
            if (mMicAnimationView != null){
                mMicAnimationView.stopListening();
            }
        }
    }

    @Override
    public void startRecognition(){
        AILog.d(TAG,"startRecognition: isMainBlockLayoutShow: " + isMainBlockLayoutShow());
        if (isMainBlockLayoutShow()) {
            if(!hasMicAttach){
                AILog.d(TAG,"startRecognition add mic");
                attachMicView();
            }
            if (mMicAnimationView != null){
                mMicAnimationView.startRecognition();
            }
        }
    }

    @Override
    public void stopRecognition(){
        AILog.d(TAG,"stopRecognition: isMainBlockLayoutShow: " + isMainBlockLayoutShow());
        if (isMainBlockLayoutShow()) {
            if(!hasMicAttach){
                AILog.d(TAG,"stopRecognition add mic");
                attachMicView();
            }
            if (mMicAnimationView != null){
                mMicAnimationView.stopRecognition();
            }
        }
    }

    @Override
    public String getEventTag() {
        return null;
    }

    @Override
    public DialogType getType() {
        // The window reports the type of its current block, falling back to WINDOW when no block
        // is set.
        if(mBlockView != null){
            return mBlockView.getType();
        }
        return DialogType.WINDOW;
    }

    @Override
    protected void onDetachedFromWindow() {
        AILog.d(TAG,"onDetachedFromWindow createUtc=" + createUtc);
        super.onDetachedFromWindow();
        // Detaching ends this instance's lifetime; a later attach starts again through preInit.
        onDestroy();
    }

    @Override
    public void onDestroy() {
        // This removes the inflated layout from the wrapper first. The container fields still
        // point at their own children, so the cleanup below works on the detached containers.
        removeAllViews();
        // The mic is released and dropped only if it was actually added to its container. Its
        // stored click listener is discarded as well, so a new listener must be set after
        // re-creation.
        if (mMicAnimationView != null && mMicFrameLayout.getChildCount() > 0) {
            mMicFrameLayout.removeAllViews();
            mMicAnimationView.release();
            mMicAnimationView.setOnClickListener(null);
            mMicClickListener = null;
            mMicAnimationView = null;
        }
        if(mInteractFrameLayout.getChildCount() > 0) {
            mInteractFrameLayout.removeAllViews();
        }
        if(mInteractBlockFrameLayout.getChildCount() > 0){
            mInteractBlockFrameLayout.removeAllViews();
            removeParentView(mInteractiveBlockView);
            mInteractiveBlockView = null;
        }
        if(mBlockFrameLayout.getChildCount() > 0){
            mBlockFrameLayout.removeAllViews();
            removeParentView(mBlockView);
            mBlockView = null;
        }
        if(mBackGroundFrameLayout.getChildCount() > 0){
            mBackGroundFrameLayout.removeAllViews();
            mBackGroundView = null;
        }
        // Resetting both flags without resizing is enough here because the layout is already
        // detached.
        mHasPackBlockView = false;
        mHasExpandBlockView = false;

        if (mAutoPromptViewBuilder != null) {
            ViewManager.getInstance().removePromptChangeListener(mAutoPromptViewBuilder);
        }
    }

    @Override
    public ArrayList<Animator> animIn(int endX, int endY, Animator.AnimatorListener
            animatorListener) {
        ainmInList.clear();
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mDialogRelativeLayout.measure(w, h);
        int mDialogW = mDialogRelativeLayout.getMeasuredWidth();
        float animTransX = endX + mDialogW - mScreenWidth;

        mDialogRelativeLayout.setPivotY(endY);
        if(endX + mDialogW > mScreenWidth) {
            mDialogRelativeLayout.setPivotX(endX + mDialogW - mScreenWidth);
        } else {
            AILog.d(TAG, "mDialogW=" + mDialogW + ",endX=" + endX + ",endY=" + endY + ",animTransX=" + animTransX);
            ObjectAnimator transXAnimator = ObjectAnimator.ofFloat(mDialogRelativeLayout, TRANSLATION_X,
                    0, animTransX);
            ainmInList.add(transXAnimator);
        }

        // Scaling from 1 to 0 on both axes collapses the dialog around the pivot set above.
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mDialogRelativeLayout, SCALE_X,
                1, 0);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mDialogRelativeLayout, SCALE_Y,
                1, 0);
        ainmInList.add(scaleXAnimator);
        ainmInList.add(scaleYAnimator);
        return ainmInList;
    }

    @Override
    public ArrayList<Animator> animOut(int startX, int startY, Animator.AnimatorListener
            animatorListener) {
        ainmOutList.clear();
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        mDialogRelativeLayout.measure(w, h);
        int mDialogW = mDialogRelativeLayout.getMeasuredWidth();
        int mDialogH = mDialogRelativeLayout.getMeasuredHeight();

        float animTransX = startX + mDialogW - mScreenWidth;

        mDialogRelativeLayout.setPivotY(startY);
        if(startX + mDialogW > mScreenWidth) {
            mDialogRelativeLayout.setPivotX(startX + mDialogW - mScreenWidth);
        } else {
            ObjectAnimator transXAnimator = ObjectAnimator.ofFloat(mDialogRelativeLayout, TRANSLATION_X,
                    animTransX, 0);
            ainmOutList.add(transXAnimator);
        }

        AILog.d(TAG, "mDialogW=" + mDialogW + ",mDialogH=" + mDialogH  + ",startX=" + startX + ",startY=" + startY + ",animTransX=" + animTransX);
        // One dimension is used for both width and height, so the animation starts from a square
        // shape.
        final float  iniHeight = mContext.getResources().getDimension(R.dimen.hei_p16);
        final float iniWidth = iniHeight;
        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(mDialogRelativeLayout, SCALE_X,
                iniWidth/mDialogW, 1);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(mDialogRelativeLayout, SCALE_Y,
                iniHeight/mDialogH, 1);

        scaleXAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(mDialogRelativeLayout.getBackground() instanceof GradientDrawable){
                    GradientDrawable drawable = (GradientDrawable) mDialogRelativeLayout.getBackground();
                    final float scale = (Float) animation.getAnimatedValue();
                    // The corner radius is tied to the X scale; for example, a 32px start size at
                    // scale 0.5 gives 16 * 0.5 = 8.
                    float radios = (iniWidth/2f) * (1 - scale);
                    if(!(radios <= iniWidth / 2f)) {
                        AILog.d(TAG,"onAnimationUpdate scale=" + scale +",radios=" + radios);
                        drawable.setCornerRadius(radios);
                        mDialogRelativeLayout.setBackground(drawable);
                    }
                }
            }
        });

        ainmOutList.add(scaleXAnimator);
        ainmOutList.add(scaleYAnimator);

        return ainmOutList;
    }

    /**
     * Shrinks the dialog to the hei_p20 height and hides the block container. It does nothing if
     * the dialog already has that height, which keeps a second call from overwriting the recorded
     * original height with the packed one. The doAnim argument has no effect: packing is always
     * immediate.
     */
    public void packBlockView(boolean doAnim, boolean toRemoveBackView) {
        int toHeight = mContext.getResources().getDimensionPixelSize(R.dimen.hei_p20);
        if(mDialogRelativeLayout.getHeight() != toHeight) {
            mPackOriginHeight = mDialogRelativeLayout.getHeight();
            AILog.d(TAG,"packBlockView origHeight=" + mPackOriginHeight + ",toHeight=" + toHeight + ",doAnim=" + doAnim);

            // The background is removed only when asked, and only that case also shrinks the
            // window, so a pack without removal keeps the window size.
            if(toRemoveBackView && mBackGroundFrameLayout.getChildCount() > 0){
                mBackGroundFrameLayout.removeAllViews();
                mBackGroundView = null;
            }

            ViewGroup.LayoutParams layoutParams = mDialogRelativeLayout.getLayoutParams();
            layoutParams.height = toHeight;
            mDialogRelativeLayout.setLayoutParams(layoutParams);

            mBlockFrameLayout.setVisibility(View.GONE);

            mHasPackBlockView = true;

            if(toRemoveBackView) {
                updatePackLayoutParams();
            }

        }
    }

    /**
     * Restores the height recorded by packBlockView, either at once or with an accelerating
     * animation. In the animated case the packed flag and window params are reset only when the
     * animation ends. It exits early when nothing is packed or no original height was recorded. If
     * the current height already equals the recorded one, nothing changes, including the packed
     * flag.
     */
    public void unPackBlockView(boolean doAnim) {
        if(!mHasPackBlockView) {
            AILog.d(TAG,"has not pack!");
            return;
        }

        if(isDoPackAnim) {
            AILog.d(TAG,"is do pack anim!");
            return;
        }

        if(mPackOriginHeight == 0) {
            AILog.d(TAG,"pack init return!");
            return;
        }
        int fromHeight = mDialogRelativeLayout.getHeight();
        if(fromHeight != mPackOriginHeight){
            final int toHeight = mPackOriginHeight;
            AILog.d(TAG,"unPackBlockView origHeight=" + mPackOriginHeight + ",toHeight=" +toHeight);
            if(doAnim) {
                // The block container is shown before the animation starts, so content appears as
                // the dialog grows.
                mBlockFrameLayout.setVisibility(View.VISIBLE);
                ValueAnimator animator = ValueAnimator.ofInt(fromHeight, toHeight);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = mDialogRelativeLayout.getLayoutParams();
                        layoutParams.height = value;
                        mDialogRelativeLayout.setLayoutParams(layoutParams);
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mHasPackBlockView = false;
                        // The window is restored to its default params only after the dialog
                        // reaches full height.
                        updateUnPackLayoutParams();
                    }
                });
                animator.setInterpolator(new AccelerateInterpolator());
                animator.start();
            } else {
                mBlockFrameLayout.setVisibility(View.VISIBLE);
                ViewGroup.LayoutParams layoutParams = mDialogRelativeLayout.getLayoutParams();
                layoutParams.height = toHeight;
                mDialogRelativeLayout.setLayoutParams(layoutParams);

                mHasPackBlockView = false;

                updateUnPackLayoutParams();
            }
        }
    }

    /**
     * Edits the shared main-window params from AIWindowManagerImpl in place and applies them to
     * this view's window. The height is the packed dialog height plus twice constant_16px; for
     * example, 80 + 2 * 16 = 112. The flags are assigned rather than OR-ed, so any other flags set
     * earlier are dropped.
     */
    private void updatePackLayoutParams(){
        AILog.d(TAG,"updatePackLayoutParams");
        WindowManager.LayoutParams lp = AIWindowManagerImpl.getInstance().getMainWindowLayoutParams();
        lp.width = mContext.getResources().getDimensionPixelSize(R.dimen.auto_window_main_default_width);
        lp.height = mContext.getResources().getDimensionPixelSize(R.dimen.hei_p20) + 2 * mContext.getResources().getDimensionPixelSize(R.dimen.constant_16px);
        lp.flags = WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_FULLSCREEN
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        AIWindowManagerImpl.getInstance().getWindowManager().updateViewLayout(this, lp);
    }

    /**
     * Unpacking and collapsing both end here: fresh main-window params are built and passed to
     * AIWindowManagerImpl, rather than the values that pack or expand changed being restored one
     * by one.
     */
    private void updateUnPackLayoutParams(){
        AILog.d(TAG, "updateUnPackLayoutParams");
        WindowManager.LayoutParams lp = AIWindowManagerImpl.getInstance().newMainWindowLayoutParams();
        AIWindowManagerImpl.getInstance().setMainWindowLayoutParams(lp);
    }

    /**
     * Widens the dialog to the screen width minus the right margin on both sides; for example,
     * 1920 - 2 * 24 = 1872. The window width is set to the same value. The original width is
     * recorded only when it differs from the target, so repeated calls keep the first width. The
     * background layer is cleared, and doAnim is ignored.
     */
    public void expandDialogView(boolean doAnim) {
        int rightMargin = ((RelativeLayout.LayoutParams)mDialogRelativeLayout.getLayoutParams()).rightMargin;
        final int toWidth = mScreenWidth - (rightMargin * 2);
        if(mDialogRelativeLayout.getWidth() != toWidth) {
            mExpandOriginWidth = mDialogRelativeLayout.getWidth();
            AILog.d(TAG,"expandDialogView origWidth=" + mExpandOriginWidth + ",toWidth=" + toWidth + ",doAnim=" + doAnim);

            if( mBackGroundFrameLayout.getChildCount() > 0){
                mBackGroundFrameLayout.removeAllViews();
                mBackGroundView = null;
            }

            ViewGroup.LayoutParams layoutParams = mDialogRelativeLayout.getLayoutParams();
            layoutParams.width = toWidth;
            mDialogRelativeLayout.setLayoutParams(layoutParams);

            mHasExpandBlockView = true;

            WindowManager.LayoutParams lp = AIWindowManagerImpl.getInstance().getMainWindowLayoutParams();
            lp.width = toWidth;
            AIWindowManagerImpl.getInstance().getWindowManager().updateViewLayout(this, lp);

            // After a 100 ms delay on this view's handler, the current block is told to resume,
            // giving the resized window time to lay out first. If the block changed during that
            // time, the newer block gets the call.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if(mBlockView != null){
                        mBlockView.onResume();
                    }

                }
            },100);
        }
    }

    /**
     * Restores the width recorded by expandDialogView, immediately or animated, then resets the
     * window params. The starting width is recomputed from the screen and margins, not read from
     * the view. If that value equals the recorded width, nothing changes and the expanded flag
     * stays set.
     */
    public void collapseDialogView(boolean doAnim) {
        if(!mHasExpandBlockView) {
            AILog.d(TAG,"has not expand!");
            return;
        }

        if(isDoExpandAnim) {
            AILog.d(TAG,"is do expand anim!");
            return;
        }

        int rightMargin = ((RelativeLayout.LayoutParams)mDialogRelativeLayout.getLayoutParams()).rightMargin;
        int fromWidth = mScreenWidth - (rightMargin * 2);
        if(fromWidth != mExpandOriginWidth){
            final int toWidth = mExpandOriginWidth;
            AILog.d(TAG,"collapseDialogView fromWidth=" + fromWidth + ",toWidth=" +toWidth + ",doAnim=" + doAnim);
            if(doAnim) {
                ValueAnimator animator = ValueAnimator.ofInt(fromWidth,toWidth);
                animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        int value = (int) animation.getAnimatedValue();
                        ViewGroup.LayoutParams layoutParams = mDialogRelativeLayout.getLayoutParams();
                        layoutParams.width = value;
                        mDialogRelativeLayout.setLayoutParams(layoutParams);
                    }
                });
                animator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        mHasExpandBlockView = false;
                        updateUnPackLayoutParams();
                    }
                });
                animator.setInterpolator(new AccelerateInterpolator());
                animator.start();
            } else {
                ViewGroup.LayoutParams layoutParams = mDialogRelativeLayout.getLayoutParams();
                layoutParams.width = toWidth;
                mDialogRelativeLayout.setLayoutParams(layoutParams);

                mHasExpandBlockView = false;
                updateUnPackLayoutParams();
            }
        }
    }

    /**
     * Tells callers whether a block background is currently shown behind the dialog.
     */
    public boolean hasBackGroundView() {
        return mBackGroundFrameLayout != null && mBackGroundFrameLayout.getChildCount() > 0;
    }

    /**
     * Resets the window for its next showing without detaching it. The default mic image comes
     * back, the background is dropped, the showing flag is cleared, the size is restored without
     * animation, and the interactive block is removed.
     */
    @Override
    public void onStop() {
        AILog.d(TAG, "onStop");
        mDefaultMicView.setVisibility(VISIBLE);
        if (mBackGroundFrameLayout != null && mBackGroundFrameLayout.getChildCount() > 0) {
            mBackGroundFrameLayout.removeAllViews();
            mBackGroundView = null;
        }

        // Cleared before the resets below. From here on the is...LayoutShow checks report false,
        // so mic and remove calls made during shutdown are ignored.
        setIsShowing(false);

        unPackBlockView(false);
        collapseDialogView(false);
        removeInteractiveBlock();

        if (mAutoPromptViewBuilder != null) {
            // The prompt builder stops receiving prompt changes, but its view stays in the prompt
            // container. Only a new attach, through preInit, registers a new builder.
            ViewManager.getInstance().removePromptChangeListener(mAutoPromptViewBuilder);
        }
    }
}
