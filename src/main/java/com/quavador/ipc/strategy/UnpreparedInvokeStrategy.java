/*
 * Three yes-or-no answers an implementation gives, keyed by calling thread and call type.
 */
package com.quavador.ipc.strategy;

public interface UnpreparedInvokeStrategy {
    boolean isDirectReturn(boolean isMainThread, boolean isSynchronousApi);

    boolean isQueueCache(boolean isMainThread);

    boolean isBlock(boolean isMainThread);

}
