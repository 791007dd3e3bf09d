/*
 * Base class for managers that reach one remote module through the shared BinderPoolHolder
 * singleton. Creating an instance registers it with the holder, and the binder-pool checks for
 * liveness, waiting and binding all go through that holder. setServiceConnectedCallback adds a
 * ready listener to IntegrateContext. When readiness is reported, that listener acquires the
 * binder, calls registerCachedListener and then initializeWhenReady, then replays and clears the
 * calls queued before readiness. While isAssemble is false, the unprepared-call handlers skip the
 * inherited path and return the callable's empty value.
 */
package com.quavador.integrate.contract.internal.binder;

import com.quavador.integrate.contract.internal.context.IntegrateContext;
import com.quavador.ipc.binder.AbstractMaintainableBinderUser;
import com.quavador.ipc.callable.DelayCallable;
import com.quavador.ipc.listener.OnSpeechReadyListener;
import com.quavador.lyra.ailog.AILog;

public abstract class AbstractMaintainableManager extends AbstractMaintainableBinderUser {

    /**
     * Defaults to true. When false, every dealWithUnpreparedCase variant only logs a warning and
     * returns false or the callable's empty value.
     */
    protected boolean isAssemble = true;

    public AbstractMaintainableManager(String tag) {
        super(IntegrateContext.getInstance().getConfiguration()
                .getUnpreparedInvokeStrategy(), tag);
        // If the remote is already ready, addBinderUser calls acquireBinder at once. By Java rules
        // this happens while a subclass constructor has not yet run its own field initializers.
        BinderPoolHolder.getInstance().addBinderUser(this);
    }

    @Override
    protected boolean isBinderPoolAlive() {
        return BinderPoolHolder.getInstance().isBinderAlive();
    }

    @Override
    protected boolean lockBinderPool() {
        // Returns whatever the holder's await reports, so callers can tell a completed wait from a
        // failed one.
        return BinderPoolHolder.getInstance().await();
    }

    @Override
    protected boolean bindService() {
        BinderPoolHolder.getInstance().bindService();
        // Always true, because the holder only posts the bind attempt to its bind thread; whether
        // binding succeeded is not known at this point.
        return true;
    }

    @Override
    protected void acquireBinder() {
        super.acquireBinder();
    }

    /**
     * 在引擎就绪时需要执行的初始化操作。
     * <p>
     * 该方法将在引擎就绪后统一执行，在 {@link #registerCachedListener()} 之后调用。
     *
     * @return 是否初始化成功。
     */
    protected boolean initializeWhenReady() {
        AILog.d(tag, "initializeWhenReady");
        return true;
    }

    /**
     * 在引擎就绪时，先于 {@link #initializeWhenReady()} 被调用执行的监听器注册操作。
     *
     * @return 是否注册监听成功。
     */
    protected abstract boolean registerCachedListener();

    @Override
    protected boolean canInvokeRemoteCall() {
        // Remote calls need both the inherited condition and the holder's ready state. The
        // holder's ready state makes a remote query on every call.
        return super.canInvokeRemoteCall() && BinderPoolHolder.getInstance().isRemoteReady();
    }

    /**
     * 判断本模块是否已组装。
     *
     * @param responseCode 远程获取 Binder 时返回的响应码。
     * @return 已获得服务 Binder，或响应码不为 200 时返回 true。
     */
    protected boolean isAssemble(int responseCode) {
        // Example: with serviceBinder null and responseCode 200 the result is false; with
        // serviceBinder null and responseCode 404 it is true.
        return (serviceBinder != null || responseCode != 200);
    }

    @Override
    protected void setServiceConnectedCallback() {
        IntegrateContext.getInstance().addOnReadyListener(3, new OnSpeechReadyListener() {
            @Override
            public void onSpeechReady() {
                AILog.d(tag, "AbstractMaintainableManager#onSpeechReady");
                // 获取远程服务实例
                acquireBinder();
                // Runs before initializeWhenReady, as the Javadoc order requires. The boolean
                // results of both calls are ignored here.
                registerCachedListener();
                initializeWhenReady();
                // 执行就绪前缓存的调用
                try {
                    AILog.i(tag, "onSpeechReady: call cached DelayCallable[%d]",
                            callableCopyOnWriteArrayList.size());
                    // A call that throws is logged and skipped, so the remaining calls still run
                    // and the list is cleared afterwards.
                    for (DelayCallable<?> callable : callableCopyOnWriteArrayList) {
                        AILog.i(tag, "onSpeechReady: deal DelayCallable[%s]", callable);
                        try {
                            callable.call();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Runs only after every cached call has been attempted, so a call that throws
                    // is not replayed on a later ready event.
                    callableCopyOnWriteArrayList.clear();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onSpeechRebooted() {

            }
        });
    }

    @Override
    protected boolean dealWithUnpreparedCase() {
        if (isAssemble) {
            return super.dealWithUnpreparedCase();
        } else {
            printUnAssembleWarn();
        }
        // Reached only when isAssemble is false.
        return false;
    }

    @Override
    protected <T> T dealWithUnpreparedCase(DelayCallable<T> callable) {
        if (isAssemble) {
            return super.dealWithUnpreparedCase(callable);
        } else {
            printUnAssembleWarn();
        }
        return callable.getEmptyValue();
    }

    @Override
    protected <T> T dealWithUnpreparedCase(DelayCallable<T> callable, boolean isSynchronousApi) {
        if (isAssemble) {
            return super.dealWithUnpreparedCase(callable, isSynchronousApi);
        } else {
            printUnAssembleWarn();
        }
        return callable.getEmptyValue();
    }

    @Override
    protected <T> T dealWithUnpreparedCase(DelayCallable<T> callable, boolean isSynchronousApi, boolean isInternalApi) {
        if (isAssemble) {
            return super.dealWithUnpreparedCase(callable, isSynchronousApi, isInternalApi);
        } else {
            printUnAssembleWarn();
        }
        return callable.getEmptyValue();
    }

    private void printUnAssembleWarn() {
        AILog.w(tag, "printUnAssembleWarn: module %s hasn't assemble!", tag);
    }
}
