package com.quavador.aimap;

import android.os.Bundle;

/**
 * The host Activity forwards its lifecycle callbacks here. The methods marked as required must
 * each be called from the matching Activity callback.
 */
public interface IViewLifecycle {
    /**
     * 必须有，在onCreate方法内调用
     * @param savedInstanceState
     */
    void onCreate(Bundle savedInstanceState);

    /**
     * 必须有，在地图Activity周期的onResume中调用
     */
    void onResume();

    /**
     * 必须有，在地图Activity周期的onPause中调用
     */
    void onPause();

    /**
     * 必须有，在地图Activity周期的onDestroy中调用
     */
    void onDestroy();

    /**
     * 保存实例状态时调用
     * @param outState
     */
    void onSaveInstanceState(Bundle outState);

    /**
     * 当低内存时需要调用的函数
     */
    void onLowMemory();
}
