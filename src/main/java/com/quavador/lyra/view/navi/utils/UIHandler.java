package com.quavador.lyra.view.navi.utils;

import android.os.Handler;
import android.os.Message;

import com.quavador.lyra.ailog.AILog;

import java.lang.ref.WeakReference;

/**
 * Handler that forwards each message to a listener held only through a weak reference, so the
 * handler does not keep the listener reachable. Once the listener has been collected, messages are
 * only logged. The remove and send helpers log and then call the matching Handler method.
 */
public class UIHandler extends Handler {
    private final String TAG = UIHandler.class.getSimpleName();

    private WeakReference<IMessageListener> listenerWeakReference;

    public UIHandler(IMessageListener listener) {
        // The no-argument Handler constructor binds to the calling thread's Looper, so this must
        // be built on a thread that has one, such as the main thread.
        super();
        listenerWeakReference = new WeakReference<>(listener);
    }

    @Override
    public void handleMessage(Message msg) {

        AILog.d(TAG, "handleMessage msg = " + msg.what);
        if (listenerWeakReference != null && listenerWeakReference.get() != null) {
            listenerWeakReference.get().handleMsg(msg);
        } else {
            AILog.d(TAG, "listenerWeakReference is null!");
        }
    }

    /**
     * 移除某个消息
     *
     * @param what
     */
    public void removeMsg(int what) {
        AILog.d(TAG, "UIHandler rm msg = " + what);
        super.removeMessages(what);
    }

    /**
     * 发送某个空消息
     *
     * @param what
     */
    public void sendEmptyMsg(int what) {
        AILog.d(TAG, "UIHandler send empty msg = " + what);
        super.sendEmptyMessage(what);
    }

    /**
     * 延迟发送某个空消息
     *
     * @param what
     * @param delayMillis 延迟时长
     */
    public void sendEmptyMsgDelay(int what, long delayMillis) {
        AILog.d(TAG, "UIHandler send empty msg = " + what + ",delay=" + delayMillis);
        super.sendEmptyMessageDelayed(what, delayMillis);
    }

    /**
     * 对外提供的接口
     */
    public interface IMessageListener {

        /**
         * Called on the handler's looper thread for each message delivered while the listener is
         * still reachable.
         */
        void handleMsg(Message msg);
    }

}
