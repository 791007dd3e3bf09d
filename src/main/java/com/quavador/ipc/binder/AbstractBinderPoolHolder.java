package com.quavador.ipc.binder;

import android.os.IBinder;

import com.quavador.lyra.ailog.AILog;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Binder 池持有者的基类：绑定远程服务、按模块名获取 Binder、远程死亡时重新绑定。
 */
public abstract class AbstractBinderPoolHolder {

    private static final String TAG = "AbstractBinderPoolHolder";
    /**
     * 等待绑定的最长时间（毫秒）
     */
    private static final long AWAIT_TIMEOUT = 10000;

    private static volatile AbstractBinderPoolHolder holder;

    /**
     * 每次绑定前重建，连接成功时计数归零
     */
    protected volatile CountDownLatch connectServiceLatch;

    protected AbstractBinderPoolHolder() {
        holder = this;
    }

    /**
     * Binder 使用者通过它获取所在进程的 Binder 池。
     */
    public static AbstractBinderPoolHolder getHolder() {
        return holder;
    }

    public abstract void bindService();

    public abstract AcquireResponse acquireBinder(String moduleName);

    public abstract boolean isBinderAlive();

    /**
     * 阻塞等待远程服务连接。
     *
     * @return 等待后 Binder 池是否存活。
     */
    public boolean await() {
        CountDownLatch latch = connectServiceLatch;
        if (latch != null) {
            try {
                latch.await(AWAIT_TIMEOUT, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return isBinderAlive();
    }

    /**
     * Binder 池所在进程死亡时重新绑定。
     */
    public class BinderPoolDeathRecipient implements IBinder.DeathRecipient {
        @Override
        public void binderDied() {
            AILog.w(TAG, "binder pool died, bind again");
            bindService();
        }
    }
}
