/*
 * Describes a spoken notification that carries its text, a string priority, silence settings,
 * wake-up options and a feedback listener. Callers fill a Builder, whose build checks that the
 * content is non-empty and that at least one option exists. The protected constructor then copies
 * the builder's values, fills in a missing id and priority, and derives five boolean flags from
 * the priority through the private Priority enum. The copy constructor repeats the same defaulting
 * and flag derivation from another instance. After construction the listener is the only field
 * with a setter, and the rest of the state is read through getters.
 */
package com.quavador.integrate.contract.speech;

import android.text.TextUtils;

import com.quavador.integrate.contract.speech.listener.OnNotificationFeedbackListener;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * Class desc: 通知事件信息描述类。内部类：优先级合集
 */
public class NotificationInfo {

    /**
     * Default silence time given by both Builder constructors. setSilenceTime overrides it, and
     * the value is passed through without a range check.
     */
    private static final int DEFAULT_SILENCE_TIME = 15;
    /**
     * Default silence count given by both Builder constructors. setSilenceCnt overrides it, and
     * like the time it is stored unchecked.
     */
    private static final int DEFAULT_SILENCE_CNT = 1;

    // -------------------------------------------------
    /**
     * 紧急优先级。
     */
    public static final String PRIORITY_EMERGENCY = "emergency";

    /**
     * 高优先级。
     */
    public static final String PRIORITY_HIGH = "high";

    /**
     * 普通优先级（缺省为普通优先级）。
     */
    public static final String PRIORITY_NORMAL = "normal";

    /**
     * 状态码：等待中被高优先级事件打断
     */
    public static final int ERROR_INTERRUPT_HIGHER = 101;

    public static final String ERROR_INTERRUPT_HIGHER_INFO = "interrupt by higher notification";

    /**
     * 状态码：等待中被取消事件打断
     */
    public static final int ERROR_INTERRUPT_CANCELED = 102;

    public static final String ERROR_INTERRUPT_CANCELED_INFO = "interrupt by cancel api";

    /**
     * 状态码：尝试多次后仍然失败
     */
    public static final int ERROR_FAILED_TIMEOUT = 201;

    public static final String ERROR_FAILED_TIMEOUT_INFO = "retry time out";

    // -------------------------------------------------

    /**
     * Notification's ID，作用类似requestId.
     * 用来识别指定的事件行为来源；
     * <p>
     * If the ID is empty, it is taken from listener.toString(), or a random UUID when there is no listener.
     */
    private String id;

    /**
     * The text which will be spoken.
     */
    private String content;

    /**
     * Priority, one of PRIORITY_EMERGENCY, PRIORITY_HIGH and PRIORITY_NORMAL.
     */
    private String priority;

    /**
     * Copied unchanged from the Builder, which starts it at DEFAULT_SILENCE_TIME (15).
     */
    private int silenceTime;

    /**
     * Copied unchanged from the Builder, which starts it at DEFAULT_SILENCE_CNT (1).
     */
    private int silenceCnt;

    /**
     * Flags derived from the priority.
     */
    private boolean canInterruptDialog;
    private boolean canInterruptedByWakeUp;
    private boolean isMajorWakeUpEnabled;
    private boolean isMinorWakeUpEnabled;
    private boolean isCmdWakeUpEnabled;


    /**
     * Wake-up options of this notification.
     */
    private List<NotificationOption> options;

    /**
     * Notification feedback listener
     */
    private OnNotificationFeedbackListener listener;


    /**
     * Only options is set here. id, content and priority stay null, the counts stay 0 and every
     * flag stays false, because setFlags is not run.
     */
    protected NotificationInfo() {
        options = new ArrayList<>();
    }

