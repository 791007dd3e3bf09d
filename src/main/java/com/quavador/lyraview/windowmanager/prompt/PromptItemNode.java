/*
 * Keeps scene prompt items in a circular doubly linked list ordered by descending priority, with
 * at most one item per PromptType. The public instance owns a sentinel head node; the head's next
 * is the first item and its prev is the last. Item nodes come from the private constructor and
 * leave their own head and size unused. addPromptItem sets a fixed priority by type and inserts at
 * the position found by calculateIndex; removePromptItem unlinks by type; getPromptItem walks
 * forward from the head.
 */
package com.quavador.lyraview.windowmanager.prompt;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ui.control.viewmanager.prompt.PromptItem;
import com.quavador.ui.control.viewmanager.prompt.PromptType;

/**
 * 自定义 双向链表
 *
 */
public class PromptItemNode {
    private static final String TAG = "PromptItemNode";

    //首位置节点
    private PromptItemNode head;
    //链表长度
    private int size = 0;
    //前驱节点
    private PromptItemNode prev;
    //后继节点
    private PromptItemNode next;
    //节点值
    private PromptItem value;


    public PromptItemNode() {
        // The sentinel starts with null links, so the first insertion must go through addFirstNode
        // to close the ring.
        head = new PromptItemNode(null);
    }

    private PromptItemNode(PromptItem value) {
        this.value = value;
    }


    public PromptItem getPromptItem(int index) {
        PromptItemNode promptItemNode = getNode(index);
        return promptItemNode.value;
    }


    public void addPromptItem(PromptItem item) {
        AILog.i(TAG, "addPromptItem");
        if (item != null) {
            //匹配到已有则不替换，根据不同场景，添加不同的优先级
            PromptType mType = item.getType();
            // Priority is written onto the caller's item before the duplicate check, so it is set
            // even when the item is not inserted.
            if (mType == PromptType.NAVI) {//导航
                item.setPriority(80);
            } else if (mType == PromptType.PHONE) {//打电话
                item.setPriority(70);
            } else if (mType == PromptType.MUSIC) {//音乐
                item.setPriority(60);
            } else if (mType == PromptType.NETFM) {//网络电台
                item.setPriority(50);
            } else if (mType == PromptType.NEWS) {//新闻
                item.setPriority(40);
            } else if (mType == PromptType.WECHAT) {//微信
                item.setPriority(30);
            } else if (mType == PromptType.SETTING) {//设置
                item.setPriority(20);
            } else if (mType == PromptType.DEFAULT) {//默认
                item.setPriority(10);
            } else {
                item.setPriority(0);
            }
            // addBefore cannot be used here because the sentinel's prev is still null.
            if (size == 0) {
                addFirstNode(new PromptItemNode(item));
            } else {
                //计算插入位置
                int index = calculateIndex(item);
                AILog.i(TAG, "addPromptItem index:" + index);
                // -1 means the type is already present; the stored item is kept and the new one is
                // dropped.
                if (index >= 0) {
                    //排序插入
                    addNode(index, item);
                }
            }
        }
    }

    public void removePromptItem(PromptItem item) {
        AILog.i(TAG, "removePromptItem");
        if (item != null && size != 0) {
            PromptItemNode node = head;
            for (int i = 0; i < this.size; i++) {
                node = node.next;
                if (node == null || node.value == null) {
                    break;
                }
                // Types are unique, so at most one node matches. removeNode clears that node's
                // next, so the following step reads null and ends the loop.
                if (item.getType() == node.value.getType()) {
                    //类型相同则移除
                    removeNode(node);
                }
            }
        }
    }


    public int size() {
        return size;
    }


    private int calculateIndex(PromptItem promptItem) {
        AILog.i(TAG, "calculateIndex");
        PromptItemNode node = head;
        for (int i = 0; i < this.size; i++) {
            node = node.next;
            // Same type means same priority, and strictly higher priorities sort first, so an
            // existing node of this type is always reached before any lower-priority node.
            if (promptItem.getType() == node.value.getType()) {
                //已存在相同类型，不插入
                return -1;
            }
            // Example: with NAVI (80) and MUSIC (60) stored, PHONE (70) fails the test at i = 0
            // and passes at i = 1, so it is inserted at 1. Equal priorities go after existing ones
            // because the test is strict.
            if (promptItem.getPriority() > node.value.getPriority()) {
                //找到第一个比当前小的
                return i;
            }
        }
        // Returning size means no stored item has a lower priority, so the new item goes last.
        return size;
    }


    private PromptItemNode getNode(int index) {
        AILog.i(TAG, "PromptItemNode index:" + index);
        if (index < 0 || index >= this.size) {//index范围[0,size-1]
            throw new IndexOutOfBoundsException();
        }
        PromptItemNode node = this.head.next;
        if (index > 0) {
            for (int i = 0; i < index; i++) { // 从头遍历到index位置
                node = node.next;
            }
        }
        return node;
    }


    //在指定位置之前添加，可取代addFirst、addLast
    private void addNode(int index, PromptItem value) {
        if (index < 0 || index > this.size) {//index范围[0,size]
            throw new IndexOutOfBoundsException();
        }
        // Inserting before the sentinel places the node after the current last item, because the
        // list is circular.
        if (this.size == index) {//当index等于链表节点大小时,表示链表尾部
            addBefore(new PromptItemNode(value), this.head);
        } else {
            //取出索引所在的节点,然后在此节点之前追加新节点
            addBefore(new PromptItemNode(value), getNode(index));
        }
    }

    // 添加元素值,插入到node节点之前,完成对象指向关系
    private void addBefore(PromptItemNode insertNode, PromptItemNode node) {
        AILog.i(TAG, "addBefore");
        // The new node's links are set first because the two neighbour updates reach the
        // neighbours through those links.
        insertNode.prev = node.prev;
        insertNode.next = node;
        insertNode.next.prev = insertNode;
        insertNode.prev.next = insertNode;
        this.size++;
    }

    private void removeNode(PromptItemNode node) {
        AILog.i(TAG, "addBefore");
        node.next.prev = node.prev;
        node.prev.next = node.next;
        node.prev = null;
        node.next = null;
        this.size--;
    }


    //空链表时添加第一个节点
    private void addFirstNode(PromptItemNode node) {
        head.prev = node;
        head.next = node;
        node.next = head;
        node.prev = head;
        this.size++;
    }

}
