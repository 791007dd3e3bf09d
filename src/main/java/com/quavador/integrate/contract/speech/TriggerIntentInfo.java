/*
 * Describes a request to trigger a skill intent, made up of skill, task and intent names, a slots
 * string and an int priority. A smaller priority number ranks higher. The priority selects a
 * Priority enum entry whose wake-up, dialog, queuing, manual-finish and sibling-interrupt flags
 * are copied into the instance at construction and again on every setPriority. The static
 * isInterrupt compares two instances to decide whether the new one may interrupt the current one.
 * Priority also offers a cached list of the priorities that do not need queuing.
 */
package com.quavador.integrate.contract.speech;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.quavador.integrate.contract.speech.listener.OnTriggerCallbackListener;
import com.quavador.lyra.ailog.AILog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Class desc: Trigger Intent info
 */
public class TriggerIntentInfo {

    private static final String TAG = "TriggerIntentInfo";

    public static final String ERROR_INTERRUPT_HIGHER_INFO = "interrupt by higher TriggerIntent";
    public static final String ERROR_INTERRUPT_CANCELED_INFO = "interrupt by cancel api";
    public static final String ERROR_FAILED_IGNOREED_INFO = "failed because of ignore";

    /**
     * Smaller values rank higher: 100 is the most urgent and 500 the least, and isInterrupt
     * depends on this order.
     */
    public static final int PRIORITY_EMERGENCY = 100;
    public static final int PRIORITY_RESERVE = 200;
    public static final int PRIORITY_HIGH = 300;
    public static final int PRIORITY_NORMAL = 400;
    public static final int PRIORITY_IGNORABLE = 500;

    public static final int ERROR_INTERRUPT_HIGHER = 101;
    public static final int ERROR_INTERRUPT_CANCELED = 102;
    public static final int ERROR_FAILED_IGNOREED = 103;

    private String id;
    private String skillId;
    private String skillName;
    private String taskName;
    private String intentName;
    private String slots;
    private int priority;
    private OnTriggerCallbackListener listener;
    private boolean needDisableWakeUp;
    private boolean canInterruptDialog; // 是否可打断对话
    private boolean canTriggerInDialog; // 是否可在对话中触发
    private boolean needEnqueue;// 是否需要排队
    /**
     * Set from the priority. setOnlyManualFinished can override it until the next setPriority.
     */
    private boolean onlyManualFinished;

    /**
     * 同优先级的 Trigger 之间是否可以互相打断
     */
    private boolean isSiblingInterrupt;// default false.

    public TriggerIntentInfo(String skillName, String taskName, String intentName) {
        // Uses a fresh random id, an empty skill id, empty slots and PRIORITY_HIGH (300).
        this(String.valueOf(UUID.randomUUID()), "", skillName, taskName, intentName, "", TriggerIntentInfo.PRIORITY_HIGH);
    }

    public TriggerIntentInfo(String skillName, String taskName, String intentName, String slots) {
        this(String.valueOf(UUID.randomUUID()), "", skillName, taskName, intentName, slots, TriggerIntentInfo.PRIORITY_HIGH);
    }


    public TriggerIntentInfo(String skillName, String taskName, String intentName, String slots, int priority) {
        this(String.valueOf(UUID.randomUUID()), "", skillName, taskName, intentName, slots, priority);
    }

    /**
     * The caller supplies the skill id, but the id is still a fresh UUID.
     */
    public TriggerIntentInfo(String skillId, String skillName, String taskName, String intentName, String slots, int priority) {
        this(String.valueOf(UUID.randomUUID()), skillId, skillName, taskName, intentName, slots, priority);
    }

    /**
     * @param id         id 为空时，内部自动设置.
     * @param skillId    skill id
     * @param skillName  skill name
     * @param taskName   task name
     * @param intentName intent name
     * @param slots      intent 携带的参数 SlotsEntity
     * @param priority   priority
     */
    public TriggerIntentInfo(String id, String skillId, String skillName, String taskName, String intentName, String slots, int priority) {
        // A null or empty id is replaced with a random UUID, and any other id is kept.
        this.id = TextUtils.isEmpty(id) ? UUID.randomUUID().toString() : id;
        this.skillId = skillId;
        this.skillName = skillName;
        this.taskName = taskName;
        this.intentName = intentName;
        this.slots = slots;
        this.priority = priority;
        // priority must be one of the five PRIORITY_ constants. Any other value makes
        // Priority.getPriority return null, and setFlags then throws NullPointerException.
        setFlags();
    }

