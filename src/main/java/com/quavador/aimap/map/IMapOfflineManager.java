package com.quavador.aimap.map;

/**
 * Offline map download, keyed by the city code string.
 */
public interface IMapOfflineManager {
    /**
     * 根据城市码下载离线地图
     *
     * @param citycode 城市码
     */
    void downloadByCityCode(String citycode);
}
