package com.quavador.ui.control.viewmanager.internal.service.provider;

import com.quavador.ui.control.viewmanager.DialogType;

/**
 * Client side of the daemon's window service. Every call returns false when the service is not
 * bound or the remote call fails, so false does not always mean a refusal.
 */
public interface IWindowServiceProvider {

    /**
     * 请求显示Dialog权限
     *
     * @param type dialog类型
     * @return true-允许显示；false-不允许显示
     */
    boolean requestShowAuth(DialogType type);

    /**
     * dismissDialog
     *
     * @param type dialog类型
     * @return true-执行成功；false-执行失败
     */
    boolean requestDismissAuth(DialogType type);

    /**
     * 以指定的优先级请求显示dialog
     *
     * @param type     dialog类型
     * @param priority 优先级
     */
    boolean requestShowAuth(DialogType type, int priority);

    /**
     * 同步显示状态到窗口服务
     *
     * @param type   dialog类型
     * @param isShow true-显示；false-移除
     * @return true-执行成功；false-执行失败
     */
    boolean syncShowState(DialogType type, boolean isShow);

    /**
     * 移除其他窗口
     */
    boolean dismissOtherWindow();

    /**
     * 移除稳态窗口
     */
    boolean dismissStableWindow();
}
