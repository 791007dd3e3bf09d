package com.quavador.ipc.binder;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import com.quavador.ipc.callable.DelayCallable;
import com.quavador.ipc.strategy.UnpreparedInvokeStrategy;
import com.quavador.lyra.ailog.AILog;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 从 Binder 池获取并维护某个模块 Binder 的使用者基类。
 * 远程未就绪时按 {@link UnpreparedInvokeStrategy} 处理调用：直接返回空值、缓存到就绪后执行、或阻塞等待绑定。
 */
public abstract class AbstractMaintainableBinderUser {

    protected String tag;
    protected IBinder serviceBinder;
    protected AcquireResponse acquireResponse;
    protected CopyOnWriteArrayList<DelayCallable<?>> callableCopyOnWriteArrayList = new CopyOnWriteArrayList<>();
    private final UnpreparedInvokeStrategy unpreparedInvokeStrategy;

    public AbstractMaintainableBinderUser(UnpreparedInvokeStrategy strategy, String tag) {
        this.unpreparedInvokeStrategy = strategy;
        this.tag = tag;
        setServiceConnectedCallback();
    }

    protected abstract IInterface getIInterface();

    /**
     * @return 在 Binder 池中的模块名
     */
    protected abstract String getBindProtocolName();

    /**
     * 获得模块 Binder（{@link #acquireResponse}）后调用
     */
    protected abstract void onServerBinder();

    protected abstract boolean isBinderPoolAlive();

    protected abstract boolean lockBinderPool();

    protected abstract boolean bindService();

    protected void acquireBinder() {
        AbstractBinderPoolHolder holder = AbstractBinderPoolHolder.getHolder();
        acquireResponse = holder == null ? null : holder.acquireBinder(getBindProtocolName());
        AILog.d(tag, "acquireBinder: %s", acquireResponse);
        if (acquireResponse != null) {
            onServerBinder();
        }
    }

    protected boolean canInvokeRemoteCall() {
        return isBinderPoolAlive() && BinderDetector.isBinderAlive(getIInterface());
    }

    protected void setServiceConnectedCallback() {
    }

    protected void serverDied() {
        AILog.w(tag, "serverDied: %s", getBindProtocolName());
    }

    /**
     * 远程未就绪时，按策略尝试等待绑定。
     *
     * @return 等待后是否可以进行远程调用
     */
    protected boolean dealWithUnpreparedCase() {
        if (unpreparedInvokeStrategy.isBlock(isMainThread()) && lockBinderPool()) {
            acquireBinder();
            return canInvokeRemoteCall();
        }
        return false;
    }

    protected <T> T dealWithUnpreparedCase(DelayCallable<T> callable) {
        return dealWithUnpreparedCase(callable, false);
    }

    protected <T> T dealWithUnpreparedCase(DelayCallable<T> callable, boolean isSynchronousApi) {
        return dealWithUnpreparedCase(callable, isSynchronousApi, false);
    }

    /**
     * 远程未就绪时按策略处理一次调用。
     *
     * @param isSynchronousApi 调用方是否需要返回值
     * @param isInternalApi    SDK 内部调用（如注册监听），就绪时会由 registerCachedListener 重新执行，不缓存
     */
    protected <T> T dealWithUnpreparedCase(DelayCallable<T> callable, boolean isSynchronousApi, boolean isInternalApi) {
        boolean isMainThread = isMainThread();
        if (unpreparedInvokeStrategy.isDirectReturn(isMainThread, isSynchronousApi)) {
            AILog.i(tag, "dealWithUnpreparedCase: direct return %s", callable);
            return callable.getEmptyValue();
        }
        if (unpreparedInvokeStrategy.isQueueCache(isMainThread)) {
            if (!isInternalApi) {
                AILog.i(tag, "dealWithUnpreparedCase: queue %s", callable);
                callableCopyOnWriteArrayList.add(callable);
            }
            return callable.getEmptyValue();
        }
        if (unpreparedInvokeStrategy.isBlock(isMainThread) && lockBinderPool()) {
            acquireBinder();
            if (canInvokeRemoteCall()) {
                try {
                    return callable.call();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        AILog.w(tag, "dealWithUnpreparedCase: remote unavailable, %s dropped", callable);
        return callable.getEmptyValue();
    }

    private static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * 模块 Binder 死亡时通知使用者并重新绑定。
     */
    public class MaintainDeathRecipient implements IBinder.DeathRecipient {
        private final String tag;

        public MaintainDeathRecipient(String tag) {
            this.tag = tag;
        }

        @Override
        public void binderDied() {
            AILog.w(tag, "MaintainDeathRecipient#binderDied");
            serverDied();
            bindService();
        }
    }
}
