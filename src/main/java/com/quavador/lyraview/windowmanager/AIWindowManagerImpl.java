/*
 * Routes each dialog view to a container window chosen by its DialogType. A container is built and
 * added on first need, and removed once it holds nothing or is dismissed. mShownViews records
 * which container holds each shown view, so hideView and container removal stop exactly the right
 * views. Microphone, prompt and block operations forward to the main container and do nothing, or
 * return false, while it is absent. A floating mini window is added directly in init and is left
 * in place by every dismiss method. Delayed dismissal is a single runnable on the main-thread
 * handler, and mDismissPending records whether it is scheduled.
 */
package com.quavador.lyraview.windowmanager;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.quavador.integrate.api.AiLitContext;
import com.quavador.lyra.ailog.AILog;
import com.quavador.lyraview.windowmanager.prompt.PromptItemNode;
import com.quavador.lyraview.windowmanager.prompt.TipsHelper;
import com.quavador.lyraview.windowmanager.view.AutoWindowMainView;
import com.quavador.lyraview.windowmanager.view.AutoWindowMessageView;
import com.quavador.lyraview.windowmanager.view.AutoWindowMiniView;
import com.quavador.lyraview.windowmanager.view.AutoWindowPhoneView;
import com.quavador.lyraview.windowmanager.view.AutoWindowPreloadView;
import com.quavador.lyraview.windowmanager.view.AutoWindowTipsView;
import com.quavador.lyraview.windowmanager.view.custom.NoDoubleClickListener;
import com.quavador.ui.control.viewmanager.BaseDialogView;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.ui.control.viewmanager.prompt.IPromptChangeListener;
import com.quavador.ui.control.viewmanager.prompt.PromptItem;
import com.quavador.ui.control.viewmanager.prompt.PromptType;
import com.quavador.ui.control.viewmanager.window.AbsWindowManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * 视图进程的窗口管理：按DialogType把视图放进对应的容器窗口(主窗口、提示、消息、电话、预加载)，
 * 并管理悬浮小窗口、场景提示、麦克风动画与延时消失。
 * Containers are single-use: a removed container is dropped and a new one is built for the next view.
 */
public class AIWindowManagerImpl extends AbsWindowManager {

    private static final String TAG = AIWindowManagerImpl.class.getSimpleName();
    /**
     * Set only by initInstance; getInstance returns null until then.
     */
    private static AIWindowManagerImpl sInstance;

    /**
     * Posts to the main looper, so delayed dismissals run on the thread that owns the windows.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Prompts are kept in two places. The map holds at most one item per PromptType: adding a
     * second item of a type replaces the first there, while the node receives both.
     */
    private final PromptItemNode mScenePromptNode = new PromptItemNode();
    private final Map<PromptType, PromptItem> mScenePromptMap = new HashMap<>();
    /**
     * addPromptChangeListener keeps duplicates and nulls out.
     */
    private final List<IPromptChangeListener> mPromptChangeListeners = new ArrayList<>();
    /**
     * shown view -> the container window holding it
     */
    private final Map<BaseDialogView, BaseDialogView> mShownViews = new IdentityHashMap<>();

    /**
     * Each container field is null whenever its window is not added: obtainXxx builds and adds it,
     * and removeFromWindow sets the field back to null.
     */
    private AutoWindowMainView mMainView;
    private AutoWindowTipsView mTipsView;
    private AutoWindowMessageView mMessageView;
    private AutoWindowPhoneView mPhoneView;
    private AutoWindowPreloadView mPreloadView;
    private AutoWindowMiniView mMiniView;
    /**
     * Replaced with fresh defaults whenever obtainMainView builds a main container, so params
     * stored while no main window exists do not carry over to a new one.
     */
    private WindowManager.LayoutParams mMainLayoutParams;
    /**
     * Updated in place as the mini window reports new positions, then reapplied.
     */
    private WindowManager.LayoutParams mMiniLayoutParams;

