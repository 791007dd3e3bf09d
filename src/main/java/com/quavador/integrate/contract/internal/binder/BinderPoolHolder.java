/*
 * Singleton that binds to the host's accessor service, keeps the binder pool interface it
 * receives, and hands out module binders from it. bindService posts a bind attempt to the
 * "accessor_bind" thread, and that attempt reposts bindService every 5000 ms; each repost does
 * nothing once the pool is alive. On connection it links a death recipient, registers a
 * remote-ready callback and, if the remote is already ready, runs executeRemoteReady; the remote
 * callback also triggers it. executeRemoteReady runs on a lazily created "accessor_ready" thread.
 * It logs in the keep-alive binder, makes each registered manager acquire its binder, then calls
 * IntegrateContext's ready listeners.
 */
package com.quavador.integrate.contract.internal.binder;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.quavador.integrate.contract.internal.context.IntegrateContext;
import com.quavador.integrate.contract.internal.util.AssetsUtil;
import com.quavador.ipc.RemoteReadyInterface;
import com.quavador.ipc.binder.AbstractBinderPoolHolder;
import com.quavador.ipc.binder.AcquireResponse;
import com.quavador.ipc.binder.BinderDetector;
import com.quavador.ipc.binder.BinderPoolInterface;
import com.quavador.ipc.listener.OnSpeechReadyListener;
import com.quavador.lyra.ailog.AILog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

/**
 * 远程服务中所有 Binder 的持有者，通过它来获得远程 Manager。
 * <p>
 *  <b>主要职责</b>
 *  <ol>
 *     <li>绑定远程服务</li>
 *     <li>提供接口获取远程服务实例</li>
 *     <li>远程服务断开时重新绑定</li>
 *     <li>提供获得远程服务引擎的就绪状态</li>
 * </ol>
 */
public class BinderPoolHolder extends AbstractBinderPoolHolder {

    private static final String TAG = "BinderPoolHolder";

    /**
     * Delay in milliseconds between bind attempts, passed to postDelayed.
     */
    final int BIND_SERVICE_RETRY_TIME = 5000;

    private ServiceConnection serviceConnection;

    private HandlerThread bindThread;
    private Handler bindHandler;
    /**
     * Guards creation and teardown of readyThread and readyHandler together, so a caller never
     * gets a handler whose thread has been quit.
     */
    private Object readyLock = new Object();
    private volatile Handler readyHandler;
    private volatile HandlerThread readyThread;

    private List<AbstractMaintainableManager> binderUsers;
    private RemoteReadyInterface remoteReadyListener;
    private AbstractBinderPoolHolder.BinderPoolDeathRecipient binderPoolDeathRecipient;
    /**
     * Local token passed to both login and logout, so logout names the same binder that login
     * registered.
     */
    private IBinder keepAliveBinder;

    private BinderPoolInterface binderPool;
    /**
     * Created fresh by each executeRemoteReady and counted down once the managers have acquired
     * their binders; while its count is above zero, executeImmediatelyIfReady does not call its
     * listener.
     */
    private CountDownLatch callbackCountDownLatch;
    private BinderPoolHolder() {
        keepAliveBinder = new Binder();

        remoteReadyListener = new RemoteReadyListener();
        serviceConnection = new BinderPoolServiceConnection();
        binderPoolDeathRecipient = new AbstractBinderPoolHolder.BinderPoolDeathRecipient();

        binderUsers = new CopyOnWriteArrayList<>();

        bindThread = new HandlerThread("accessor_bind");
        bindThread.start();
        bindHandler = new Handler(bindThread.getLooper());
    }

    public static BinderPoolHolder getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * Class initialization creates INSTANCE once, on the first getInstance call, which also starts
     * the bind thread.
     */
    private static class SingletonHolder {
        private static final BinderPoolHolder INSTANCE = new BinderPoolHolder();
    }

