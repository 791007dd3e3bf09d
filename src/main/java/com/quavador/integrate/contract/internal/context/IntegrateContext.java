/*
 * Holds process-wide SDK state in one lazily created instance: the Android context, the
 * registering package name, a LitConfiguration and ready listeners grouped by priority. initialize
 * stores the first three, registers an optional top listener at priority 0 and then asks
 * BinderPoolHolder to bind the service. Each listener that is added is also passed to
 * BinderPoolHolder, and getReadyListeners merges the groups from priority 0 to 3 into one list
 * without duplicates.
 */
package com.quavador.integrate.contract.internal.context;

import android.content.Context;
import android.util.SparseArray;

import com.quavador.integrate.contract.internal.binder.BinderPoolHolder;
import com.quavador.ipc.listener.OnSpeechReadyListener;
import com.quavador.ipc.strategy.BlockFirstUnpreparedInvokeStrategy;
import com.quavador.lyra.ailog.AILog;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class IntegrateContext {
    /**
     * 高优先级-应急级
     */
    public static final int PRIORITY_EMERGENCY = 1;
    /**
     * 高优先级-高级
     */
    public static final int PRIORITY_HIGH = 2;
    /**
     * 高优先级-普通级
     */
    public static final int PRIORITY_NORMAL = 3;
    /**
     * 内部保留优先级-最高,用于内部监听器
     */
    protected static final int PRIORITY_INTERNAL = 0;
    /**
     * 低优先级。最低优先级
     */
    protected static final int PRIORITY_LOWEST = 3;

    private static final String TAG = "IntegrateContext";
    private Context context;
    /**
     * 注册包名。
     */
    private String packageName;

    /**
     * 配置。
     */
    private LitConfiguration litConfiguration;
    /**
     * 监听集合。
     * 0、顶级优先级。
     * <li>1、高优先级</li>
     * <li>2、中等级</li>
     * <li>3、低优先级</li>
     */
    private SparseArray<List<OnSpeechReadyListener>> readySparseArray = new SparseArray<>();

    /**
     * 获取一个context实例。
     *
     * @return
     */
    public static IntegrateContext getInstance() {
        // The JVM initialises SingletonHolder on the first call here, so the instance is created
        // lazily and only once.
        return SingletonHolder.sInstance;
    }

    /**
     * 私有构造。
     */
    private IntegrateContext() {

    }

    /**
     * 静态内部类持有单例。
     */
    private static class SingletonHolder {
        private static final IntegrateContext sInstance = new IntegrateContext();
    }

    /**
     * 初始化。
     */
    public void initialize(Context context, String packageName, LitConfiguration litConfiguration, OnSpeechReadyListener topReadyListener) {
        this.context = context;
        this.packageName = packageName;
        this.litConfiguration = litConfiguration;

        if (topReadyListener != null) {
            // The top listener is stored before bindService is requested, so it is already in the
            // priority 0 group when binding starts; a null listener is skipped.
            addOnReadyListener(PRIORITY_INTERNAL, topReadyListener);
        }

        BinderPoolHolder.getInstance().bindService();
    }

    /**
     * 获取配置。
     *
     * @return
     */
    public LitConfiguration getConfiguration() {
        // Without initialize, or after initialize with null, a default using
        // BlockFirstUnpreparedInvokeStrategy is built on first access and kept for later calls.
        if (litConfiguration == null) {
            litConfiguration = new LitConfiguration.Builder()
                    .setUnpreparedInvokeStrategy(new BlockFirstUnpreparedInvokeStrategy())
                    .build();
        }
        return litConfiguration;
    }

    /**
     * 获取包名。
     *
     * @return
     */
    public String getPackageName() {
        return packageName;
    }

    /**
     * 获取context。
     *
     * @return
     */
    public Context getContext() {
        return context;
    }

    /**
     * 添加一个OnReady监听。会检查是否已经初始化。
     *
     * @param priority        优先级。
     * @param onReadyListener
     */
    public void addOnReadyListener(int priority, OnSpeechReadyListener onReadyListener) {
        AILog.d(TAG, "addOnReadyListener with: priority = " + priority + ", onReadyListener = " + onReadyListener);

        if (readySparseArray == null) {
            readySparseArray = new SparseArray<>();
        }
        // Each priority gets one CopyOnWriteArrayList on its first add; adding the same listener
        // twice under one priority stores it twice.
        List<OnSpeechReadyListener> listeners = readySparseArray.get(priority);
        if (listeners == null) {
            AILog.i(TAG, "addOnReadyListener: listeners[%s] is null, create it", priority);
            listeners = new CopyOnWriteArrayList<>();
            readySparseArray.append(priority, listeners);
        }

        listeners.add(onReadyListener);
        BinderPoolHolder.getInstance().executeImmediatelyIfReady(onReadyListener);
    }

    /**
     * 删除指定优先级的准备监听。
     *
     * @param priority
     * @param onReadyListener
     */
    public void removeOnReadyListener(int priority, OnSpeechReadyListener onReadyListener) {
        AILog.d(TAG, "removeOnReadyListener with: priority = " + priority + ", onReadyListener = " + onReadyListener);
        if (readySparseArray != null) {
            // Only the list for the given priority is searched, and only its first matching entry
            // is removed; a list left empty stays in the array.
            List<OnSpeechReadyListener> listeners = readySparseArray.get(priority);
            AILog.i(TAG, "removeOnReadyListener: %s", listeners);
            if (listeners == null) {
                AILog.i(TAG, "removeOnReadyListener: %s priority has not listener", priority);
            } else {
                listeners.remove(onReadyListener);
            }
        }
    }

    /**
     * 返回监听集合。
     *
     * @return
     */
    public List<OnSpeechReadyListener> getReadyListeners() {
        AILog.d(TAG, "getReadyListeners:%s", readySparseArray);
        // A fresh list is returned, so callers can change it without touching the registered
        // groups.
        List<OnSpeechReadyListener> readyListeners = new CopyOnWriteArrayList<>();
        if (readySparseArray == null) {
            readySparseArray = new SparseArray<>();
        }

        // Keys are read from 0 up to 3, so priority 0 comes first; PRIORITY_NORMAL and
        // PRIORITY_LOWEST are both 3 and share the last group, and keys outside 0 to 3 are never
        // returned.
        for (int i = PRIORITY_INTERNAL; i <= PRIORITY_LOWEST; i++) {
            List<OnSpeechReadyListener> listeners = readySparseArray.get(i);
            if (listeners != null && listeners.size() > 0) {
                // addAllAbsent skips listeners already collected, so each keeps its first,
                // lowest-key position. Example: A added at 0 and 2, B at 2: key 0 adds A, key 2
                // adds only B and logs one lost element, giving [A, B].
                int addCount = ((CopyOnWriteArrayList<OnSpeechReadyListener>) readyListeners).addAllAbsent(listeners);
                if (addCount != listeners.size()) {
                    AILog.w(TAG, "getReadyListeners[%s]: lost [%d] elements", i, listeners.size() - addCount);
                } else {
                    AILog.d(TAG, "getReadyListeners[%s]: %s", i, listeners);
                }
            } else {
                AILog.w(TAG, "getReadyListeners[%s]: listeners is null", i);
            }
        }
        AILog.w(TAG, "getReadyListeners: %s", readyListeners);
        return readyListeners;
    }
}
