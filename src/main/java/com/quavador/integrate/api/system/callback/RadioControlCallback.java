/*
 * Abstract hooks for FM and AM radio control, each returning a ControlResponse. Subclasses must
 * implement open, close, channel stepping and frequency setting, while collection and
 * un-collection have default replies.
 */
package com.quavador.integrate.api.system.callback;

import com.quavador.integrate.contract.system.ControlResponse;

public abstract class RadioControlCallback {

    /**
     * 打开调频收音机
     *
     * @return
     */
    public abstract ControlResponse onRadioOpen();

    /**
     * 关闭调频收音机
     *
     * @return
     */
    public abstract ControlResponse onRadioClose();

    /**
     * 调频广播下一频道
     *
     * @return
     */
    public abstract ControlResponse onRadioNext();

    /**
     * 调频广播上一频道
     *
     * @return
     */
    public abstract ControlResponse onRadioPrevious();

    /**
     * 调频广播收藏，如：收藏广播
     *
     * @return 默认返回不支持
     */
    public ControlResponse onRadioCollection() {
        // The default is a failed response with a fixed message; subclasses override it to support
        // collecting.
        return new ControlResponse(false, "这个我还不会");
    }

    /**
     * 调频广播取消收藏，如：取消收藏
     *
     * @return 默认返回不支持
     */
    public ControlResponse onRadioUnCollection() {
        // Same failed default as onRadioCollection.
        return new ControlResponse(false, "这个我还不会");
    }

    /**
     * 切换到调频频道，如：打开105.8频道
     *
     * @param fmFrequency
     * @return
     */
    public abstract ControlResponse onFmFrequencySet(float fmFrequency);

    /**
     * 切换到中波频道，如：打开1638中波
     *
     * @param amFrequency 频率
     * @return
     */
    public abstract ControlResponse onAmFrequencySet(float amFrequency);
}
