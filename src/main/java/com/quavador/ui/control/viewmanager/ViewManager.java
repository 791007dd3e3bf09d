/*
 * A lazily created singleton that routes dialog display through two collaborators. A pluggable
 * IWindowManager actually shows, hides and dismisses views, and the WindowServiceProvider
 * singleton grants show and dismiss permission per DialogType and tracks show state. init(context)
 * or initWindowManager(wm, context) must run to set the context and initialise the provider.
 * Without a window manager, most operations do nothing or return false. The class also keeps a
 * home-page flag, a saved dismiss delay that dismissWindow() consumes, and the single INTERACTIVE
 * wrapper.
 */
package com.quavador.ui.control.viewmanager;

import android.content.Context;
import android.os.Message;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ui.control.viewmanager.activity.IActivityManager;
import com.quavador.ui.control.viewmanager.internal.IWindowServiceCommunicate;
import com.quavador.ui.control.viewmanager.internal.service.provider.WindowServiceProvider;
import com.quavador.ui.control.viewmanager.prompt.IPromptChangeListener;
import com.quavador.ui.control.viewmanager.prompt.PromptItem;
import com.quavador.ui.control.viewmanager.window.IWindowManager;

/**
 * 基于Dialog(对话框)管理
 * view层级定义在{@link DialogPriority}
 * 对应视图{@link BaseDialogView}
 **/
public class ViewManager implements IWindowServiceCommunicate {

    private static final String TAG = ViewManager.class.getSimpleName();
    private static ViewManager mInstance;
    private Context mContext;
    /**
     * Null until initWindowManager runs; nearly every public method checks it and quietly does
     * nothing when it is null.
     */
    private IWindowManager iWindowManager;
    private IActivityManager iActivityManager;
    /**
     * While true, the start and stop calls for listening and recognition are dropped; setting it
     * true also dismisses every window.
     */
    private boolean isHomePage = false;

    /**
     * Holds only a wrapper of type INTERACTIVE; each accepted addViewWrapper call replaces it.
     */
    private IBaseDialogWrapper interactiveWrapper;

    /**
     * Only stored and returned here; nothing else in this class reads it.
     */
    private boolean isUIAutoDisappear = true;

    /**
     * A delay saved by setWindowDelayDismiss(delay, true); dismissWindow() passes it to the window
     * manager and then resets it to 0.
     */
    private long mDelayDismiss = 0L;

    /**
     * Synchronized on the class, so concurrent first calls create only one instance.
     */
    public static synchronized ViewManager getInstance() {
        if (mInstance == null) {
            mInstance = new ViewManager();
        }
        return mInstance;
    }

    public void setActivityManager(IActivityManager activityManager) {
        this.iActivityManager = activityManager;
    }

    /**
     * 初始化View管理，需要主动调用，否则无法进行工作流。
     *
     * @param context
     */
    public void init(Context context) {
        mContext = context;
        // The provider must be initialised before requestShowAuth, requestDismissAuth and
        // syncShowState can work.
        WindowServiceProvider.getInstance().init(context);
    }

    public void initWindowManager(IWindowManager wm) {
        this.iWindowManager = wm;
        // This overload does not initialise WindowServiceProvider, so init(context) is still
        // needed. Passing null clears the manager, and show and hide then return false.
        if (wm != null) wm.init();
    }

    /**
     * 初始化View管理，需要主动调用，否则无法进行工作流。
     * @param windowManager
     * @param context
     */
    public void initWindowManager(IWindowManager windowManager, Context context) {
        this.iWindowManager = windowManager;
        this.mContext = context;
        WindowServiceProvider.getInstance().init(context);
        if (windowManager != null) windowManager.init();
    }


    /**
     * Add view wrapper to the view controller
     * only wrappers of type {@link DialogType#INTERACTIVE} are accepted
     **/