    /**
     * Builder.build calls this after assertParams has checked the content and options.
     */
    protected NotificationInfo(Builder builder) {
        options = new ArrayList<>();

        this.id = builder.id;
        if (TextUtils.isEmpty(this.id)) {
            if (builder.listener == null) {
                this.id = String.valueOf(UUID.randomUUID());
            } else {
                this.id = builder.listener.toString();
            }
        }

        this.content = builder.content;

        // A null or empty priority becomes normal, while a non-empty unknown string is kept as
        // given. For example "urgent" stays "urgent", but setFlags gives it the normal flags.
        this.priority = builder.priority;
        if (TextUtils.isEmpty(this.priority)) {
            this.priority = PRIORITY_NORMAL;
        }

        this.silenceTime = builder.silenceTime;
        this.silenceCnt = builder.silenceCnt;
        // Assigns the builder's list itself. Options added to the same builder after build
        // therefore also appear in this instance.
        this.options = builder.options;
        this.listener = builder.listener;

        // Must run after priority has been defaulted, because the flags are looked up from the
        // final priority string.
        setFlags();
    }

    /**
     * Copy constructor.
     *
     * @param copy the notification to copy, may be null
     */
    public NotificationInfo(NotificationInfo copy) {
        // A null source gives the same state as the no-arg constructor: an empty options list,
        // every other field at its default, and no setFlags call.
        if (copy == null) {
            options = new ArrayList<>();
        } else {
            options = new ArrayList<>();
            this.id = copy.id;
            // The same id fallback as the builder path. An id is regenerated only when the
            // source's own id is empty, as with one made by the no-arg constructor.
            if (TextUtils.isEmpty(this.id)) {
                if (copy.listener == null) {
                    this.id = String.valueOf(UUID.randomUUID());
                } else {
                    this.id = copy.listener.toString();
                }
            }

            this.content = copy.content;

            this.priority = copy.priority;
            if (TextUtils.isEmpty(this.priority)) {
                this.priority = PRIORITY_NORMAL;
            }

            this.silenceTime = copy.silenceTime;
            this.silenceCnt = copy.silenceCnt;
            // The source's options list is shared by reference, not copied, so changes made
            // through either instance's getOptions are seen by both.
            this.options = copy.options;
            this.listener = copy.listener;

            setFlags();
        }
    }


