/*
 * Defines the four play-mode strings (list loop, single loop, random, in order) as constants in
 * the nested PlayMode holder, with no behaviour.
 */
package com.quavador.integrate.contract.business.media;

public class MediaProtocol {

    /**
     * 播放模式
     */
    public static final class PlayMode {

        //列表循环
        public static final String MODE_CIRCLE = "circle";
        //单曲循环
        public static final String MODE_SINGLE = "single";
        //随机播放
        public static final String MODE_RANDOM = "random";
        //顺序播放
        public static final String MODE_INORDER = "inorder";
    }
}
