/*
 * Describes a wake-up word bound to a command action: the spoken word, its pinyin, a detection
 * threshold and optional greetings. It can be built directly, with the threshold defaulting to the
 * auto-load marker, or derived from a GeneralWakeUp. transfer turns a whole list of those into
 * commands that share one action. isValid requires action, word, pinyin and threshold to be
 * non-empty, and instances cross processes as a Parcel and can be shallow-copied through clone.
 */
package com.quavador.integrate.contract.speech;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.quavador.lyra.ailog.AILog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 指令唤醒词
 */
public class CommandWakeUp implements Parcelable, Cloneable {

    private static final String TAG = "CommandWakeUp";

    /**
     * 唤醒词可选阈值，固定字符串THRESHOLD_AUTO_LOAD表示自动加载阈值
     */
    public static final String THRESHOLD_AUTO_LOAD = "loadFromCsv";
    /**
     * 唤醒词阈值默认值
     */
    public static final String THRESHOLD_DEFAULT = "0.127";

    /**
     * 指令
     */
    private String action;
    /**
     * 自定义唤醒词
     */
    private String word;
    /**
     * 自定义唤醒词拼音
     */
    private String pinyin;
    /**
     * 自定义唤醒词唤醒阈值
     */
    private String threshold;

    /**
     * Greetings may stay null, and getGreetings hides that from callers.
     */
    private String[] greetings;

    public CommandWakeUp(String action, String word, String pinyin) {
        // The three-argument form passes THRESHOLD_AUTO_LOAD, so the threshold holds that marker
        // text rather than a number.
        this(action, word, pinyin, THRESHOLD_AUTO_LOAD);
    }

    public CommandWakeUp(String action, String word, String pinyin, String threshold) {
        // An empty or null action falls back to the trimmed word; for example, action "" and word
        // " hi " give action "hi" while word stays " hi ".
        this.action = TextUtils.isEmpty(action) ? word.trim() : action;
        this.word = word;
        this.pinyin = pinyin;
        this.threshold = threshold;
    }

    public CommandWakeUp(String action, GeneralWakeUp generalWakeUp) {
        // Action starts as "", so a null source leaves an object with an empty action and null
        // word, pinyin and threshold, which isValid rejects.
        this.action = "";
        if (generalWakeUp != null){
            this.action = action;
            this.word = generalWakeUp.getWord();
            this.pinyin = generalWakeUp.getPinyin();
            this.threshold = generalWakeUp.getThreshold();
            this.greetings = generalWakeUp.getGreetings();
        } else {
           AILog.w(TAG, "CommandWakeUp: generalWakeUp is null");
        }
    }

    /**
     * Reads the five fields in the same order writeToParcel writes them.
     */
    protected CommandWakeUp(Parcel in) {
        action = in.readString();
        word = in.readString();
        pinyin = in.readString();
        threshold = in.readString();
        greetings = in.createStringArray();
    }

    public static final Creator<CommandWakeUp> CREATOR = new Creator<CommandWakeUp>() {
        @Override
        public CommandWakeUp createFromParcel(Parcel in) {
            return new CommandWakeUp(in);
        }

        @Override
        public CommandWakeUp[] newArray(int size) {
            return new CommandWakeUp[size];
        }
    };

    /**
     * TextUtils.isEmpty treats null and "" alike, so any missing field fails the check.
     */
    public static boolean isValid(CommandWakeUp commandWakeUp) {
        return commandWakeUp != null
                && !TextUtils.isEmpty(commandWakeUp.getAction())
                && !TextUtils.isEmpty(commandWakeUp.getWord())
                && !TextUtils.isEmpty(commandWakeUp.getPinyin())
                && !TextUtils.isEmpty(commandWakeUp.getThreshold());
    }

    /**
     * A null list gives an empty list, and null entries are skipped. Each kept entry takes cmd as
     * its action exactly as given, so a null or empty cmd is stored as is, without the word
     * fallback of the four-argument constructor.
     */
    public static List<CommandWakeUp> transfer(String cmd, List<GeneralWakeUp> lstOfGeneral) {
        List<CommandWakeUp> lstOfCmd = new ArrayList<>();
        if (lstOfGeneral != null) {
            for (GeneralWakeUp generalWakeUp : lstOfGeneral) {
                if (generalWakeUp != null) {
                    lstOfCmd.add(new CommandWakeUp(cmd, generalWakeUp));
                }
            }
        }
        return lstOfCmd;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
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

    public void setThreshold(String threshold) {
        this.threshold = threshold;
    }

    public String[] getGreetings() {
        // Null or zero-length greetings come back as a one-element array holding "", so callers
        // can read index 0 without a check; otherwise the stored array itself is returned.
        return greetings != null && greetings.length > 0 ? greetings : new String[]{""};
    }

    /**
     * Returns this for chaining, unlike the other setters.
     */
    public CommandWakeUp setGreetings(String[] greetings) {
        this.greetings = greetings;
        return this;
    }

    @Override
    public String toString() {
        return "CommandWakeUp{" +
                "action='" + action + '\'' +
                ", word='" + word + '\'' +
                ", pinyin='" + pinyin + '\'' +
                ", threshold='" + threshold + '\'' +
                ", greetings=" + Arrays.toString(greetings) +
                '}';
    }

    @Override
    public Object clone() {
        CommandWakeUp wakeUpWord = null;

        try {
            // Object.clone copies fields one by one, so the clone shares the same greetings array.
            wakeUpWord = (CommandWakeUp) super.clone();
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return wakeUpWord;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(action);
        dest.writeString(word);
        dest.writeString(pinyin);
        dest.writeString(threshold);
        // writeStringArray accepts null, and createStringArray then reads back null.
        dest.writeStringArray(greetings);
    }
}
