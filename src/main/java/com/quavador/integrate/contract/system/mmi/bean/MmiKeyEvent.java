/*
 * Extends the platform KeyEvent with a block of custom key codes and with static checks that tell
 * whether a code falls in the native range or the custom range. The dispatchers accept only this
 * subclass on their key path. For that reason the static change helpers and the home and wakeup
 * factories each return an MmiKeyEvent rather than a plain KeyEvent. Equality compares the event
 * fields one by one rather than identity.
 */
package com.quavador.integrate.contract.system.mmi.bean;

import android.text.TextUtils;
import android.view.KeyEvent;

public class MmiKeyEvent extends KeyEvent {
    //  1000~21000 is reserve for custom keycode
    public static final int KEYCODE_CUSTOM_BASE = 0x3E8; //1000
    public static final int KEYCODE_CUSTOM_WAKEUP = KEYCODE_CUSTOM_BASE + 1;//1001
    public static final int KEYCODE_CUSTOM_WAKEUP_NOTIFY = KEYCODE_CUSTOM_BASE + 2;//1002
    public static final int KEYCODE_CUSTOM_PHOTO = KEYCODE_CUSTOM_BASE + 3;//1003
    public static final int KEYCODE_CUSTOM_NAVI = KEYCODE_CUSTOM_BASE + 10;//1010
    public static final int KEYCODE_CUSTOM_PHONE_HANGUP = KEYCODE_CUSTOM_BASE + 4;//1004
    public static final int KEYCODE_CUSTOM_PHONE = KEYCODE_CUSTOM_BASE + 5;//1005
    public static final int KEYCODE_CUSTOM_RADIO = KEYCODE_CUSTOM_BASE + 6;//1006
    public static final int KEYCODE_CUSTOM_APPS = KEYCODE_CUSTOM_BASE + 7;//1007
    public static final int KEYCODE_CUSTOM_TUNE_LEFT = KEYCODE_CUSTOM_BASE + 8;//1008
    public static final int KEYCODE_CUSTOM_TUNE_RIGHT = KEYCODE_CUSTOM_BASE + 9;//1009

    /**
     * 1000 * 21 = 21000, the inclusive upper bound of the custom range checked by
     * isLegalCustomizeKeyCode.
     */
    private static final int KEYCODE_LAST_KEYCODE = KEYCODE_CUSTOM_BASE * 21;

    public static int getMaxCustomizeKeyCode() {
        return KEYCODE_LAST_KEYCODE;
    }

    //    ----------------------- check if keycode is valid -----------------------
    public static boolean isLegalKeyCode(int keyCode) {
        return isLegalNativeKeyCode(keyCode) || isLegalCustomizeKeyCode(keyCode);
    }

    public static boolean isLegalNativeKeyCode(int keyCode) {
        // The upper bound is the platform's highest defined key code, so the accepted native range
        // follows the Android version the code runs on.
        return keyCode >= 0 && keyCode <= KeyEvent.getMaxKeyCode();
    }

    public static boolean isLegalCustomizeKeyCode(int keyCode) {
        return keyCode >= KEYCODE_CUSTOM_BASE && keyCode <= getMaxCustomizeKeyCode();
    }

    //    ----------------------- create object -----------------------
    public MmiKeyEvent(int action, int code) {
        super(action, code);
    }

    public MmiKeyEvent(long downTime, long eventTime, int action, int code, int repeat) {
        super(downTime, eventTime, action, code, repeat);
    }

    public MmiKeyEvent(long downTime, long eventTime, int action, int code, int repeat, int metaState) {
        super(downTime, eventTime, action, code, repeat, metaState);
    }

    public MmiKeyEvent(long downTime, long eventTime, int action, int code, int repeat, int metaState, int deviceId, int scancode) {
        super(downTime, eventTime, action, code, repeat, metaState, deviceId, scancode);
    }