    /**
     * 若远程服务未绑定，则在绑定线程中绑定远程服务，并定时重试。
     */
    @Override
    public void bindService() {
        AILog.d(TAG, "bindService");
        // Does nothing while the pool is alive, which is also what ends the retry chain.
        if (!isBinderAlive()) {
            // Fresh latch for this connection attempt; onServiceConnected counts it down.
            connectServiceLatch = new CountDownLatch(1);
            // Discards the ready thread and any pending ready pass from the previous connection
            // before rebinding.
            quitReadyHandler();
            // Clears pending attempts and retries so that only one retry chain exists on the bind
            // thread.
            bindHandler.removeCallbacksAndMessages(null);
            bindHandler.post(new Runnable() {
                @Override
                public void run() {
                    AILog.d(TAG, "bindService -> run");
                    boolean ret = false;
                    Intent intent = new Intent("com.quavador.action.ACCESSOR_SERVICE");
                    // Host package comes from an assets property, with "com.quavador.lyra.daemon"
                    // as the fallback.
                    String hostPackage = AssetsUtil.readProp(IntegrateContext.getInstance().getContext(), "ro_host_package", "com.quavador.lyra.daemon");
                    intent.setPackage(hostPackage);
                    if (IntegrateContext.getInstance().getContext() != null) {
                        try {
                            ret = IntegrateContext.getInstance().getContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        AILog.w(TAG, "bindService: bind service now. host package is " + hostPackage+",ret:"+ret);
                    } else {
                        AILog.w(TAG, "bindService: context is null");
                    }

                    // 定时重试绑定
                    bindHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            Log.d(TAG, "bindService ->  retry run:");
                            bindService();
                        }
                    }, BIND_SERVICE_RETRY_TIME);
                }
            });
        }
    }

    /**
     * 获取远程服务容器内的某个 Binder 对象。
     *
     * @param moduleName 服务模块名称。
     * @return 获取结果，失败时为 null。
     */
    @Override
    public AcquireResponse acquireBinder(String moduleName) {
        AILog.d(TAG, "acquireBinder with: moduleName = " + moduleName);
        AcquireResponse acquireResponse = null;
        try {
            // The result stays null when the pool is not alive or the remote call throws.
            if (BinderDetector.isBinderAlive(binderPool)) {
                acquireResponse = binderPool.acquireBinder(moduleName);
            }
            AILog.d(TAG, "acquireResponse: %s", acquireResponse);
        } catch (RemoteException rme) {
            rme.printStackTrace();
        }catch (NullPointerException npe){
            npe.printStackTrace();
        }
        return acquireResponse;
    }

    /**
     * 将一个 Manager 注册给 Accessor 进行远程服务可用性管理。
     *
     * @param binderUser 需要管理的 Manager。
     * @return 是否注册成功。
     */
    public boolean addBinderUser(AbstractMaintainableManager binderUser) {
        AILog.d(TAG, "addBinderUser with: binderUser = " + binderUser);
        if (binderUser == null) {
            return false;
        }
        if (binderUsers == null) {
            binderUsers = new CopyOnWriteArrayList<>();
        }
        // Acquisition happens before the duplicate check, so re-adding an existing manager while
        // the remote is ready still makes it acquire again.
        if (isRemoteReady()) {
            binderUser.acquireBinder();
        }
        if (binderUsers.contains(binderUser)) {
            AILog.d(TAG, "addBinderUser: already add. binderUser = " + binderUser);
            return true;
        }
        return binderUsers.add(binderUser);
    }

    /**
     * 判断远程服务是否被绑定。
     * 这个方法和 {@link BinderPoolHolder#isRemoteReady()} 的结果是独立变化的，很多情况下
     * 你都需要使用两者的结果与运算。
     *
     * @return 远程服务是否已被绑定。
     */
    @Override
    public boolean isBinderAlive() {
        AILog.d(TAG, "isBinderAlive");
        return BinderDetector.isBinderAlive(binderPool);
    }

    /**
     * 远程服务是否已被就绪。
     * 这个方法和 {@link BinderPoolHolder#isBinderAlive()} 的结果是独立变化的，很多情况下
     * 你都需要使用两者的结果与运算。
     *
     * @return 远程服务是否已被就绪。
     */
    public boolean isRemoteReady() {
        AILog.d(TAG, "isRemoteReady");
        boolean isRemoteReady = false;
        // A dead pool or a RemoteException both yield false.
        if (isBinderAlive()) {
            try {
                isRemoteReady = binderPool.isRemoteReady();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        AILog.i(TAG, "isRemoteReady: %s", isRemoteReady);
        return isRemoteReady;
    }

    /**
     * 设置是否在远程服务登录保活 Binder。
     *
     * @param enable true 为登录，false 为登出。
     */
    public void setDaemonEnabled(boolean enable) {
        AILog.d(TAG, "setDaemonEnabled with: enable = " + enable);
        if (BinderDetector.isBinderAlive(binderPool)) {
            try {
                if (enable) {
                    binderPool.login(IntegrateContext.getInstance().getPackageName(), keepAliveBinder);
                } else {
                    binderPool.logout(keepAliveBinder);
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            AILog.w(TAG, "setDaemonEnabled: binder is null");
        }
    }

    /**
     * 立即检测远程服务是否就绪，并执行对应的回调。
     *
     * @param listener 远程服务就绪时的回调。
     */
    public void executeImmediatelyIfReady(OnSpeechReadyListener listener) {
        AILog.d(TAG, "executeImmediatelyIfReady with: listener = " + listener);
        // A ready pass is still acquiring binders, so the listener is not called here; that pass
        // calls the listeners IntegrateContext returns.
        if (callbackCountDownLatch != null && callbackCountDownLatch.getCount() > 0) {
            AILog.i(TAG, "executeImmediatelyIfReady: executeRemoteReady is running in worker thread");
        } else {
            if (isRemoteReady()) {
                listener.onSpeechReady();
            } else {
                AILog.i(TAG, "executeImmediatelyIfReady: remote not ready %s", listener);
            }
        }
    }

    private Handler getReadyHandler() {
        AILog.d(TAG, "getReadyHandler: ");
        synchronized (readyLock) {
            // Created on demand; after quitReadyHandler nulls these fields, the next call starts a
            // new thread.
            if (readyHandler == null) {
                readyThread = new HandlerThread("accessor_ready");
                readyThread.start();
                readyHandler = new Handler(readyThread.getLooper());
            }
            return readyHandler;
        }
    }

    private void quitReadyHandler() {
        AILog.d(TAG, "quitReadyHandler: ");
        synchronized (readyLock) {
            AILog.v(TAG, "quitReadyHandler:  begin");
            if (readyHandler != null) {
                // Pending ready passes are dropped before the looper quits, so none of them runs
                // against the old connection.
                readyHandler.removeCallbacksAndMessages(null);
                readyThread.quit();
                readyHandler = null;
                readyThread = null;
            }
            AILog.v(TAG, "quitReadyHandler:  end");
        }
    }

    private void executeRemoteReady() {
        AILog.d(TAG, "executeRemoteReady");
        // Assigned before posting, so executeImmediatelyIfReady holds off from this point until
        // the latch is counted down.
        callbackCountDownLatch = new CountDownLatch(1);
        // Front of the queue, so the newest ready pass runs ahead of any earlier ones still
        // queued.
        getReadyHandler().postAtFrontOfQueue(new Runnable() {
            @Override
            public void run() {
                AILog.d(TAG, "executeRemoteReady#run");
                // 允许远程拉起
                setDaemonEnabled(true);
                if (binderUsers != null) {
                    for (AbstractMaintainableManager binderUser : binderUsers) {
                        binderUser.acquireBinder();
                        AILog.d(TAG, "executeRemoteReady#run " + binderUser);
                    }
                }
                List<OnSpeechReadyListener> listeners = IntegrateContext.getInstance().getReadyListeners();
                // Counted down after binders are acquired but before listeners run, so
                // executeImmediatelyIfReady calls from inside a listener proceed normally.
                callbackCountDownLatch.countDown();
                if (listeners != null) {
                    for (OnSpeechReadyListener listener : listeners) {
                        if (listener != null) {
                            AILog.d(TAG, "executeRemoteReady: %s", listener);
                            listener.onSpeechReady();
                        }
                    }
                } else {
                    AILog.w(TAG, "AIOSReadyListeners is null!");
                }
            }
        });
    }

    /**
     * 绑定远程服务的链接类。
     *
     * @hide
     */
    private class BinderPoolServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            AILog.d(TAG, "onServiceConnected with: name = " + name + ", service = " + service + ", client = " + IntegrateContext.getInstance().getPackageName());
            binderPool = BinderPoolInterface.Stub.asInterface(service);
            AILog.i(TAG, "onServiceConnected: count down latch[%s], binderPool[%s]", connectServiceLatch.getCount(), binderPool);
            // Counts down only once, releasing whatever waits on connectServiceLatch for this
            // attempt.
            if (connectServiceLatch.getCount() > 0) {
                connectServiceLatch.countDown();
            }
            try {
                if (isBinderAlive()) {
                    // Lets the base class's death recipient handle the remote process dying.
                    binderPool.asBinder().linkToDeath(binderPoolDeathRecipient, 0);
                    binderPool.registerRemoteReadyCallback(IntegrateContext.getInstance().getPackageName(), remoteReadyListener);
                    // If the remote became ready before the callback was registered, no callback
                    // arrives for it, so readiness is checked and handled here directly.
                    if (isRemoteReady()) {
                        executeRemoteReady();
                    }
                } else {
                    AILog.w(TAG, "onServiceConnected: binder pool is null");
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AILog.d(TAG, "onServiceDisconnected with: name = " + name);
            // Rebinds; bindService returns at once if the pool still reports alive.
            bindService();
        }
    }

    /**
     * 远程服务引擎就绪状态的监听者。
     */
    private class RemoteReadyListener extends RemoteReadyInterface.Stub {

        @Override
        public void onSpeechReady() throws RemoteException {
            AILog.d(TAG, "onSpeechReady");
            if (isBinderAlive()) {
                executeRemoteReady();
            }else {
                AILog.d(TAG, "onSpeechReady: binder is not ready");
            }
        }

        @Override
        public void onSpeechRebooted() throws RemoteException {
            AILog.d(TAG, "onSpeechRebooted");
            // A reboot is handled exactly like a fresh ready event, so managers reacquire binders
            // and the listeners run again.
            onSpeechReady();
        }
    }
}
