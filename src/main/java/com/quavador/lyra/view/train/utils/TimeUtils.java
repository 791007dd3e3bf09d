/*
 * Formats a duration given in seconds as days, hours and minutes. Leftover seconds are dropped.
 */
package com.quavador.lyra.view.train.utils;

public class TimeUtils {

    /**
     * 秒转时分
     *
     * @param second
     * @return
     */
    public static String secondToTime(long second) {
        long days = second / 86400;            //转换天数
        second = second % 86400;            //剩余秒数
        long hours = second / 3600;            //转换小时
        second = second % 3600;                //剩余秒数
        long minutes = second / 60;            //转换分钟
        // The day part appears only for at least one full day. For example, 90061 s gives 1天1小时1分,
        // and 3700 s gives 1小时1分.
        if (days > 0) {
            return days + "天" + hours + "小时" + minutes + "分";
        } else {
            return hours + "小时" + minutes + "分";
        }
    }
}