    public boolean addViewWrapper(IBaseDialogWrapper wrapper) {
        AILog.d(TAG, "addViewWrapper with: wrapper = " + wrapper);
        if (wrapper == null) return false;
        // Any other type is rejected and leaves the current interactive wrapper unchanged.
        if (wrapper.getType() == DialogType.INTERACTIVE) {
            this.interactiveWrapper = wrapper;
            return true;
        }
        return false;
    }

    /**
     * 显示某视图
     *
     * @param view 待显示的view
     * @param isDisplayImmediately 是否立刻显示
     * @return true:显示成功；false:显示失败
     */
    public boolean showView(BaseDialogView view, boolean isDisplayImmediately) {
        if (view == null) return false;
        AILog.d(TAG, "showView with: view = " + view + ", isDisplayImmediately = " + isDisplayImmediately);
        // With no window manager, the method returns false without asking for permission.
        if (iWindowManager != null) {
            // Permission is asked per DialogType; a refusal returns false and nothing is shown.
            boolean showAuth = WindowServiceProvider.getInstance().requestShowAuth(view.getType());
            AILog.d(TAG, "showView showAuth=" + showAuth);
            if (showAuth) {
                iWindowManager.showView(view, isDisplayImmediately);

                // Only an immediate show records the type as shown and closes other windows; a
                // deferred show leaves the provider's state unchanged.
                if (isDisplayImmediately) {
                    WindowServiceProvider.getInstance().syncShowState(view.getType(), true);
                    WindowServiceProvider.getInstance().dismissOtherWindow();
                }

                // True means permission was granted and the window manager was asked to show the
                // view; the window manager's own result is not consulted.
                return true;
            }
        }

        return false;
    }

    /**
     *  显示某视图
     *
     * @param view 待显示的view
     * @return true:显示成功；false:显示失败
     */
    public boolean showView(BaseDialogView view) {
        // Shorthand for an immediate show, which also syncs state and closes other windows.
        return showView(view, true);
    }


    /**
     * 向ViewManager请求显示组件
     * 开发者可在auth通过后调用{@link #showView(BaseDialogView)}方法进行显示
     * @param type  组件显示类型
     * @return      true: 获取授权，可显示 false: 拒绝授权，不可显示
     */
    public boolean requestShowAuth(DialogType type) {
        return WindowServiceProvider.getInstance().requestShowAuth(type);
    }

    /**
     * 向ViewManager请求显示组件
     * 开发者可在auth通过后调用{@link #showView(BaseDialogView)}方法进行显示
     * @param type          组件显示类型
     * @param customPriority 自定义优先级
     * @return              true: 获取授权，可显示 false: 拒绝授权，不可显示
     */
    public boolean requestShowAuth(DialogType type, int customPriority) {
        return WindowServiceProvider.getInstance().requestShowAuth(type, customPriority);
    }

    /**
     * 向ViewManager同步显示状态
     * 开发者不必在{@link #showView(BaseDialogView)}或是{@link #hideView(BaseDialogView)}方法后调用此方法
     * @param type  组件显示类型
     * @param show  true: 显示 false: 隐藏
     * @return      true: 同步成功 false: 同步失败
     */
    public boolean syncShowState(DialogType type, boolean show) {
        return WindowServiceProvider.getInstance().syncShowState(type, show);
    }

    /**
     * 关闭某视图
     *
     * @param view 待关闭的view
     * @return true:关闭成功；false:关闭失败
     */
    public boolean hideView(BaseDialogView view) {
        if (view == null) return false;
        AILog.d(TAG, "hideView: " + view);
        if (iWindowManager != null) {
            // Dismiss permission is asked per DialogType; a refusal returns false and the view
            // stays shown.
            if (WindowServiceProvider.getInstance().requestDismissAuth(view.getType())) {
                boolean ret = iWindowManager.hideView(view);
                // The type is recorded as hidden whatever the window manager returns; the method
                // returns the window manager's result.
                WindowServiceProvider.getInstance().syncShowState(view.getType(), false);
                // Hiding an INTERACTIVE view also destroys the registered interactive wrapper's
                // view, so getInteractiveView depends on what that wrapper does after destroyView.
                if (view.getType() == DialogType.INTERACTIVE && interactiveWrapper != null) {
                    interactiveWrapper.destroyView();
                }
                return ret;
            }

        }
        return false;
    }

