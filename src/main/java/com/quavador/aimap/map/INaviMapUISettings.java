/*
 * Declares read access to the lock-mode view parameters: anchor, tilt, zoom, auto-zoom flag and
 * navi mode. It also has commands to restore lock mode or show an overview.
 */
package com.quavador.aimap.map;

public interface INaviMapUISettings {

    /**
     * 返回锁车模式地图显示区域的锚点。 [0,1]
     *
     * @return
     */
    double getAnchorY();

    double getAnchorX();

    /**
     * 返回锁车模式地图倾斜角度。
     *
     * @return
     */
    double getLockTilt();

    int getLockZoom();

    boolean isAutoChangeZoom();

    int getNaviMode();

    /**
     * 锁车模式回正
     */
    void recoverLockMode();

    /**
     * 显示全览模式
     */
    void displayOverview();
}
