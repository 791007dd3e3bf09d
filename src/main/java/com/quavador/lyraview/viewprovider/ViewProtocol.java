/*
 * Holds the provider URI and the key names shared by ViewProvider and its clients. Every key
 * starts with st_ or lt_, and the provider routes on that prefix: st_ values live in memory only,
 * lt_ values are kept in shared preferences.
 */
package com.quavador.lyraview.viewprovider;

import android.net.Uri;

public class ViewProtocol {

    /**
     * 该 ViewProvider 的 Uri
     */
    public static final String VIEW_PROVIDER_URI = "content://com.quavador.lyraview.provider.ViewProvider";

    public static final String ST_KEY_PREFIX = "st_"; //一次性状态（退出进程后消失）
    public static final String LT_KEY_PREFIX = "lt_"; //长久性状态（退出进程后还在）

    /**
     * Parsed once and used both to query the provider and to register change observers on it.
     */
    public static final Uri viewProviderUri = Uri.parse(ViewProtocol.VIEW_PROVIDER_URI);

    /**
     * 小窗口界面开关
     */
    public static final String LT_KEY_MINI_WINDOW_UI_ENABLE = ViewProtocol.LT_KEY_PREFIX +
            "mini_window_ui_enable";

    /**
     * 小窗口界面资源路径
     */
    public static final String LT_KEY_MINI_WINDOW_UI_RESOURCE_PATH = ViewProtocol.LT_KEY_PREFIX +
            "mini_window_ui_resource_path";


    /**
     * 手机(蓝牙/有线)通话界面的总开关
     */
    public static final String LT_KEY_PHONE_ALL_UI_ENABLE = ViewProtocol.LT_KEY_PREFIX +
            "phone_all_ui_enable";

    /**
     * 手机(蓝牙/有线)通话界面外呼 UI的开关
     */
    public static final String LT_KEY_PHONE_CALL_OUTGOING_UI_ENABLE = ViewProtocol.LT_KEY_PREFIX +
            "phone_call_outgoing_ui_enable";


    /**
     * 隐藏首页 Tips item
     */
    public static final String LT_KEY_HOME_TIPS_ITEM_HIDE = ViewProtocol.LT_KEY_PREFIX +
            "home_tips_item_hide";


    /**
     * 小窗口是否展示中
     */
    public static final String ST_KEY_MINI_WINDOW_VISIBLE = ViewProtocol.ST_KEY_PREFIX +
            "mini_window_visible";

}