    /**
     * 在指定时间后回收所有已显示的View
     *
     * @param interval
     */
    public void dismissWindow(long interval) {
        AILog.d(TAG, "dismissWindow: " + interval);
        if (iWindowManager != null) {
            iWindowManager.dismissWindow(interval);
        }
    }

    /**
     * 按当前设置的延时回收所有已显示的View，并重置延时
     */
    public void dismissWindow() {
        AILog.d(TAG, "dismissWindow delay=" + mDelayDismiss);
        // For example, after setWindowDelayDismiss(3000, true), this call dismisses with 3000 and
        // resets the delay, so the next call uses 0.
        dismissWindow(mDelayDismiss);
        mDelayDismiss = 0L;
    }

    public long getCurDelayDismiss() {
        AILog.d(TAG, "getCurDelayDismiss delay=" + mDelayDismiss);
        return mDelayDismiss;
    }

    /**
     * 显示InteractView到WindowManager窗口
     *
     * @param interactView
     */
    public void attachInteractView(BaseDialogView interactView) {
        AILog.d(TAG, "attachInteractView: ");
        // The view goes to the window manager unchecked, with no permission request or state sync
        // as in showView.
        if (iWindowManager != null) iWindowManager.attachInteractView(interactView);
    }


    /**
     * 关闭所有View
     */
    public void dismissAllWindow() {
        AILog.d(TAG, "dismissWindow: ");
        if (iWindowManager != null) iWindowManager.dismissAllWindow();
    }

    /**
     * 主动触发服务内部其他组件销毁操作
     */
    public void dismissOtherWindow() {
        WindowServiceProvider.getInstance().dismissOtherWindow();
    }

    /**
     * 销毁当前服务层级中的stable组件
     */
    public void dismissStableWindow() {
        WindowServiceProvider.getInstance().dismissStableWindow();
    }

    /**
     * mainPage 接管
     *
     * @return
     */
    public boolean isHomePage() {
        AILog.d(TAG, "isHomePage isHomePage: " + isHomePage);
        return isHomePage;
    }

    public void setHomePage(boolean homePage) {
        AILog.d(TAG, "setHomePage isHomePage: " + homePage);
        isHomePage = homePage;
        // Turning the flag off restores nothing; windows dismissed here stay dismissed.
        if (isHomePage)  {
            dismissAllWindow();
        }
    }

    /**
     * 检验是否需要执行ui操作
     *
     * @param view 当前ui样式
     * @return true， 拦截;false 不拦截
     */

    private boolean checkViewType(BaseDialogView view) {
        // Returns true only on the home page and only for INSTANT, BANNER, INTERACTIVE or TIPS;
        // for example, a BANNER off the home page gives false.
        if (isHomePage && (
                view.getType() == DialogType.INSTANT || view.getType() == DialogType.BANNER
                        || view.getType() == DialogType.INTERACTIVE || view.getType() == DialogType.TIPS)) {
            AILog.d(TAG, "checkViewType=true");
            return true;
        } else {
            AILog.d(TAG, "checkViewType=false");
            return false;
        }
    }

    public BaseDialogView getInteractiveView() {
        AILog.d(TAG, "getInteractiveView:\n" + interactiveWrapper +"\n");
        // Asks the wrapper for its view on each call; null when no INTERACTIVE wrapper is
        // registered.
        return interactiveWrapper != null ? interactiveWrapper.getView() : null;
    }

    public void setInteractiveViewVisibility(int visibility) {
        AILog.d(TAG, "setInteractiveViewVisibility with: visibility = " + visibility);
        if (iWindowManager != null) {
            iWindowManager.setInteractiveViewVisibility(visibility);
        } else {
            AILog.w(TAG, "setInteractiveViewVisibility: iWindowManager is null");
        }
    }