    /**
     * True only between a positive-duration dismissWindow and the runnable running or being
     * cancelled; setWindowDelayDismiss acts only while it is true.
     */
    private boolean mDismissPending = false;
    private final Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            AILog.d(TAG, "delay dismiss run");
            mDismissPending = false;
            dismissAllWindow();
        }
    };

    /**
     * Private: the one instance comes from initInstance.
     */
    private AIWindowManagerImpl(Context context) {
        super(context);
    }

    public static void initInstance(Context context) {
        // The application context keeps the singleton from holding an activity. Calling this again
        // builds a new manager, and windows added by the old one stay where they are.
        sInstance = new AIWindowManagerImpl(context.getApplicationContext());
    }

    public static AIWindowManagerImpl getInstance() {
        return sInstance;
    }

    /**
     * Each call builds and adds a new mini window.
     */
    @Override
    public void init() {
        AILog.d(TAG, "init");
        TipsHelper.getInstance().init(mContext);
        showMiniWindow();
    }

    private static WindowManager.LayoutParams newLayoutParams(int width, int height, int gravity, int flags) {
        // TYPE_APPLICATION_OVERLAY from Android 8 on, because apps may no longer use TYPE_PHONE
        // there. TRANSLUCENT lets transparent areas show what lies below.
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams(width, height,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                flags, PixelFormat.TRANSLUCENT);
        lp.gravity = gravity;
        return lp;
    }

    private void showMiniWindow() {
        mMiniView = new AutoWindowMiniView(mContext);
        // Top-left gravity makes x and y offsets from the top-left corner. FLAG_NOT_FOCUSABLE
        // leaves key input with whatever is below.
        mMiniLayoutParams = newLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.LEFT, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        mMiniLayoutParams.x = mMiniView.getWindowX();
        mMiniLayoutParams.y = mMiniView.getWindowY();
        mMiniView.setUpdateListener(new AutoWindowMiniView.IUpdateListener() {
            @Override
            public void onPosUpdate(int x, int y) {
                // The same params object is moved and reapplied, so the mini window follows each
                // reported position.
                mMiniLayoutParams.x = x;
                mMiniLayoutParams.y = y;
                updateViewLayout(mMiniView, mMiniLayoutParams);
            }
        });
        // 小窗口不经过守护进程的窗口服务，直接加到WindowManager
        try {
            // If adding fails, e.g. without overlay permission, the error is only printed and
            // mMiniView still refers to the unattached view.
            getWindowManager().addView(mMiniView, mMiniLayoutParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public WindowManager.LayoutParams newMainWindowLayoutParams() {
        // Returns a new object on each call: a full-screen window anchored top-right that does not
        // take input-method focus, and touches outside its bounds pass to windows behind it.
        return newLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.TOP | Gravity.RIGHT,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                        | WindowManager.LayoutParams.FLAG_FULLSCREEN
                        | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    public WindowManager.LayoutParams getMainWindowLayoutParams() {
        // Created lazily and then kept until it is replaced.
        if (mMainLayoutParams == null) {
            mMainLayoutParams = newMainWindowLayoutParams();
        }
        return mMainLayoutParams;
    }

    public void setMainWindowLayoutParams(WindowManager.LayoutParams lp) {
        // Stored even when no main window exists; if one exists it is applied at once.
        mMainLayoutParams = lp;
        if (mMainView != null) {
            updateViewLayout(mMainView, lp);
        }
    }

    public PromptItemNode getScenePromptNode() {
        return mScenePromptNode;
    }

    private AutoWindowMainView obtainMainView() {
        if (mMainView == null) {
            mMainView = new AutoWindowMainView(mContext);
            // A background click goes through ViewManager, so it takes the same path as other
            // callers of dismissAllWindow.
            mMainView.setBackGroundClickListener(new NoDoubleClickListener(0) {
                @Override
                public void onNoDoubleClick(View v) {
                    // 点击窗口外背景，与返回键相同：关闭窗口并结束交互
                    ViewManager.getInstance().dismissAllWindow();
                    // The tag string names the caller that ended the interaction.
                    AiLitContext.getSpeechManager().stopInteraction("AIWindowManagerImpl#onBackGroundClick");
                }
            });
            mMainLayoutParams = newMainWindowLayoutParams();
            addContainer(mMainView, mMainLayoutParams);
        }
        return mMainView;
    }

    private AutoWindowTipsView obtainTipsView() {
        if (mTipsView == null) {
            mTipsView = new AutoWindowTipsView(mContext);
            // Tips sit across the top and messages across the bottom, both full width and only as
            // tall as their content.
            addContainer(mTipsView, newLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL));
        }
        return mTipsView;
    }

    private AutoWindowMessageView obtainMessageView() {
        if (mMessageView == null) {
            mMessageView = new AutoWindowMessageView(mContext);
            addContainer(mMessageView, newLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM,
                    WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL));
        }
        return mMessageView;
    }

    private AutoWindowPhoneView obtainPhoneView() {
        if (mPhoneView == null) {
            mPhoneView = new AutoWindowPhoneView(mContext);
            // Flags 0 make the phone window focusable and touch-modal, unlike the other
            // containers.
            addContainer(mPhoneView, newLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT, Gravity.TOP, 0));
        }
        return mPhoneView;
    }

    private AutoWindowPreloadView obtainPreloadView() {
        if (mPreloadView == null) {
            mPreloadView = new AutoWindowPreloadView(mContext);
            // 预加载窗口：参与布局但不可见、不可触摸
            WindowManager.LayoutParams lp = newLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP,
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
            // Alpha 0 together with FLAG_NOT_TOUCHABLE keeps views laid out while nothing shows
            // and no touch reaches them.
            lp.alpha = 0f;
            addContainer(mPreloadView, lp);
        }
        return mPreloadView;
    }

    /**
     * The container is marked showing only after it has been handed to the window.
     */
    private void addContainer(BaseDialogView container, WindowManager.LayoutParams lp) {
        addToWindow(container, lp);
        container.setIsShowing(true);
    }

    private void removeContainer(BaseDialogView container) {
        // Null-safe, so the dismiss methods can pass containers that were never built.
        if (container == null) {
            return;
        }
        // Stops the container itself first; removeFromWindow then stops its views and clears its
        // field.
        container.onStop();
        container.setIsShowing(false);
        removeFromWindow(container);
    }

    /**
     * 移除容器窗口(也用于电话窗口按返回键自行移除)，容器中显示的视图一并停止
     */
    @Override
    public void removeFromWindow(BaseDialogView container) {
        super.removeFromWindow(container);
        // Iterates a copy, because stopView removes entries from mShownViews during the loop.
        for (BaseDialogView view : new ArrayList<>(mShownViews.keySet())) {
            if (mShownViews.get(view) == container) {
                stopView(view);
            }
        }
        // Clearing the field makes the next obtainXxx build a new container rather than reuse a
        // removed one.
        if (container == mMainView) mMainView = null;
        if (container == mTipsView) mTipsView = null;
        if (container == mMessageView) mMessageView = null;
        if (container == mPhoneView) mPhoneView = null;
        if (container == mPreloadView) mPreloadView = null;
    }

    private void stopView(BaseDialogView view) {
        // Removed from the map before its callbacks run, so a second stop finds no entry.
        mShownViews.remove(view);
        view.setIsShowing(false);
        view.onStop();
    }

    @Override
    public boolean showView(BaseDialogView view, boolean isDisplayImmediately) {
        if (view == null) {
            return false;
        }
        AILog.d(TAG, "showView type=" + view.getType() + ", view=" + view.getClass().getSimpleName());
        BaseDialogView container;
        switch (view.getType()) {
            case INTERACTIVE:
                container = obtainMainView();
                // Captured as a final local so the posted runnable still reaches this container
                // even if the field is later cleared.
                final AutoWindowMainView main = mMainView;
                main.jumpToPromptIndex(TAG + "#showView");
                if (!main.isAttachedToWindow()) {
                    // 麦克风动画在主窗口挂载后才创建：挂载后再回到提示页，使其显示并进入等待唤醒
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            main.jumpToPromptIndex(TAG + "#showView");
                        }
                    });
                }
                break;
            // Main-window types differ only in which block slot of the main container receives the
            // view.
            case DIALOG_FULL:
                container = obtainMainView();
                mMainView.addMainFullBlockView(view);
                break;
            case PHONE_DIALOG_MESSAGE:
                container = obtainMainView();
                mMainView.addMessageBlockView(view);
                break;
            case PHONE:
                container = obtainPhoneView();
                mPhoneView.addBlockView(view);
                break;
            // These types share the tips container, which can hold several views at once.
            case NAVI_TIPS:
            case NAVI_TIPS_FULL:
            case NAVI_NOTIFICATION:
            case TIPS:
            case BANNER:
            case PHONE_BLOCK:
                container = obtainTipsView();
                mTipsView.addTipsView(view);
                break;
            case NEWS:
            case WECHAT:
                container = obtainMessageView();
                mMessageView.addMessageView(view);
                break;
            case STABLE_PRE_LOAD:
                container = obtainPreloadView();
                mPreloadView.addPreloadView(view);
                break;
            default:
                container = obtainMainView();
                mMainView.addMainBlockView(view);
                break;
        }
        // Recorded only after placement; a view shown again overwrites its old entry.
        mShownViews.put(view, container);
        // Marked showing before onResume, so the view sees itself as showing when it resumes.
        view.setIsShowing(true);
        view.onResume();
        return true;
    }

    @Override
    public boolean hideView(BaseDialogView view) {
        if (view == null) {
            return false;
        }
        BaseDialogView container = mShownViews.get(view);
        AILog.d(TAG, "hideView type=" + view.getType() + ", container=" + container);
        if (container != null && container == mTipsView) {
            mTipsView.removeTipsView(view);
            if (mTipsView.getTipsViewCount() == 0) {
                removeContainer(mTipsView);
            }
        } else if (container != null && container == mMessageView) {
            mMessageView.removeMessageView(view);
            if (mMessageView.getMessageViewCount() == 0) {
                removeContainer(mMessageView);
            }
        } else if (container != null && container == mPreloadView) {
            mPreloadView.removePreloadView(view);
            // The preload container is counted by its own children, unlike the others' view
            // counts.
            if (mPreloadView.getChildCount() == 0) {
                removeContainer(mPreloadView);
            }
        } else if (container != null && view.getParent() != null) {
            // 主窗口/电话窗口只承载一个内容视图；已被新视图替换(无父布局)时窗口保留
            removeContainer(container);
        }
        // Removing the container may already have stopped this view through removeFromWindow; the
        // check keeps onStop from running twice.
        if (mShownViews.containsKey(view)) {
            stopView(view);
        }
        return true;
    }

    @Override
    public void dismissWindow(long duration) {
        AILog.d(TAG, "dismissWindow duration=" + duration);
        mHandler.removeCallbacks(mDismissRunnable);
        if (duration <= 0) {
            mDismissPending = false;
            dismissAllWindow();
        } else {
            mDismissPending = true;
            mHandler.postDelayed(mDismissRunnable, duration);
        }
    }

    /**
     * 更新正在进行的延时消失：delay<0 取消，否则从现在起按新的延时重新计时
     */
    @Override
    public void setWindowDelayDismiss(long delay) {
        // E.g. dismissWindow(5000), then setWindowDelayDismiss(4000) two seconds later, fires six
        // seconds after the first call; with delay 0 it runs on the next pass of the main loop.
        AILog.d(TAG, "setWindowDelayDismiss delay=" + delay + ",pending=" + mDismissPending);
        if (!mDismissPending) {
            return;
        }
        mHandler.removeCallbacks(mDismissRunnable);
        if (delay < 0) {
            mDismissPending = false;
        } else {
            mHandler.postDelayed(mDismissRunnable, delay);
        }
    }

    @Override
    public void dismissAllWindow() {
        AILog.d(TAG, "dismissAllWindow");
        // Cancels the timer, so a pending runnable cannot dismiss windows shown after this call.
        // The preload container and the mini window are not among those removed.
        mHandler.removeCallbacks(mDismissRunnable);
        mDismissPending = false;
        removeContainer(mMainView);
        removeContainer(mPhoneView);
        removeContainer(mTipsView);
        removeContainer(mMessageView);
    }

    /**
     * 移除稳态窗口(导航提示、电话阻塞提示、消息、预加载)
     */
    @Override
    public void dismissStableWindow() {
        // Leaves the main and phone windows and any pending dismiss timer untouched.
        AILog.d(TAG, "dismissStableWindow");
        removeContainer(mTipsView);
        removeContainer(mMessageView);
        removeContainer(mPreloadView);
    }

    @Override
    public void attachInteractView(BaseDialogView view) {
        // This and the following pass-throughs are dropped while no main container exists, so
        // calls made before a main-window view is shown have no effect.
        if (mMainView != null) mMainView.attachInteractView(view);
    }

    @Override
    public void startListening() {
        if (mMainView != null) mMainView.startListening();
    }

    @Override
    public void stopListening() {
        if (mMainView != null) mMainView.stopListening();
    }

    @Override
    public void startRecognition() {
        if (mMainView != null) mMainView.startRecognition();
    }

    @Override
    public void stopRecognition() {
        if (mMainView != null) mMainView.stopRecognition();
    }

    @Override
    public void setInteractiveViewVisibility(int visibility) {
        if (mMainView != null) mMainView.setInteractiveViewVisibility(visibility);
    }

    @Override
    public void refreshWindow() {
        // Reapplies the current main params, and creates defaults if none have been stored.
        if (mMainView != null) {
            mMainView.refreshView();
            updateViewLayout(mMainView, getMainWindowLayoutParams());
        }
    }

    @Override
    public Map<PromptType, PromptItem> getScenePromptMap() {
        // Returns the live map, so callers' changes alter this manager's state.
        return mScenePromptMap;
    }

    @Override
    public void addPromptItem(PromptItem item) {
        // Nulls are ignored; listeners are told only after both the node and the map are updated.
        if (item == null) return;
        mScenePromptNode.addPromptItem(item);
        mScenePromptMap.put(item.getType(), item);
        notifyPromptChanged();
    }

    @Override
    public void removePromptItem(PromptItem item) {
        if (item == null) return;
        mScenePromptNode.removePromptItem(item);
        // Removes the map entry for the type even if it holds a different item of that type.
        mScenePromptMap.remove(item.getType());
        notifyPromptChanged();
    }

    private void notifyPromptChanged() {
        // Iterates a copy, so a listener may add or remove listeners from inside its callback.
        for (IPromptChangeListener listener : new ArrayList<>(mPromptChangeListeners)) {
            listener.onPromptChanged();
        }
    }

    @Override
    public void jumpToPromptIndex(String tag) {
        if (mMainView != null) mMainView.jumpToPromptIndex(tag);
    }

    @Override
    public void addPromptChangeListener(IPromptChangeListener listener) {
        // Duplicates are found with equals, and nulls are skipped.
        if (listener != null && !mPromptChangeListeners.contains(listener)) {
            mPromptChangeListeners.add(listener);
        }
    }

    @Override
    public void removePromptChangeListener(IPromptChangeListener listener) {
        mPromptChangeListeners.remove(listener);
    }

    @Override
    public boolean packDialogBlockView() {
        // Same as passing false for isRemoveBackground.
        return packDialogBlockView(false);
    }

    @Override
    public boolean packDialogBlockView(boolean isRemoveBackground) {
        if (mMainView == null) return false;
        mMainView.packBlockView(true, isRemoveBackground);
        return true;
    }

    @Override
    public boolean unPackDialogBlockView() {
        if (mMainView == null) return false;
        mMainView.unPackBlockView(true);
        return true;
    }

    @Override
    public boolean expandDialogView() {
        // Returns true even when expansion is deferred until after layout.
        if (mMainView == null) return false;
        final AutoWindowMainView main = mMainView;
        if (main.isLaidOut()) {
            main.expandDialogView(true);
        } else {
            // 主窗口刚创建、尚未布局：布局后再展开，才能记下收起时要回到的宽度
            main.post(new Runnable() {
                @Override
                public void run() {
                    main.expandDialogView(true);
                }
            });
        }
        return true;
    }

    @Override
    public boolean collapseDialogView() {
        if (mMainView == null) return false;
        mMainView.collapseDialogView(true);
        return true;
    }

    @Override
    public boolean addInteractiveBlockView(BaseDialogView view) {
        // Returns false while no main container exists, so the caller learns the view was not
        // added.
        if (mMainView == null) return false;
        mMainView.addInteractiveBlockView(view);
        return true;
    }

    @Override
    public boolean addInteractiveBlockText(String text) {
        if (mMainView == null) return false;
        mMainView.addInteractiveBlockText(text);
        return true;
    }

    @Override
    public boolean removeInteractiveBlock() {
        if (mMainView == null) return false;
        mMainView.removeInteractiveBlock();
        return true;
    }
}