    /**
     * 获取名字
     *
     * @param priority 优先级
     * @return 名字
     */
    public static String getPriorityName(int priority) {
        Priority p = Priority.getPriority(priority);

        // Values without an entry give a readable placeholder; for example 250 yields
        // "Unknown[250]".
        return p != null ? p.name : "Unknown[" + priority + "]";
    }


    /**
     * @param curInfo 当前 TriggerIntent
     * @param newInfo 新 TriggerIntent
     * @return 当前 TriggerIntent 是否可以被 新 TriggerIntent 打断
     */
    public static boolean isInterrupt(TriggerIntentInfo curInfo, TriggerIntentInfo newInfo) {
        AILog.d(TAG, "isInterrupt with: curInfo = " + curInfo + ", newInfo = " + newInfo);
        boolean ret = false;
        // A null newInfo never interrupts. Otherwise a null curInfo always allows it.
        if (newInfo == null) {
            ret = false;
        } else {
            if (curInfo == null) {
                ret = true;
            } else if (curInfo.getPriority() == newInfo.getPriority() && curInfo.isSiblingInterrupt() && newInfo.isSiblingInterrupt()) {
                AILog.i(TAG, "isInterrupt: sibling trigger and both can interrupt");
                ret = true;
                //高优先级才会打断（数值越小优先级越高）
            } else if (curInfo.getPriority() > newInfo.getPriority()) {
                ret = true;
            }
        }
        return ret;
    }

    /*================================================================================
     * Gen enum flag
     */

    /**
     * 设置其他属性，根据优先级设置
     */
    private void setFlags() {
        // Overwrites all six flags, including any values set earlier by setOnlyManualFinished or
        // setSiblingInterrupt.
        Priority p = Priority.getPriority(this.priority);
        needDisableWakeUp = p.needDisableWakeUp;
        canInterruptDialog = p.canInterruptDialog;
        canTriggerInDialog = p.canTriggerInDialog;
        needEnqueue = p.needEnqueue;
        onlyManualFinished = p.onlyManualFinished;
        isSiblingInterrupt = p.isSiblingInterrupt;
    }

    public String getId() {
        return id;
    }

    public String getSkillId() {
        return skillId;
    }

    public void setSkillId(String skillId) {
        this.skillId = skillId;
    }

    public String getSkillName() {
        return skillName;
    }

    public void setSkillName(String skillName) {
        this.skillName = skillName;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }

    public String getIntentName() {
        return intentName;
    }

    public void setIntentName(String intentName) {
        this.intentName = intentName;
    }

    public String getSlots() {
        return slots;
    }

    public void setSlots(String slots) {
        this.slots = slots;
    }

    public int getPriority() {
        return priority;
    }

    /**
     * Recomputes the flags, so call it before setOnlyManualFinished or setSiblingInterrupt or
     * their overrides are lost. A value outside the five constants throws, as in the constructor.
     */
    public TriggerIntentInfo setPriority(int priority) {
        this.priority = priority;
        setFlags();
        return this;
    }

    public boolean isNeedDisableWakeUp() {
        return needDisableWakeUp;
    }

    public boolean isCanInterruptDialog() {
        return canInterruptDialog;
    }

    public boolean isCanTriggerInDialog() {
        return canTriggerInDialog;
    }

    public boolean isNeedEnqueue() {
        return needEnqueue;
    }

    public boolean isOnlyManualFinished() {
        return onlyManualFinished;
    }

    public TriggerIntentInfo setOnlyManualFinished(boolean onlyManualFinished) {
        this.onlyManualFinished = onlyManualFinished;
        return this;
    }

    public boolean isSiblingInterrupt() {
        return isSiblingInterrupt;
    }

    /**
     * Changes only this flag; the value derived from the priority comes back on the next
     * setPriority.
     */
    public TriggerIntentInfo setSiblingInterrupt(boolean siblingInterrupt) {
        AILog.d(TAG, "setSiblingInterrupt with: siblingInterrupt = " + siblingInterrupt);
        isSiblingInterrupt = siblingInterrupt;
        return this;
    }

    public OnTriggerCallbackListener getListener() {
        return listener;
    }

    public void setListener(OnTriggerCallbackListener listener) {
        this.listener = listener;
    }

