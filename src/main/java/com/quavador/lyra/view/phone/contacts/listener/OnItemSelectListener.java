package com.quavador.lyra.view.phone.contacts.listener;

/**
 * Callback for picking one item; T is whatever item type the list uses, so the second argument is
 * not limited to contact objects.
 */
public interface OnItemSelectListener<T> {

    /**
     * 联系人项选择的回调方法
     *
     * @param position     所选择联系人在当前页中的下标
     * @param contactsBean 选择联系人的详细信息对象
     */
    void onItemSelect(int position, T contactsBean);
}
