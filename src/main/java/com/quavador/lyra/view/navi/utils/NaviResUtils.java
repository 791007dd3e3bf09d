/*
 * Wraps resource lookups and formatting around one static Context. init must set it before the
 * other methods are used, because each of them except getContext dereferences mContext without a
 * null check. Besides plain resource getters, it turns seconds into Chinese spoken time text and
 * metres into kilometres or a 米/公里 string. It also maps the device animation level to whether
 * animations should run.
 */
package com.quavador.lyra.view.navi.utils;

import android.content.Context;

import com.quavador.lyra.ailog.AILog;
import com.quavador.widget.anim.util.AnimationUtils;

import java.math.BigDecimal;

/**
 * 资源工具类
 */
public class NaviResUtils {
    private static Context mContext;
    private static String TAG = "NaviResUtils";

    /**
     * 初始化资源管理类
     *
     * @param context context
     */
    public static void init(Context context) {
        // The static field keeps this context until init is called again.
        mContext = context;
    }

    /**
     * 获取Context的实例
     *
     * @return Context
     */
    public static Context getContext() {
        return mContext;
    }

    public static int getDimensPx(int id) {
        return mContext.getResources().getDimensionPixelSize(id);
    }

    /**
     * Returns the dimension as an unrounded float in pixels, while getDimensPx returns an int
     * pixel size.
     */
    public static float getDimensDp(int id) {
        return mContext.getResources().getDimension(id);
    }

    public static int getColor(int id) {
        return mContext.getResources().getColor(id);
    }

    /**
     * 获取String资源
     *
     * @param id 资源id
     * @return String
     */
    public static String getString(int id) {
        return mContext.getString(id);
    }

    public static String[] getStringArray(int id) {
        return mContext.getResources().getStringArray(id);
    }

    /**
     * 根据strings.xml中string浮点数字符串值获取float
     *
     * @param id 资源id
     * @return float or -1f
     */
    public static float getFloat(int id) {
        // For example, "1.5" gives 1.5f, while a string that does not parse gives -1f.
        String strVar = mContext.getString(id);
        float result;
        try {
            result = Float.parseFloat(strVar);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            result = -1f;
        }
        return result;
    }


    /**
     * 获取String资源
     *
     * @param id         资源id
     * @param formatArgs 参数
     * @return String
     */
    public static String getString(int id, Object... formatArgs) {
        return mContext.getString(id, formatArgs);
    }

    /**
     * 将秒转换成TTS播报文本
     * 不足: 16小时，tts文本为"16小时",实际应播报"十六小时"
     * 更好的方案：能够设置SSML时，将"16小时"替换成"十六小时"
     *
     * @param second 秒
     * @return String
     */
    public static String second2Tts(long second) {
        String time;

        // Because the divisions here are integral, parts are truncated, not rounded. For example,
        // 97200 s gives day 1 and 10800 s left over, so the result is "1天3小时". 90000 s leaves
        // exactly 3600 s, which takes the minutes branch and gives "1天60分钟".
        if (second >= 24 * 60 * 60) { //时间包含天
            int day = (int) Math.floor(second / (24 * 60 * 60)); //天
            long second1 = second - (day * 24 * 60 * 60);  //去掉天后剩余的秒数
            if (second1 > 60 * 60) {//如果秒数大于1小时
                int hour = Math.round(second1 / (60 * 60));
                if (hour == 0) {
                    time = day + "天";
                } else {
                    time = day + "天" + hour + "小时";
                }
            } else {//如果小于等于1个小时
                int min = (int) second1 / 60;
                time = day + "天" + min + "分钟";
            }
        } else if (second <= 24 * 60 * 60 && second > 60 * 60) { //时间大于 1小时
            int hour = (int) Math.floor(second / 3600);
            int minute = (int) (second - hour * 3600) / 60;
            if (minute > 0) {
                time = hour + "小时" + minute + "分钟";
            } else {
                time = hour + "小时";
            }
        } else if (second <= 60 * 60 && second >= 60) { //时间 小于等于一小时 大于等于 1分钟
            // Integer division truncates before round, so 119 s gives "1分钟".
            time = Math.round((second) / 60) + "分钟";
        } else { // 时间小于一分钟
            // Anything under 60 s, including 0 or negative values, is spoken as "1分钟".
            time = "1分钟";
        }
        return time;
    }

    public static double m2Km(int dis) {
        double km;
        // Up to 1000 m, including 0 and negative values, gives 1. Above that, the value is rounded
        // half-up to one decimal, so 1250 gives 1.3.
        if (dis <= 1000) {
            km = 1;
        } else {
            km = new BigDecimal(((double) dis / 1000)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue();
        }
        return km;
    }

    public static String m2kmCnStr(int dis) {
        String str;
        // For example, 800 gives "800米", 1250 gives "1.3公里" and 2000 gives "2.0公里", because the
        // text comes from a double.
        if (dis <= 1000) {
            str = dis + "米";
        } else {
            str = new BigDecimal(((double) dis / 1000)).setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue() + "公里";
        }

        return str;
    }

    public static int getScreenWidth() {
        return mContext.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return mContext.getResources().getDisplayMetrics().heightPixels;
    }

    public static boolean isDoAnim() {
        boolean ret = true;

        // Level 1 enables animation and levels 2 or 3 disable it; any other level keeps the
        // default of true.
        int animLevel = AnimationUtils.getInstance(mContext).getAnimationLevel();
        switch (animLevel) {
            case 1:
                ret = true;
                break;

            case 2:
            case 3:
                ret = false;
                break;

            default:
                break;
        }

        AILog.d(TAG, "isDoAnim ret=" + ret);
        return ret;
    }

}
