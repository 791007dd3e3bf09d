package com.quavador.lyra.view.phone.contacts.listener;

/**
 * Page numbers come from the caller; maxPage lets the listener show a "page x of y" state without
 * holding the list.
 */
public interface OnPageChangeListener {

    /**
     * 联系人列表滚动到某页后的回调方法
     *
     * @param position 滚动到的某页
     * @param maxPage  最大页数
     */
    void onPageChange(int position, int maxPage);
}
