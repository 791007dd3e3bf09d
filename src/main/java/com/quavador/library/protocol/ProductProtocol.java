/*
 * Splits product-dependent names into three nested holders, one each for skills, intents and
 * tasks, all written as Chinese display strings.
 */
package com.quavador.library.protocol;

/**
 * 产品协议
 * 包含技能名、意图名、任务名等随产品变化的协议内容
 */

public class ProductProtocol {

    public static class SkillName {
        public static final String PHONE = "天琴电话";
        public static final String MUSIC = "车萝卜青春版音乐1";
        public static final String WECHAT = "天琴微信";
        public static final String NAVIGATION = "车萝卜导航";
        public static final String NETFM = "车萝卜青春版电台1";
    }

    /**
     * Intent names are kept apart from the task names below; PHONE_INCOMING appears in both
     * holders with different text.
     */
    public static class IntentName {
        public static final String PHONE_INCOMING = "来电播报";
        public static final String PHONE_FAILED = "拨号失败";
        public static final String PHONE_INCOMING_INTERCEPTOR = "来电拦截";
        public static final String PHONE_HOME = "电话首页";
    }

    public static class TaskName {
        public static final String PHONE_INCOMING = "接电话";
        public static final String PHONE_OUTGOING = "打电话";
    }
}