    @Override
    public String toString() {
        return "TriggerIntentInfo{" +
                "id='" + id + '\'' +
                ", skillId='" + skillId + '\'' +
                ", skillName='" + skillName + '\'' +
                ", taskName='" + taskName + '\'' +
                ", intentName='" + intentName + '\'' +
                ", slots='" + slots + '\'' +
                ", priority=" + priority +
                ", listener=" + listener +
                ", needDisableWakeUp=" + needDisableWakeUp +
                ", canInterruptDialog=" + canInterruptDialog +
                ", canTriggerInDialog=" + canTriggerInDialog +
                ", needEnqueue=" + needEnqueue +
                ", onlyManualFinished=" + onlyManualFinished +
                ", isSiblingInterrupt=" + isSiblingInterrupt +
                '}';
    }


    /*-----------------------------------------------------------------------------
     * Enum - Priority
     */


    public enum Priority {
        /**
         * Arguments after the name follow the constructor order: needDisableWakeUp,
         * canInterruptDialog, canTriggerInDialog, needEnqueue, onlyManualFinished,
         * isSiblingInterrupt. Only high and reserve enqueue, and only emergency disables wake-up
         * and interrupts dialogs. No entry sets onlyManualFinished or isSiblingInterrupt.
         */
        PRIORITY_IGNORABLE_INTERNAL("priority_ignorable",
                false, false, false, false, false, false),
        PRIORITY_NORMAL_INTERNAL("priority_normal",
                false, false, true, false, false, false),
        PRIORITY_HIGH_INTERNAL("priority_high",
                false, false, true, true, false, false),
        PRIORITY_RESERVE_INTERNAL("priority_reserve",
                false, false, true, true, false, false),
        PRIORITY_EMERGENCY_INTERNAL("priority_emergency",
                true, true, true, false, false, false);

        /**
         * Maps each public int constant to its entry. It is the only way from an int to a
         * Priority, so values outside the five keys have no entry.
         */
        @SuppressLint("UseSparseArrays")
        private static Map<Integer, Priority> sMap = new HashMap<>();
        /**
         * Lazily filled cache returned by getNotEnqueuePriority.
         */
        private static List<Integer> sNoNeedEnqueueList = new ArrayList<>();

        static {
            sMap.put(PRIORITY_EMERGENCY, PRIORITY_EMERGENCY_INTERNAL);
            sMap.put(PRIORITY_RESERVE, PRIORITY_RESERVE_INTERNAL);
            sMap.put(PRIORITY_HIGH, PRIORITY_HIGH_INTERNAL);
            sMap.put(PRIORITY_NORMAL, PRIORITY_NORMAL_INTERNAL);
            sMap.put(PRIORITY_IGNORABLE, PRIORITY_IGNORABLE_INTERNAL);
        }

        private String name; // 方便调试
        private boolean needDisableWakeUp; // 是否需要禁止唤醒
        private boolean canInterruptDialog; // 是否打断对话
        private boolean canTriggerInDialog; // 是否可在对话中触发
        private boolean needEnqueue;// 是否需要排队

        /**
         * 当前优先级的 trigger 是否只能手动结束
         */
        private boolean onlyManualFinished;

        /**
         * 同优先级的 trigger 之间是否可以互相打断
         */
        private boolean isSiblingInterrupt;

        Priority(String name,
                 boolean needDisableWakeUp,
                 boolean canInterruptDialog,
                 boolean canTriggerInDialog,
                 boolean needEnqueue,
                 boolean onlyManualFinished,
                 boolean isSiblingInterrupt) {

            this.name = name;
            this.needDisableWakeUp = needDisableWakeUp;
            this.canInterruptDialog = canInterruptDialog;
            this.canTriggerInDialog = canTriggerInDialog;
            this.needEnqueue = needEnqueue;
            this.onlyManualFinished = onlyManualFinished;
            this.isSiblingInterrupt = isSiblingInterrupt;
        }

        /**
         * Returns null for any int that is not a key in sMap, such as 250.
         */
        static Priority getPriority(int priority) {
            return sMap.get(priority);
        }

        public static List<Integer> getNotEnqueuePriority() {
            // Built from sMap on first use and reused while it is non-empty. With the current
            // table it holds 100, 400 and 500 in no guaranteed order. The cached list itself is
            // returned, so every caller shares it.
            if (sNoNeedEnqueueList == null || sNoNeedEnqueueList.size() <= 0) {
                sNoNeedEnqueueList = new ArrayList<>();
                for (Map.Entry<Integer, Priority> entry : sMap.entrySet()) {
                    if (entry != null && entry.getValue() != null && !entry.getValue().needEnqueue) {
                        sNoNeedEnqueueList.add(entry.getKey());
                    }
                }
            }
            return sNoNeedEnqueueList;
        }
    }

}
