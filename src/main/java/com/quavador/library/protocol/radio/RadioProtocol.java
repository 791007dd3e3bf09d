/*
 * Holds the radio feature's string identifiers: one native query name and a group of control
 * instructions. Each instruction is built by appending a word to NATIVE_RADIO_PREFIX, so
 * RADIO_OPEN is "native.fm.open", and changing the prefix renames all seven instructions together.
 */
package com.quavador.library.protocol.radio;

public class RadioProtocol {

    public static class NativeApi {
        /**
         * 查询当前正在播放内容
         */
        public static final String IMPLEMENT_QUERY = "com.native.fm.implement.query";
    }

    public static class Command {

        public static final String NATIVE_RADIO_PREFIX = "native.fm.";

        public static final String RADIO_OPEN = NATIVE_RADIO_PREFIX + "open";
        public static final String RADIO_CLOSE = NATIVE_RADIO_PREFIX + "close";
        public static final String RADIO_NEXT = NATIVE_RADIO_PREFIX + "next";
        public static final String RADIO_PREVIOUS = NATIVE_RADIO_PREFIX + "previous";
        public static final String RADIO_COLLECTION = NATIVE_RADIO_PREFIX + "collection";
        public static final String RADIO_UN_COLLECTION = NATIVE_RADIO_PREFIX + "uncollection";

        public static final String RADIO_FREQUENCY = NATIVE_RADIO_PREFIX + "frequency"; // {参数}
    }
}
