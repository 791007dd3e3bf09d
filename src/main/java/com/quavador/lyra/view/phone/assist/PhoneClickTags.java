/*
 * Integer tags that phone views attach to clickable widgets with setTag. A single shared click
 * listener can then tell which action was pressed, and TAG_UNKNOWN marks a widget that has no
 * action assigned.
 */
package com.quavador.lyra.view.phone.assist;

public class PhoneClickTags {
    //未知
    public static final int TAG_UNKNOWN = 0x00;

    //确认
    public static final int TAG_CONFIRM = 0x01;
    //返回
    public static final int TAG_BACK = 0x02;
    //接听
    public static final int TAG_ACCEPT = 0x03;
    //拒接
    public static final int TAG_REJECT = 0x04;
    //退出
    public static final int TAG_EXIT = 0x05;
    //重拨
    public static final int TAG_REDIAL = 0x06;
    //取消
    public static final int TAG_UNNECESSARY = 0x07;
    //跳转
    public static final int TAG_JUMP = 0x08;
    //通话栏插件提示打开通话栏权限
    public static final int TAG_OPEN_SETTING = 0x65;

}
