/*
 * Wraps a Runnable so that each run logs its name, prefixed with "task_", and then calls the
 * subclass's doInExecute.
 */
package com.quavador.uisdk.basic.task;

import com.quavador.lyra.ailog.AILog;

/**
 * 带名称的任务，执行时打印任务名
 */
public abstract class ThreadTask implements Runnable{
    private final String TAG = "ThreadTask";
    private String task_name;
    public ThreadTask(String name){
        task_name = "task_" + name;
    }

    @Override
    public void run() {
        AILog.d(TAG, "exec -> " + task_name);
        doInExecute();
    }

    protected abstract void doInExecute();
}
