/*
 * Decides, from the calling thread, how a call is handled while the remote side is not ready. On
 * the main thread, synchronous calls return directly and calls are queued. Off the main thread,
 * calls block instead.
 */
package com.quavador.ipc.strategy;

import com.quavador.lyra.ailog.AILog;

public class BlockFirstUnpreparedInvokeStrategy implements UnpreparedInvokeStrategy {
    private static final String TAG = "BlockFirstUnpreparedInv";

    @Override
    public boolean isDirectReturn(boolean isMainThread, boolean isSynchronousApi) {
        AILog.d(TAG, "isDirectReturn with: isMainThread = " + isMainThread + ", isSynchronousApi = " + isSynchronousApi);
        return isMainThread && isSynchronousApi;
    }

    @Override
    public boolean isQueueCache(boolean isMainThread) {
        AILog.d(TAG, "isQueueCache with: isMainThread = " + isMainThread);
        return isMainThread;
    }

    @Override
    public boolean isBlock(boolean isMainThread) {
        AILog.d(TAG, "isBlock with: isMainThread = " + isMainThread);
        return !isMainThread;
    }

    @Override
    public String toString() {
        // Prints every answer, e.g. [true, false], [false, false], [true, false], [false, true].
        // Each call also writes a debug log line.
        return "BlockFirstUnpreparedInvokeStrategy{[" + isDirectReturn(true, true) + ", " + isDirectReturn(true, false)
                + "], [" + isDirectReturn(false, true) + ", " + isDirectReturn(false, false)
                + "], [" + isQueueCache(true) + ", " + isQueueCache(false)
                + "], [" + isBlock(true) + ", " + isBlock(false) + "]}";
    }
}
