package com.quavador.integrate.api.system.callback;

import com.quavador.integrate.contract.system.ControlResponse;

public abstract class DrivingRecorderCallback {
    /**
     * Values passed as position to the photo and video methods.
     */
    public static final int POSITION_FRONT = 1;
    public static final int POSITION_REAR = 2;

    /**
     * 拍照
     *
     * @param position POSITION_FRONT or POSITION_REAR
     * @return
     */
    public abstract ControlResponse onPicturesTaking(int position);

    /**
     * 录像
     *
     * @param position POSITION_FRONT or POSITION_REAR
     * @return
     */
    public abstract ControlResponse onVideoShoot(int position);

    /**
     * 打开记录仪
     *
     * @return
     */
    public abstract ControlResponse onRecorderOpen();

    /**
     * 关闭记录仪
     *
     * @return
     */
    public abstract ControlResponse onRecorderClose();
}