    public MmiKeyEvent(long downTime, long eventTime, int action, int code, int repeat, int metaState, int deviceId, int scancode, int flags) {
        super(downTime, eventTime, action, code, repeat, metaState, deviceId, scancode, flags);
    }

    public MmiKeyEvent(long downTime, long eventTime, int action, int code, int repeat, int metaState, int deviceId, int scancode, int flags, int source) {
        super(downTime, eventTime, action, code, repeat, metaState, deviceId, scancode, flags, source);
    }

    public MmiKeyEvent(long time, String characters, int deviceId, int flags) {
        super(time, characters, deviceId, flags);
    }

    public MmiKeyEvent(KeyEvent origEvent) {
        super(origEvent);
    }

    //    ----------------------- create obj method -----------------------

    /**
     * see {@link KeyEvent#changeTimeRepeat(KeyEvent, long, int)}
     */
    public static MmiKeyEvent changeTimeRepeat(KeyEvent event, long eventTime, int newRepeat) {
        // The base static method builds a new KeyEvent, and passing it through the copy
        // constructor turns it into an MmiKeyEvent, so BaseMmiEventDispatcher's instanceof check
        // routes it to listeners instead of dropping it.
        return new MmiKeyEvent(event.changeTimeRepeat(event, eventTime, newRepeat));

    }

    /**
     * see {@link KeyEvent#changeTimeRepeat(KeyEvent, long, int, int)}
     */
    public static MmiKeyEvent changeTimeRepeat(KeyEvent event, long eventTime, int newRepeat, int newFlags) {
        return new MmiKeyEvent(event.changeTimeRepeat(event, eventTime, newRepeat, newFlags));

    }

    /**
     * see {@link KeyEvent#changeAction(KeyEvent, int)}
     */
    public static MmiKeyEvent changeAction(KeyEvent event, int action) {
        return new MmiKeyEvent(event.changeAction(event, action));

    }

    /**
     * see {@link KeyEvent#changeFlags(KeyEvent, int)}
     */
    public static MmiKeyEvent changeFlags(KeyEvent event, int flags) {
        return new MmiKeyEvent(event.changeFlags(event, flags));

    }

    /**
     * KeyEvent对象，键值为Home键
     */
    public static MmiKeyEvent newHomeEvent() {
        // Only an ACTION_UP event is built, so a dispatcher routes it to onKeyUp and never to
        // onKeyDown.
        return new MmiKeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_HOME);
    }

    /**
     * KeyEvent对象，键值为Wakeup键
     */
    public static MmiKeyEvent newWakeUpEvent() {
        // Uses custom code 1001, which passes isLegalCustomizeKeyCode and therefore counts as a
        // legal key for the dispatchers.
        return new MmiKeyEvent(KeyEvent.ACTION_UP, KEYCODE_CUSTOM_WAKEUP);
    }

    /**
     * 比较两个按键事件的各字段是否相同
     */
    @Override
    public boolean equals(Object obj) {
        // Any KeyEvent can compare equal, so an MmiKeyEvent equals a plain KeyEvent that holds the
        // same eleven field values. TextUtils.equals treats two null character strings as equal.
        if (obj instanceof KeyEvent) {
            KeyEvent keyEventCopy = (KeyEvent) obj;

            return getAction() == keyEventCopy.getAction()
                    && getKeyCode() == keyEventCopy.getKeyCode()
                    && getDeviceId() == keyEventCopy.getDeviceId()
                    && getSource() == keyEventCopy.getSource()
                    && getMetaState() == keyEventCopy.getMetaState()
                    && getScanCode() == keyEventCopy.getScanCode()
                    && getRepeatCount() == keyEventCopy.getRepeatCount()
                    && getFlags() == keyEventCopy.getFlags()
                    && getDownTime() == keyEventCopy.getDownTime()
                    && getEventTime() == keyEventCopy.getEventTime()
                    && TextUtils.equals(getCharacters(), keyEventCopy.getCharacters());
        }
        return false;
    }
}
