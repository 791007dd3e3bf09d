/*
 * Base for a Callable whose work is held back while the remote side is not ready; getEmptyValue
 * supplies the result used instead, null unless a subclass overrides it.
 */
package com.quavador.ipc.callable;

import java.util.concurrent.Callable;

/**
 * 远程未就绪时被缓存、就绪后再执行的调用。
 *
 * @param <T> 调用结果类型
 */
public abstract class DelayCallable<T> implements Callable<T> {

    private final String name;

    public DelayCallable(String name) {
        this.name = name;
    }

    /**
     * 远程未就绪、直接返回时的结果
     */
    public T getEmptyValue() {
        return null;
    }

    @Override
    public String toString() {
        return "DelayCallable{" + (name != null ? name : getClass().getName()) + '}';
    }
}
