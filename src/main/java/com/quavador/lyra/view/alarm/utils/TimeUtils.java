/*
 * Converts alarm times for display. covertToSecond turns an "h:m:s" string into a count of
 * seconds. covertToStrDate turns a second-based timestamp into a relative day label. It finds
 * local midnight today by formatting now as yyyyMMdd and parsing it back, then checks which of the
 * three days starting there holds the timestamp.
 */
package com.quavador.lyra.view.alarm.utils;

import android.text.TextUtils;

import com.quavador.lyra.ailog.AILog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {

    private static String TAG = TimeUtils.class.getSimpleName();

    /**
     * Returns 0 for a null or empty string, for one without a colon, or for one with fewer than
     * three parts, and fields past the third are ignored. A non-numeric field throws
     * NumberFormatException, which is not caught here. For example, "01:30:15" gives 1*3600 +
     * 30*60 + 15 = 5415.
     */
    public static long covertToSecond(String strTime) {
        long utc = 0;
        if (!TextUtils.isEmpty(strTime) && strTime.contains(":")) {
            String[] strSqt = strTime.split(":");
            if (strSqt.length >= 3) {
                int h = Integer.parseInt(strSqt[0]);
                int m = Integer.parseInt(strSqt[1]);
                int s = Integer.parseInt(strSqt[2]);
                utc = h * 3600 + m * 60 + s;
                AILog.d(TAG, "covertToSecond strTime=" + strTime + ",utc=" + utc);
            }
        }
        return utc;
    }

    /**
     * Same as covertToStrDate(utc, true), so the clock time is always appended to the day label.
     */
    public static String covertToStrDate(long utc) {
        return covertToStrDate(utc, true);
    }

    /**
     * Formats a second-based utc relative to local midnight today: 今天, 明天 or 后天 plus 上午/下午 and,
     * when addTime is set, "HH:mm"; earlier and later times get "yyyyMMdd HH:mm". Returns "" only if parsing
     * today's date fails.
     */
    public static String covertToStrDate(long utc, boolean addTime) {
        String strDate = "";
        try {
            Date currentTime = new Date();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
            String todayDate = formatter.format(currentTime);
            // Parsing the bare date string yields local midnight today; dividing by 1000 puts it
            // in the same seconds unit that utc uses.
            long todayUtc = formatter.parse(todayDate).getTime() / 1000;
            // Each of the three labelled days is taken as exactly 86400 seconds from the previous
            // midnight.
            long oneDataSeconds = 60 * 60 * 24;
            long time;
            String strPeriod;
            String strH;
            String strM;
            int h;
            int m;
            // Times before today get the full date, like those after the day after tomorrow.
            if (utc < todayUtc) {
                // utc is multiplied by 1000 because DateFormat.format reads a Long as
                // milliseconds.
                strDate = new SimpleDateFormat("yyyyMMdd HH:mm").format(utc * 1000);
            } else if (utc < (todayUtc + oneDataSeconds)) {
                strDate = "今天";
                // Hours and minutes are counted from midnight: time 49500 gives h = 13 and m =
                // (49500 - 46800) / 60 = 45, so the result is 今天  下午 13:45, with 24-hour digits
                // next to the period word.
                time = utc - todayUtc;
                h = (int) (time / 3600);
                m = (int) ((time - h * 3600) / 60);
                strPeriod = "";
                if (h < 12) {
                    strPeriod = "上午";
                } else if (h >= 12) {
                    strPeriod = "下午";
                }
                // Single-digit hours and minutes get a leading zero, so each part always has two
                // digits.
                if (h < 10) {
                    strH = "0" + h;
                } else {
                    strH = h + "";
                }
                if (m < 10) {
                    strM = "0" + m;
                } else {
                    strM = m + "";
                }

                strDate += "  " + strPeriod;
                if (addTime) {
                    strDate += " " + strH + ":" + strM;
                }
            } else if (utc < (todayUtc + 2 * oneDataSeconds)) {
                strDate = "明天";
                // Same breakdown, shifted by one day: utc = todayUtc + 86400 + 3600 gives h = 1
                // and m = 0, so the result is 明天  上午 01:00.
                time = utc - (todayUtc + oneDataSeconds);
                h = (int) (time / 3600);
                m = (int) ((time - h * 3600) / 60);
                strPeriod = "";
                if (h < 12) {
                    strPeriod = "上午";
                } else if (h >= 12) {
                    strPeriod = "下午";
                }
                if (h < 10) {
                    strH = "0" + h;
                } else {
                    strH = h + "";
                }
                if (m < 10) {
                    strM = "0" + m;
                } else {
                    strM = m + "";
                }

                strDate += "  " + strPeriod;
                if (addTime) {
                    strDate += " " + strH + ":" + strM;
                }
            } else if (utc < (todayUtc + 3 * oneDataSeconds)) {
                strDate = "后天";
                time = utc - (todayUtc + 2 * oneDataSeconds);
                h = (int) (time / 3600);
                m = (int) ((time - h * 3600) / 60);
                strPeriod = "";
                if (h < 12) {
                    strPeriod = "上午";
                } else if (h >= 12) {
                    strPeriod = "下午";
                }
                if (h < 10) {
                    strH = "0" + h;
                } else {
                    strH = h + "";
                }
                if (m < 10) {
                    strM = "0" + m;
                } else {
                    strM = m + "";
                }

                strDate += "  " + strPeriod;
                if (addTime) {
                    strDate += " " + strH + ":" + strM;
                }
            } else {
                // Times from the fourth day onward get the same full date and time format as past
                // times.
                formatter = new SimpleDateFormat("yyyyMMdd HH:mm");
                strDate = formatter.format(utc * 1000);
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return strDate;
    }
}
