/*
 * Defines the wake-up word categories, each tied to a lowercase string code. typeOf maps a code
 * back to its constant, and isWordType checks an integer against the range of ordinals.
 */
package com.quavador.integrate.contract.speech;

/**
 * 唤醒词类型
 */
public enum WakeUpWordType {
    /**
     * 未带类型或带了不支持的类型
     */
    UNKNOWN("unknown"),

    /**
     * 适用于所有指令唤醒词
     */
    ALL("all"),

    /**
     * 适用于 语音合成的唤醒放大词
     */
    MAJOR("major"),

    /**
     * 适用于 语音合成的唤醒缩小词
     */
    MINOR("minor"),

    /**
     * 适用于智能图标，故此类型下唤醒词必须伴随露出
     */
    COMMAND("command"),

    /**
     * 适用于带有指令的唤醒词
     */
    SHORTCUT("shortcut");

    private String type;

    WakeUpWordType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public static boolean isWordType(int type) {
        // Accepts ordinals 1 through 5, so UNKNOWN (0) and anything outside that range fail; for
        // example 3 (MINOR) passes and 6 fails. This depends on UNKNOWN being declared first and
        // SHORTCUT last.
        return type > UNKNOWN.ordinal() && type <= SHORTCUT.ordinal();
    }

    public static WakeUpWordType typeOf(String dialogType) {
        WakeUpWordType[] values = WakeUpWordType.values();
        // A null code returns null rather than UNKNOWN. A non-null code with no case-sensitive
        // match returns UNKNOWN.
        if (null != values && values.length > 0 && null != dialogType) {
            for (WakeUpWordType type : values) {
                if (type.getType().equals(dialogType)) {
                    return type;
                }
            }
            return UNKNOWN;
        }
        return null;
    }
}
