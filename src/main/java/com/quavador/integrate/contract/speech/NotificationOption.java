/*
 * Holds one wake-up option: an action, a word, its pinyin and a threshold kept as a string.
 * NotificationInfo.Builder creates these and turns float thresholds into strings with
 * String.valueOf.
 */
package com.quavador.integrate.contract.speech;

public class NotificationOption {
    private String action;
    private String word;
    private String pinyin;
    private String threshold;


    /**
     * Stores the arguments as given, without checks.
     */
    public NotificationOption(String action, String word, String pinyin, String threshold) {
        this.action = action;
        this.word = word;
        this.pinyin = pinyin;
        this.threshold = threshold;
    }

    public String getAction() {
        return action;
    }

    public String getWord() {
        return word;
    }

    public String getPinyin() {
        return pinyin;
    }
    public String getThreshold() {
        return threshold;
    }

    @Override
    public String toString() {
        return "NotificationOption{" +
                "action='" + action + '\'' +
                ", word='" + word + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", threshold=" + threshold +
                '}';
    }
}
