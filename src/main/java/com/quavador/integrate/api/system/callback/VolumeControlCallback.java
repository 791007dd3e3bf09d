package com.quavador.integrate.api.system.callback;

import com.quavador.integrate.contract.system.ControlResponse;

/**
 * Receives volume commands; raise and lower take a step size, while set takes an absolute volume.
 */
public abstract class VolumeControlCallback {

    /**
     * 最大音量
     *
     * @return
     */
    public abstract ControlResponse onVolumeMaximum();

    /**
     * 最小音量
     *
     * @return
     */
    public abstract ControlResponse onVolumeMinimum();

    /**
     * 音量设置
     *
     * @param volume 音量值
     * @return
     */
    public abstract ControlResponse onVolumeSet(int volume);

    /**
     * 音量增加
     *
     * @param value 增加的值
     * @return
     */
    public abstract ControlResponse onVolumeRaise(int value);

    /**
     * 音量减小
     *
     * @param value 减少的值
     * @return
     */
    public abstract ControlResponse onVolumeLower(int value);

    /**
     * 音量静音
     *
     * @return
     */
    public abstract ControlResponse onVolumeMute();

    /**
     * 音量取消静音
     *
     * @return
     */
    public abstract ControlResponse onVolumeUnMute();
}
