/*
 * Microphone animation states, each tied to a fixed folder name that toString() returns; for
 * example, Listening.toString() gives "listening".
 */
package com.quavador.aimicanim;

/**
 * 麦克风动画状态，toString() 为assets下帧图片目录名
 */
public enum State {
    NotWakeup("notwakeup"),
    NotWakeupToListening("notwakeuptolistening"),
    Listening("listening"),
    Loading("loading");

    private String folder;

    State(String folder) {
        this.folder = folder;
    }

    @Override
    public String toString() {
        return folder;
    }
}
