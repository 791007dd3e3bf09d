/*
 * String constants for train ticket queries: Chinese intent and task names, the page command, and
 * the result and no-result commands.
 */
package com.quavador.library.protocol.train;

/**
 * 高铁动车查询
 */
@SuppressWarnings("ALL")
public class TrainProtocol {

    /**
     * 意图名称
     */
    public static class IntentName {
        public static final String TRAIN_SEARCH = "车次查询";
    }


    /**
     * TASK名称定义
     */
    public static class TaskName {

        public static final String TRAIN = "火车票查询";
    }


    /**
     * 接口的命令定义
     */
    public static class Command {
        /**
         * train.page does not share the native.train. prefix that the two result commands use.
         */
        public static final String TRAIN_PAGE = "train.page";

        /**
         * 火车票数据列表返回
         */
        public static final String TRAIN_DATA_LIST_NULL = "native.train.noresult";

        public static final String TRAIN_DATA_LIST = "native.train.result";

    }
}
