/*
 * Checks the train list pushed on "ui.train". Results are split over ViewPager pages of list
 * views, with one indicator dot per page. Tests read rows through page() and texts() and swipe the
 * pager. They check that only the user's swipe is reported back, while a voice page turn moves the
 * pager silently. Rows with missing seats or run time, and input that is not JSON, are covered
 * too.
 */
package com.quavador.lyra.view.train;

import static com.quavador.lyra.daemon.standin.Screen.drag;
import static com.quavador.lyra.daemon.standin.Screen.page;
import static com.quavador.lyra.daemon.standin.Screen.push;
import static com.quavador.lyra.daemon.standin.Screen.settle;
import static com.quavador.lyra.daemon.standin.Screen.shown;
import static com.quavador.lyra.daemon.standin.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInViewApplication;
import com.quavador.lyra.view.alarm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class)
public class TrainViewTest {

    @Before
    public void ready() {
        StandIn.awaitReady();
    }

    /**
     * Builds one train whose number and times carry i as a single digit, so i must stay below 10
     * for the times to be valid.
     */
    private static String train(int i, String runTime, String seats) {
        return "{\"trainNumber\":\"G" + i + "\",\"startTime\":\"08:0" + i + "\",\"endTime\":\"12:3" + i + "\",\"currentStartStationName\":\"北京南\","
                + "\"currentEndStationName\":\"上海虹桥\",\"runTime\":\"" + runTime + "\",\"trainSeatBeans\":[" + seats + "]}";
    }

    /**
     * Every train gets the same run time of 16200 and two seat classes, so the rows differ only in
     * number and times.
     */
    private static String trains(int count) {
        StringBuilder json = new StringBuilder("{\"startCity\":\"北京\",\"endCity\":\"上海\",\"queryTime\":\"2030-01-05\",\"beans\":[");
        for (int i = 0; i < count; i++) {
            json.append(i > 0 ? "," : "").append(train(i, "16200", "{\"seatName\":\"二等座\",\"seatPrice\":\"553.5\",\"remainderTrainTickets\":\"12\"},"
                    + "{\"seatName\":\"一等座\",\"seatPrice\":\"933\",\"remainderTrainTickets\":\"3\"}"));
        }
        return json.append("]}").toString();
    }

    @Test
    public void resultShowsSeatsOnThreePagesReportsSwipeAndTurnsByVoice() {
        push("ui.train", "showTrainList", trains(10));

        AITrainResultView result = shown(AITrainResultView.class);
        assertNotNull(result);
        ViewPager pager = result.findViewById(R.id.train_viewpager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((ViewGroup) result.findViewById(R.id.train_indicator)).getChildCount());
        ListView firstPage = (ListView) page(pager);
        assertEquals(3, firstPage.getAdapter().getCount());
        // A run time of 16200 s shows as 4 h 30 min, and the 553.5 price shows as 553 with its
        // fraction dropped.
        assertEquals("G0|4小时30分|08:00|北京南|12:30|上海虹桥|二等座|¥553|12张|一等座|¥933|3张", texts(firstPage.getChildAt(0)));
        // The first 14 characters are the two cities around an arrow, then the query date as month
        // and day.
        assertEquals("北京|→|上海|01月05日", texts(result).substring(0, 14));

        // An upward drag of 180 px over 100 ms moves the pager to page 1 and reports setPageTurn
        // 1.
        drag(pager, 100, 200, 100, 20, 100);
        settle();
        assertEquals(1, pager.getCurrentItem());
        assertEquals("[setPageTurn 1]", StandIn.ui("ui.train").actions().toString());

        // A voice page turn moves the pager but adds no action, so the count stays at one.
        push("ui.train", "voicePageTurn", 2);
        assertEquals(2, pager.getCurrentItem());
        // 10 trains: at most 3 pages of 3, the last page starts with the seventh train
        assertTrue(texts(((ViewGroup) page(pager)).getChildAt(0)).startsWith("G6|4小时30分|08:06|"));
        assertEquals(1, StandIn.ui("ui.train").actions().size());
    }

    @Test
    public void trainWithoutPriceOrRunTimeShowsTheRest() {
        // Train 1 has no run time and a seat without a price; train 2 has no seats at all.
        push("ui.train", "showTrainList", "{\"startCity\":\"北京\",\"endCity\":\"上海\",\"beans\":["
                + train(1, "", "{\"seatName\":\"无座\",\"remainderTrainTickets\":\"5\"}") + "," + train(2, "93720", "") + "]}");
        AITrainResultView result = shown(AITrainResultView.class);
        ViewGroup list = (ViewGroup) page((ViewPager) result.findViewById(R.id.train_viewpager));
        // With an empty run time, the duration is left out of the row's texts, and the seat
        // without a price shows only its name and count.
        assertEquals("G1|08:01|北京南|12:31|上海虹桥|无座|5张", texts(list.getChildAt(0)));
        // 93720 s is one day plus 7320 s, and 7320 s is 2 h 2 min.
        assertEquals("G2|1天2小时2分|08:02|北京南|12:32|上海虹桥", texts(list.getChildAt(1)));
        // one page: no page indicator
        assertEquals(0, ((ViewGroup) result.findViewById(R.id.train_indicator)).getChildCount());
    }

    @Test
    public void unreadableResultShowsEmptyView() {
        // A plain string that is not JSON gives the empty view.
        push("ui.train", "showTrainList", "no trains");
        AITrainEmptyView empty = shown(AITrainEmptyView.class);
        assertNotNull(empty);
        assertEquals("没有找到符合条件的列车", texts(empty));
    }
}