    /**
     * Copies the five flags of the Priority entry that matches the priority string.
     * Priority.getPriority never returns null, so this works for any string, including null.
     */
    private void setFlags() {
        Priority p = Priority.getPriority(this.priority);
        canInterruptDialog        = p.canInterruptDialog;
        canInterruptedByWakeUp    = p.canInterruptedByWakeUp;
        isMajorWakeUpEnabled      = p.isMajorWakeUpEnabled;
        isMinorWakeUpEnabled      = p.isMinorWakeUpEnabled;
        isCmdWakeUpEnabled        = p.isCmdWakeUpEnabled;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    public String getPriority() {
        return priority;
    }

    public int getSilenceTime() {
        return silenceTime;
    }

    public int getSilenceCnt() {
        return silenceCnt;
    }

    public boolean isCanInterruptDialog() {
        return canInterruptDialog;
    }

    public boolean isCanInterruptedByWakeUp() {
        return canInterruptedByWakeUp;
    }

    public boolean isMajorWakeUpEnabled() {
        return isMajorWakeUpEnabled;
    }

    public boolean isMinorWakeUpEnabled() {
        return isMinorWakeUpEnabled;
    }

    public boolean isCmdWakeUpEnabled() {
        return isCmdWakeUpEnabled;
    }

    /**
     * Returns the stored list itself, so callers can change the options of a notification that is
     * already built.
     */
    public List<NotificationOption> getOptions() {
        return options;
    }

    public OnNotificationFeedbackListener getListener() {
        return listener;
    }

    public void setListener(OnNotificationFeedbackListener listener) {
        this.listener = listener;
    }

    @Override
    public String toString() {
        return "NotificationInfo{" +
                "id='" + id + '\'' +
                ", content='" + content + '\'' +
                ", priority='" + priority + '\'' +
                ", silenceTime=" + silenceTime +
                ", silenceCnt=" + silenceCnt +
                ", canInterruptDialog=" + canInterruptDialog +
                ", canInterruptedByWakeUp=" + canInterruptedByWakeUp +
                ", isMajorWakeUpEnabled=" + isMajorWakeUpEnabled +
                ", isMinorWakeUpEnabled=" + isMinorWakeUpEnabled +
                ", isCmdWakeUpEnabled=" + isCmdWakeUpEnabled +
                ", options=" + options +
                ", listener=" + listener +
                '}';
    }


    /**
     * Flag table per priority. Only normal can be interrupted by wake-up and keeps major wake-up
     * on. High turns every flag off, and emergency only enables interrupting a dialog. Minor and
     * command wake-up are off for all three.
     */
    private enum Priority {
        PRIORITY_NORMAL(false, true, true, false, false),
        PRIORITY_HIGH(false, false, false, false, false),
        PRIORITY_EMERGENCY(true, false, false, false, false);

        private boolean canInterruptDialog;          // 是否打断对话
        private boolean canInterruptedByWakeUp;      // 是否可被唤醒打断
        private boolean isMajorWakeUpEnabled;        // 主唤醒是否开启
        private boolean isMinorWakeUpEnabled;        // 副唤醒是否开启
        private boolean isCmdWakeUpEnabled;          // 命令唤醒是否开启

        Priority(
                boolean canInterruptDialog,
                boolean canInterruptedByWakeUp,
                boolean isMajorWakeUpEnabled,
                boolean isMinorWakeUpEnabled,
                boolean isCmdWakeUpEnabled) {

            this.canInterruptDialog = canInterruptDialog;
            this.canInterruptedByWakeUp = canInterruptedByWakeUp;
            this.isMajorWakeUpEnabled = isMajorWakeUpEnabled;
            this.isMinorWakeUpEnabled = isMinorWakeUpEnabled;
            this.isCmdWakeUpEnabled = isCmdWakeUpEnabled;
        }


        /**
         * Compares the string exactly and case-sensitively. Null, empty and unknown strings such
         * as "High" fall back to PRIORITY_NORMAL.
         */
        static Priority getPriority(String pre) {
            if (TextUtils.equals(pre, NotificationInfo.PRIORITY_EMERGENCY)) {
                return PRIORITY_EMERGENCY;
            } else if (TextUtils.equals(pre, NotificationInfo.PRIORITY_HIGH)) {
                return PRIORITY_HIGH;
            } else {
                return PRIORITY_NORMAL;
            }
        }
    }


    /*-----------------------------------------------------------------------------
     * Builder
     */


    public static class Builder {

        /**
         * Notification's ID, empty by default.
         */
        private String id;

        /**
         * The text which will be spoken. required
         */
        private String content;

        /**
         * Priority, normal by default.
         */
        private String priority;


        /**
         * Set to DEFAULT_SILENCE_TIME by both constructors.
         */
        private int silenceTime;

        /**
         * Default is 1.
         */
        private int silenceCnt;

        /**
         * Wake-up options, at least one is required.
         */
        private List<NotificationOption> options = new ArrayList<>();


        /**
         * Notification feedback listener
         */
        private OnNotificationFeedbackListener listener;

        /**
         * Starts with an empty id, so the built notification takes its id from the listener or a
         * random UUID. Silence values start at their defaults and the priority starts as normal.
         */
        public Builder(String content) {
            this.id = "";
            this.content = content;
            this.silenceTime = DEFAULT_SILENCE_TIME;
            this.silenceCnt = DEFAULT_SILENCE_CNT;
            this.priority = PRIORITY_NORMAL;
        }

        /**
         * Same defaults as the one-argument constructor, but with a caller-chosen id. A null or
         * empty id still falls back in the NotificationInfo constructor.
         */
        public Builder(String id, String content) {
            this.id = id;
            this.content = content;
            this.silenceTime = DEFAULT_SILENCE_TIME;
            this.silenceCnt = DEFAULT_SILENCE_CNT;
            this.priority = PRIORITY_NORMAL;
        }

        public Builder addOption(String action, String word, String pinyin) {
            // Uses a default threshold of 0.32F, which is stored as the string "0.32".
            return addOption(action, word, pinyin, 0.32F);
        }

        public Builder addOption(String action, String word, String pinyin, float thresh) {
            // All three strings must be non-null and non-empty. Otherwise
            // InvalidParameterException is thrown and nothing is added.
            if (TextUtils.isEmpty(action) || TextUtils.isEmpty(word) || TextUtils.isEmpty(pinyin)) {
                throw new InvalidParameterException("Invalid argument, parameters shouldn't be null ");
            }

            // Accepts the closed range 0 to 1, so both 0 and 1 pass, while -0.1 or 1.5 throw.
            if (thresh < 0 || thresh > 1) {
                throw new InvalidParameterException("Invalid argument, thresh must in (0,1)");
            }
            // The threshold is kept in string form; for example 0.5F becomes "0.5".
            options.add(new NotificationOption(action, word, pinyin, String.valueOf(thresh)));
            return this;
        }

        public Builder addOption(String action, String[] words, String[] pinyins, float[] thresh) {
            // Requires a non-empty action and two non-empty arrays of equal length. Each threshold
            // is read at the same index as its word.
            if (TextUtils.isEmpty(action) || words == null || words.length == 0
                    || pinyins == null || pinyins.length == 0 || words.length != pinyins.length) {
                throw new InvalidParameterException("Invalid argument, parameters shouldn't be null" +
                        " and keywords length should be same with pinyins");
            }

            // Adds one option per word, all with the same action. For example, words {a, b},
            // pinyins {x, y} and thresh {0.3, 0.4} give two options.
            for (int i = 0; i < words.length; i++) {
                options.add(new NotificationOption(action, words[i], pinyins[i], String.valueOf(thresh[i])));
            }
            return this;
        }

        public Builder addOption(String action, List<GeneralWakeUp> lstOfGeneral) {
            // A null list adds nothing and is not an error. Words, pinyins and thresholds are
            // taken from each entry without the checks the other overloads make.
            if (lstOfGeneral != null) {
                for (GeneralWakeUp gw : lstOfGeneral) {
                    options.add(new NotificationOption(action, gw.getWord(), gw.getPinyin(), gw.getThreshold()));
                }
            }
            return this;
        }

        public Builder addOption(String action, GeneralWakeUp... lstOfGeneral) {
            // Varargs form with the same behavior, so a null array adds nothing.
            if (lstOfGeneral != null) {
                for (GeneralWakeUp gw : lstOfGeneral) {
                    options.add(new NotificationOption(action, gw.getWord(), gw.getPinyin(), gw.getThreshold()));
                }
            }
            return this;
        }

        /**
         * Not validated here. Null or empty becomes normal at construction, and unknown strings
         * keep the normal flags.
         */
        public Builder setPriority(String priority) {
            this.priority = priority;
            return this;
        }

        public Builder setSilenceTime(int silenceTime) {
            this.silenceTime = silenceTime;
            return this;
        }

        public Builder setSilenceCnt(int silenceCnt) {
            this.silenceCnt = silenceCnt;
            return this;
        }

        /**
         * Replaces the list collected by addOption instead of appending to it. A null or empty
         * list makes build throw.
         */
        public Builder setOptions(List<NotificationOption> options) {
            this.options = options;
            return this;
        }


        public Builder setListener(OnNotificationFeedbackListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Validation runs first, so an invalid builder throws InvalidParameterException before any
         * instance exists.
         */
        public NotificationInfo build() {
            assertParams();
            return new NotificationInfo(this);
        }

        private void assertParams() {
            // Options are checked before content, so a builder missing both reports the option
            // error.
            if (options == null || options.size() < 1) {
                throw new InvalidParameterException("one option at least.");
            }

            if (TextUtils.isEmpty(content)) {
                throw new InvalidParameterException("empty content.");
            }
        }
    }

}
