/*
 * Runs ThreadTask objects on the Android main thread by posting them to one Handler bound to the
 * main Looper; tasks can be posted at once or after a delay, or all removed.
 */
package com.quavador.uisdk.basic.task;

import android.os.Handler;
import android.os.Looper;

/**
 * 在主线程执行任务的工具类
 */
public final class MainThreadPool {
    /**
     * Holder class: the Handler is created when HoldThread is first loaded and is shared by every
     * method here.
     */
    static final class HoldThread{
        static final Handler mainThread = new Handler(Looper.getMainLooper());
    }

    /**
     * 将任务抛到主线程消息队列
     * @param task
     */
    public static final void execUiTask(ThreadTask task){
        HoldThread.mainThread.post(task);
    }

    /**
     * 将任务延迟执行
     * @param task
     * @param delay
     */
    public static final void execUiTaskDelay(ThreadTask task,int delay){
        // delay is in milliseconds, as Handler.postDelayed expects.
        HoldThread.mainThread.postDelayed(task, delay);
    }

    /**
     * 将队列里的任务依次清空
     */
    public static final void clearAllTask(){
        //移除所有任务
        HoldThread.mainThread.removeCallbacksAndMessages(null);
    }
}
