package com.quavador.lyra.view.flight;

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
import android.widget.TextView;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInViewApplication;
import com.quavador.lyra.view.alarm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class)
public class FlightViewTest {

    @Before
    public void ready() {
        StandIn.awaitReady();
    }

    /**
     * Flight i gets departure 08:0i, arrival 10:1i and number CA10i. For example, i = 8 gives
     * 08:08, 10:18 and CA108.
     */
    private static String flights(String queryTime, int count) {
        StringBuilder json = new StringBuilder("{\"startCity\":\"北京\",\"endCity\":\"上海\",\"queryTime\":\"" + queryTime + "\",\"flightBean\":[");
        for (int i = 0; i < count; i++) {
            json.append(i > 0 ? "," : "").append("{\"dpt_time\":\"08:0").append(i).append("\",\"arr_time\":\"10:1").append(i)
                    .append("\",\"dpt_name\":\"首都T3\",\"arr_name\":\"虹桥T2\",\"flightCompany\":\"国航\",\"flightNum\":\"CA10").append(i).append("\"}");
        }
        return json.append("]}").toString();
    }

    @Test
    public void resultShowsThreePagesReportsSwipeAndTurnsByVoice() {
        Date today = new Date();
        // A queryTime equal to today's date adds " 今天" after the MM月dd日 header.
        push("ui.flight", "showFlightList", flights(new SimpleDateFormat("yyyy-MM-dd").format(today), 11));

        AIFlightResultView result = shown(AIFlightResultView.class);
        assertNotNull(result);
        assertEquals(new SimpleDateFormat("MM月dd日").format(today) + " 今天", ((TextView) result.findViewById(R.id.query_time)).getText().toString());
        assertTrue(texts(result).startsWith("北京|→|上海|"));
        ViewPager pager = result.findViewById(R.id.flight_viewpager);
        // 11 flights: pages of 3, at most 3 pages, so the last two are not shown
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((android.view.ViewGroup) result.findViewById(R.id.flight_indicator)).getChildCount());
        assertEquals("08:00|首都T3|10:10|虹桥T2|国航|CA100|08:01|首都T3|10:11|虹桥T2|国航|CA101|08:02|首都T3|10:12|虹桥T2|国航|CA102",
                texts(page(pager)));

        // the user drags the list up: the second page (page numbers from 0) goes back to the daemon
        drag(pager, 100, 200, 100, 20, 100);
        settle();
        assertEquals(1, pager.getCurrentItem());
        // The page number goes back zero-based, so the second page is 1.
        assertEquals("[setPageTurn 1]", StandIn.ui("ui.flight").actions().toString());

        // A page turn pushed by the daemon is not reported back, so the action count stays at 1.
        push("ui.flight", "voicePageTurn", 2);
        assertEquals(2, pager.getCurrentItem());
        // Page 2 holds flights 6 to 8, which ends with CA108.
        assertTrue(texts(page(pager)).endsWith("CA108"));
        assertEquals(1, StandIn.ui("ui.flight").actions().size());
    }

    @Test
    public void newResultOpensOnFirstPageWithItsOwnDate() {
        push("ui.flight", "showFlightList", flights("2030-01-05", 9));
        AIFlightResultView result = shown(AIFlightResultView.class);
        // A date other than today gives only the MM月dd日 header.
        assertEquals("01月05日", ((TextView) result.findViewById(R.id.query_time)).getText().toString());
        push("ui.flight", "voicePageTurn", 2);

        // Pushed onto the same result view object, which is why result is still used after this
        // line.
        push("ui.flight", "showFlightList", flights("", 4));
        ViewPager pager = result.findViewById(R.id.flight_viewpager);
        assertEquals(0, pager.getCurrentItem());
        // An empty queryTime leaves the header empty.
        assertEquals("", ((TextView) result.findViewById(R.id.query_time)).getText().toString());
        // 4 flights: a full page and a page of one
        assertEquals(2, pager.getAdapter().getCount());
        push("ui.flight", "voicePageTurn", 1);
        // Page 1 holds only flight 3, the fourth of 4.
        assertEquals("08:03|首都T3|10:13|虹桥T2|国航|CA103", texts(page(pager)));
    }

    @Test
    public void unreadableResultShowsEmptyView() {
        // An empty string is not valid JSON, so the empty view is shown instead of a result.
        push("ui.flight", "showFlightList", "");
        AIFlightEmptyView empty = shown(AIFlightEmptyView.class);
        assertNotNull(empty);
        assertEquals("没有找到符合条件的航班", texts(empty));
    }
}
