/*
 * Runs each input event through the registered filters. If none rejects it, MmiKeyEvent instances
 * go to the registered key listeners and MotionEvent instances go to InputEventInjector. Filters
 * and listeners are plain lists consulted in registration order. The walk ends at the first filter
 * that rejects or the first listener that returns true. Subclasses override dispatchKeyEvent to
 * act on keys that no listener consumed.
 */
package com.quavador.integrate.contract.system.mmi.dispatch.impl;

import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.quavador.integrate.contract.system.mmi.bean.MmiKeyEvent;
import com.quavador.integrate.contract.system.mmi.dispatch.IMmiEventDispatcher;
import com.quavador.integrate.contract.system.mmi.dispatch.IMmiEventFilter;
import com.quavador.integrate.contract.system.mmi.dispatch.inject.InputEventInjector;
import com.quavador.integrate.contract.system.mmi.listener.OnKeyEventListener;
import com.quavador.lyra.ailog.AILog;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: 事件调度
 */
public class BaseMmiEventDispatcher implements IMmiEventDispatcher {

    protected static final String TAG = BaseMmiEventDispatcher.class.getSimpleName();

    /**
     * Checked in insertion order. Duplicates are allowed, and remove drops only the first matching
     * entry.
     */
    protected List<IMmiEventFilter> eventFilterList = new ArrayList<>();

    /**
     * Offered events in insertion order, so an earlier listener that returns true hides the event
     * from every later one.
     */
    protected List<OnKeyEventListener> keyEventListenerList = new ArrayList<>();

    /**
     * 添加过滤器，调用IMmiEventFilter.isReject()如果返回False，则继续往下走
     * 注意，在dispatch调用之前就调用，或者线程安全或者在非dispatch的线程中进行，避免对filterList加锁
     * 有线程安全问题，因为还没有加锁处理
     *
     * @param eventFilter 事件过滤
     */
    @Override
    public void addEventFilter(IMmiEventFilter eventFilter) {
        eventFilterList.add(eventFilter);
    }

    /**
     * 删除对应的过滤器
     * 同{@link BaseMmiEventDispatcher#addEventFilter(IMmiEventFilter)}
     *
     * @param eventFilter 事件过滤
     */
    @Override
    public void delEventFilter(IMmiEventFilter eventFilter) {
        eventFilterList.remove(eventFilter);
    }

    /**
     * 删除所有过滤器
     * 同{@link BaseMmiEventDispatcher#addEventFilter(IMmiEventFilter)}
     */
    @Override
    public void removeEventFilter() {
        eventFilterList.clear();
    }

    @Override
    public boolean addOnKeyEventListener(OnKeyEventListener listener) {
        // ArrayList.add returns true on every call, so this result is always true.
        return keyEventListenerList.add(listener);
    }

    @Override
    public boolean delOnKeyEventListener(OnKeyEventListener listener) {
        return keyEventListenerList.remove(listener);
    }

    @Override
    public OnKeyEventListener getReceiver() {
        // Returns null in this class because no receiver is tracked here.
        return null;
    }

    @Override
    public boolean dispatchInputEvent(InputEvent event) {
        AILog.d(TAG, "dispatchInputEvent with: inputEvent = " + event);
        if (event != null) {
            boolean isRejected = false;
            for (IMmiEventFilter eventFilter : eventFilterList) {
                if (eventFilter.isReject(event)) {
                    AILog.i(TAG, "filter[%s] reject event[%s]", eventFilter, event);
                    isRejected = true;
                    break;
                }
            }
            if (!isRejected) {
                // A plain KeyEvent that is not an MmiKeyEvent falls to the warning branch and is
                // dropped, so callers must wrap keys first, for example with new
                // MmiKeyEvent(keyEvent).
                if (event instanceof MmiKeyEvent) {
                    dispatchKeyEvent((MmiKeyEvent) event);
                } else if (event instanceof MotionEvent) {
                    // Motion events skip the listeners entirely and go straight to injection.
                    InputEventInjector.getInstance().injectMotionEvent((MotionEvent) event);
                } else {
                    AILog.w(TAG, "INVALID input event[%s], throw it!", event);
                }
            }
        } else {
            AILog.d(TAG, "poll null input event");
        }
        // Returns true for null, rejected, handled and unhandled events alike, and the result of
        // dispatchKeyEvent is not passed on.
        return true;
    }

    protected boolean dispatchKeyEvent(MmiKeyEvent event) {
        AILog.d(TAG, "dispatchKeyEvent with: event = " + event);
        // Same test as MmiKeyEvent.isLegalKeyCode: code 1005 passes the custom range, while a
        // negative code is logged and returns false.
        if (MmiKeyEvent.isLegalNativeKeyCode(event.getKeyCode())
                || MmiKeyEvent.isLegalCustomizeKeyCode(event.getKeyCode())) {
            // Long press is tested before the action, so a down event that carries the long-press
            // flag goes to onKeyLongPress and not to onKeyDown.
            if (event.isLongPress()) {
                for (OnKeyEventListener eventListener : keyEventListenerList) {
                    if (eventListener.onKeyLongPress(event.getKeyCode(), event)) {
                        return true;
                    }
                }
            } else if (event.getAction() == KeyEvent.ACTION_DOWN) {
                for (OnKeyEventListener eventListener : keyEventListenerList) {
                    if (eventListener.onKeyDown(event.getKeyCode(), event)) {
                        return true;
                    }
                }
            } else if (event.getAction() == KeyEvent.ACTION_UP) {
                for (OnKeyEventListener eventListener : keyEventListenerList) {
                    if (eventListener.onKeyUp(event.getKeyCode(), event)) {
                        AILog.d(TAG, "dispatchKeyEvent: listener[%s]", eventListener);
                        return true;
                    }
                }
            } else if (event.getAction() == KeyEvent.ACTION_MULTIPLE) {
                for (OnKeyEventListener eventListener : keyEventListenerList) {
                    if (eventListener.onKeyMultiple(event.getKeyCode(), event.getRepeatCount(), event)) {
                        return true;
                    }
                }
            }
        } else {
            AILog.w(TAG, "INVALID key event[%s]", event);
        }
        // False when the code is out of range, when no listener consumed the event, or when the
        // action matched no branch.
        return false;
    }

}
