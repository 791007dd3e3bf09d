package com.quavador.lyra.view.navi.tip;

import android.view.ViewGroup;

/**
 * Callback for taps on a navigation tip card. It fires only for clicks that pass the adapter's 500
 * ms guard.
 */
public interface NaviStartedTipCardItemClickListener {
    /**
     * 导航提示卡片item点击时调用
     *
     * @param parent
     * @param position 位置
     * @param data  数据
     */
    void onNaviBeginTipCardItemClick(ViewGroup parent, int position, String data);
}