    /**
     * 非主页时通知窗口开始监听
     */
    public void startListening() {
        // On the home page the request is dropped silently, with no log.
        if (!isHomePage) {
            if (iWindowManager != null) {
                iWindowManager.startListening();
            }
        }
    }

    /**
     * 非主页时通知窗口停止监听
     */
    public void stopListening() {
        if (!isHomePage) {
            if (iWindowManager != null) iWindowManager.stopListening();
        }
    }

    /**
     * 非主页时通知窗口开始识别
     */
    public void startRecognition() {
        if (!isHomePage) {
            if (iWindowManager != null) {
                iWindowManager.startRecognition();
            }
        }
    }

    public void stopRecognition() {
        if (!isHomePage) {
            if (iWindowManager != null) {
                iWindowManager.stopRecognition();
            }
        }
    }

    public boolean isUIAutoDisappear() {
        return isUIAutoDisappear;
    }

    public void setUIAutoDisappear(boolean UIAutoDisappear) {
        isUIAutoDisappear = UIAutoDisappear;
    }


    public void addPromptItem(PromptItem item) {
        if (iWindowManager != null) {
            iWindowManager.addPromptItem(item);
        }
    }

    public void removePromptItem(PromptItem item) {
        if (iWindowManager != null) {
            iWindowManager.removePromptItem(item);
        }
    }

    public void jumpToPromptIndex(String sourceTag) {
        AILog.d(TAG, "jumpToPromptIndex sourceTag = " + sourceTag);
        if (iWindowManager != null) {
            iWindowManager.jumpToPromptIndex(sourceTag);
        }
    }

    public void addPromptChangeListener(IPromptChangeListener listener) {
        AILog.d(TAG, "addPromptChangeListener");
        if (iWindowManager != null) {
            iWindowManager.addPromptChangeListener(listener);
        }
    }

    public void removePromptChangeListener(IPromptChangeListener listener) {
        AILog.d(TAG, "removePromptChangeListener");
        if (iWindowManager != null) {
            iWindowManager.removePromptChangeListener(listener);
        }
    }


    @Override
    public boolean handleWindowMessage(Message message) {
        // Returns false when no window manager is set, which callers cannot tell apart from an
        // unhandled message.
        return iWindowManager != null ? iWindowManager.handleWindowMessage(message) : false;
    }

    /**
     * 刷新窗口
     */
    public void refreshWindow() {
        if (iWindowManager != null) iWindowManager.refreshWindow();
    }


    /**
     * @param delayDismiss 延时时长
     * @param setOrUpdate  true: 保存延时；false: 直接更新窗口延时
     */
    public void setWindowDelayDismiss(long delayDismiss, boolean setOrUpdate) {
        AILog.d(TAG, "setWindowDelayDismiss delayDismiss=" + delayDismiss + ",setOrUpdate=" + setOrUpdate);
        // With true, the delay is saved for the next dismissWindow(); with false, it goes straight
        // to the window manager and the saved value is left unchanged.
        if (setOrUpdate) {
            mDelayDismiss = delayDismiss;
        } else {
            if (iWindowManager != null) iWindowManager.setWindowDelayDismiss(delayDismiss);
        }
    }

    public IWindowAppearanceManager getWindowAppearanceManager() {
        // A fresh empty manager is returned on each call. Otherwise the window manager itself is
        // returned, since IWindowManager is assignable to IWindowAppearanceManager.
        if (iWindowManager == null) {
            AILog.d(TAG, "getWindowAppearanceManager empty return default!");
            return new EmptyWindowAppearanceManager();
        } else {
            return iWindowManager;
        }
    }

    /**
     * 获取上下文
     * @return
     */
    public Context getContext() {
        // Null until init(context) or initWindowManager(wm, context) has run.
        return mContext;
    }
}
