/*
 * Collects the string identifiers used by the phone feature, grouped by nested class: native query
 * and notification names, display categories, page instructions, and intent, vocabulary and task
 * names. Every field is a static final String built from literals, so each is a compile-time
 * constant that Java copies into any class reading it, and a changed value needs those classes
 * recompiled.
 */
package com.quavador.library.protocol.phone;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class PhoneProtocol {

    public static final String SKILL_NAME = "车萝卜电话大屏版";

    /**
     * Each of these seven names is a full literal. QUERY_CONTACTS, QUERY_RECORDS, QUERY_NUMBER and
     * QUERY_NUMBER_CORRECTED begin with the same text as Command.CONTACTS_PREFIX, RECORDS_PREFIX
     * and NUMBER_PREFIX, but they are not built from those prefixes.
     */
    public static class NativeApi {
        /**
         * 蓝牙状态查询
         */
        public static final String CHECK_BT_STATE = "com.ileja.phone.btstate.check";

        /**
         * 查询联系人
         */
        public static final String QUERY_CONTACTS = "com.ileja.phone.contacts.query";

        /**
         * 开启后台线程，上传蓝牙通话记录
         */
        public static final String QUERY_RECORDS = "com.ileja.phone.records.query";

        /**
         * 电话未接通时，通知界面重播
         */
        public static final String NOTIFICATION_REDIAL = "com.ileja.phone.redial.notification";

        /**
         * 改编后，查询号码返回方法
         */
        public static final String QUERY_NUMBER = "com.ileja.phone.number.query";

        /**
         * 改编后，查询号码返回方法(纠错)
         */
        public static final String QUERY_NUMBER_CORRECTED = "com.ileja.phone.number.correct.query";

        /**
         * 查询保存在后台的未接电话
         */
        public static final String QUERY_MISSED_CALL = "com.ileja.phone.missedCall.query";
    }

    /**
     * 拨打电话的突出显示类型
     */
    public static class TipsType {
        /**
         * INTERCEPTOR, YELLOWPAGE, HARASS and DEFAULT are lowercase ASCII keys. The seven fields
         * between HARASS and DEFAULT hold Chinese label text instead, so a match against any of
         * them needs that exact text.
         */
        public static final String INTERCEPTOR = "interceptor";  // 拦截
        public static final String YELLOWPAGE = "yellowpage";  // 本地查询
        public static final String HARASS = "harass";  // 本地拦截
        public static final String ESTATE_AGENTS = "房产中介";
        public static final String FRAUD_PHONE = "诈骗电话";
        public static final String HARASS_PHONE = "骚扰电话";
        public static final String INSURANCE_FINANCIAL = "保险理财";
        public static final String COURIER_DELIVERY = "快递送餐";
        public static final String TAXI_CAR = "出租车专车";
        public static final String ADVERTISING_SELLS = "广告推销";
        public static final String DEFAULT = "default";

        /**
         * SOURCE retention makes the compiler drop this element-less marker, so it can tag
         * declarations in source but is not visible through reflection at run time.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Label {}
    }

    public static class Command {
        /**
         * Each prefix ends with a dot, so ERROR_PREFIX + "connecting" yields a value ending in
         * "error.connecting". Only ERROR_PREFIX is used to build fields here.
         */
        public static final String ERROR_PREFIX = "com.ileja.phone.error.";
        public static final String NUMBER_PREFIX = "com.ileja.phone.number.";
        public static final String INCOMING_PREFIX = "com.ileja.phone.incoming.";
        public static final String CONTACTS_PREFIX = "com.ileja.phone.contacts.";
        public static final String RECORDS_PREFIX = "com.ileja.phone.records.";

        /**
         * 蓝牙通话页面映射指令
         */
        // ERROR:当前蓝牙忙
        public static final String ERROR_CONNECTING = ERROR_PREFIX + "connecting";
        // ERROR:未登录
        public static final String ERROR_UNAUTHORIZED = ERROR_PREFIX + "unauthorized";
        // ERROR:正在同步手机数据
        public static final String ERROR_UPLOADING = ERROR_PREFIX + "uploading";
        // ERROR:正在加载通话记录、联系人数据，请稍后再试
        public static final String ERROR_LOADING_RECORDS = ERROR_PREFIX + "loadingRecords";
        // ERROR:蓝牙未连接
        public static final String ERROR_DISCONNECTED = ERROR_PREFIX + "disconnected";
        // ERROR:联系人列表同步失败
        public static final String ERROR_SYNC_FAILED_RECORDS = ERROR_PREFIX + "records.sync.failed";

        /**
         * 通话号码确认页面映射指令
         */
        // 执行拨号
        public static final String MARK_CALL = "com.ileja.phone.dial_confirm";
        // 取消拨号
        public static final String MARK_CANCEL = "com.ileja.phone.cancel";
        // 挂电话
        public static final String MARK_HANGUP = "com.ileja.phone.hangup";

        /**
         * 拨打电话+基本通话操作相关指令
         */
        public static final String DOMAIN_BACK_AFTER_SLEEP = "com.ileja.phone.back.after.sleep";
        /**
         * The MARK_ and DOMAIN_ values share the phone stem but use no prefix constant.
         * DOMAIN_BACK is a leading substring of DOMAIN_BACK_AFTER_SLEEP, so a startsWith test on
         * it matches both.
         */
        public static final String DOMAIN_EXIT = "com.ileja.phone.exit";
        public static final String DOMAIN_BACK = "com.ileja.phone.back";

        /**
         * 重播列表界面选择指令
         */
        public static final String REDIAL = "com.ileja.phone.redial";
        /**
         * 拨出通话语音选择号码页面的指令（包括语义理解和点选）
         */
        // 打电话选择
        public static final String NUMBER_SELECT = "com.ileja.phone.number.select";

        /**
         * 拨出通话页面恢复起始阶段指令
         */
        public static final String CONTACTS_SELECT = "com.ileja.phone.contacts.select";
        /**
         * NUMBER_SELECT, the CONTACTS_ and INCOMING_ values and RECORDS_LIST repeat the text of
         * their matching prefix as literals, so editing a prefix leaves them unchanged.
         */
        public static final String CONTACTS_LIST = "com.ileja.phone.contacts.list";

        /**
         * 来电列表界面选择指令
         */
        public static final String INCOMING_ACCEPT = "com.ileja.phone.incoming.accept";
        public static final String INCOMING_REJECT = "com.ileja.phone.incoming.reject";

        /**
         * 来电页面起始阶段指令
         */
        public static final String INCOMING_START = "com.ileja.phone.incoming.start";

        /**
         * 最近通话页面指令
         */
        public static final String RECORDS_LIST = "com.ileja.phone.records.list";
    }

    public static class IntentName {
        /**
         * The IntentName and VocabName values both put a "sys." namespace ahead of a Chinese name.
         */
        public static final String PHONE_SELECT = "sys.电话选择";
    }

    public static class IntentAction {
        /**
         * The two actions differ only in their final START or END segment.
         */
        public static final String PHONE_START = "com.quavador.action.phone.START";
        public static final String PHONE_END = "com.quavador.action.phone.END";
    }

    public static class VocabName {
        public static final String CONTACTS_VOCAB = "sys.联系人";
    }

    public static class TaskName {
        /**
         * These are three Chinese task names, unrelated to the dotted identifiers in Command.
         */
        public static final String INCOMING = "接电话";
        public static final String OUTGOING = "打电话";
        public static final String EXIT = "全局退出";
    }
}
