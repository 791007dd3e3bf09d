/*
 * Contract for a store of prompt items keyed by PromptType, with adding and removing items,
 * jumping to a tip by an index string, and registering IPromptChangeListener callbacks.
 */
package com.quavador.ui.control.viewmanager.prompt;

import java.util.Map;

public interface IPrompt {

    /**
     * get PromptType<=>PromptItem(title,Tips)'s map
     * 1.部分初始化，部分后初始化(比如addPromptItem,但是调用了跳转到某一个tips的时候）需要key-value
     * 2.随机推荐 调用请求的时候需要动态设置random列表
     */
    Map<PromptType, PromptItem> getScenePromptMap();

    /**
     * 维护一张suiteType-PromptItem的数据表
     */
    void addPromptItem(PromptItem promptItem);

    /**
     * 作为扩展后的功能：移除自定义的prompt item
     */
    void removePromptItem(PromptItem item);

    /**
     * 跳转到该prompt item的tips位置
     */
    void jumpToPromptIndex(String promptIndex);

    void addPromptChangeListener(IPromptChangeListener listener);

    void removePromptChangeListener(IPromptChangeListener listener);
}
