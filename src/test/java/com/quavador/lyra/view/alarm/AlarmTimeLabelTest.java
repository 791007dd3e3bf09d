/*
 * Checks TimeUtils.covertToStrDate against times built relative to the current day, given in
 * seconds since the epoch. It covers both the day-word form and the full-date form.
 */
package com.quavador.lyra.view.alarm;

import static org.junit.Assert.assertEquals;

import com.quavador.lyra.view.alarm.utils.TimeUtils;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/** Time labels of the alarm rows: 今天/明天/后天 + 上午/下午 HH:mm, a full date outside those days. */
public class AlarmTimeLabelTest {

    /**
     * Returns Unix seconds for today shifted by dayOffset days, at hour:minute, with seconds and
     * milliseconds zeroed. For example, at(1, 0, 0) is the midnight that starts tomorrow.
     * Calendar.add rolls over month and year ends, so offsets also work on a month's last day.
     */
    private static long at(int dayOffset, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, dayOffset);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    @Test
    public void labelsDayAndHalfOfDay() {
        assertEquals("今天  上午 08:05", TimeUtils.covertToStrDate(at(0, 8, 5)));
        // Noon already counts as 下午 and midnight as 上午, while the hour keeps its 24-hour form, as
        // 23:59 shows.
        assertEquals("今天  下午 12:30", TimeUtils.covertToStrDate(at(0, 12, 30)));
        assertEquals("今天  下午 23:59", TimeUtils.covertToStrDate(at(0, 23, 59)));
        assertEquals("明天  上午 00:00", TimeUtils.covertToStrDate(at(1, 0, 0)));
        assertEquals("后天  下午 18:00", TimeUtils.covertToStrDate(at(2, 18, 0)));
        // The false argument drops the HH:mm part, leaving only the day and the half of the day.
        assertEquals("明天  上午", TimeUtils.covertToStrDate(at(1, 9, 0), false));
    }

    @Test
    public void outsideTheThreeDaysGivesTheDate() {
        // The expected text uses the default time zone and locale, the same defaults that
        // Calendar.getInstance uses in at.
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd HH:mm");
        long yesterday = at(-1, 9, 0);
        long later = at(4, 7, 15);
        // The seconds are multiplied back by 1000 because SimpleDateFormat.format takes
        // milliseconds.
        assertEquals(f.format(yesterday * 1000), TimeUtils.covertToStrDate(yesterday));
        assertEquals(f.format(later * 1000), TimeUtils.covertToStrDate(later));
    }
}
