/*
 * Checks the quote card a "ui.stock" push builds and the colour of its range field. stock() keeps
 * every quote field fixed except the percentage and the update time, so the card's joined texts
 * can be asserted whole. A numeric percentage is signed and coloured by direction, while one that
 * does not parse is shown as it is. Input that is not a quote gives the empty card.
 */
package com.quavador.lyra.view.stock;

import static com.quavador.lyra.daemon.standin.Screen.push;
import static com.quavador.lyra.daemon.standin.Screen.shown;
import static com.quavador.lyra.daemon.standin.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInViewApplication;
import com.quavador.lyra.view.alarm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class)
public class StockViewTest {

    @Before
    public void ready() {
        StandIn.awaitReady();
    }

    private static String stock(String percentage, String date) {
        return "{\"name\":\"贵州茅台\",\"code\":\"600519\",\"current\":\"1500.00\",\"lastClose\":\"1480.00\",\"low\":\"1470.00\","
                + "\"high\":\"1510.00\",\"percentage\":\"" + percentage + "\",\"date\":\"" + date + "\"}";
    }

    /**
     * Reads the current text colour of the range field; the tests compare it with resource colours
     * resolved by color().
     */
    private static int rangeColor(AIStockResultView card) {
        return ((TextView) card.findViewById(R.id.stock_range)).getCurrentTextColor();
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getResources().getColor(id);
    }

    @Test
    public void quoteShowsColouredByRiseOrFall() {
        // A positive percentage gains a leading plus and a percent sign and takes the up colour.
        push("ui.stock", "showStock", stock("1.35", "2026-12-14 15:00"));
        AIStockResultView card = shown(AIStockResultView.class);
        assertNotNull(card);
        assertEquals("贵州茅台|600519|1500.00|+1.35%|昨收|1480.00|最低|1470.00|最高|1510.00|更新自同花顺: 2026-12-14 15:00", texts(card));
        assertEquals(color(R.color.stock_up), rangeColor(card));

        // The card is updated in place: the instance found before this push shows the new values.
        push("ui.stock", "showStock", stock("-0.3", ""));
        assertEquals("-0.3%", ((TextView) card.findViewById(R.id.stock_range)).getText().toString());
        assertEquals(color(R.color.stock_down), rangeColor(card));
        // With an empty date, the update label drops its time suffix.
        assertEquals("更新自同花顺", ((TextView) card.findViewById(R.id.stock_update_info)).getText().toString());
    }

    @Test
    public void flatOrUnreadablePercentage() {
        push("ui.stock", "showStock", stock("0", ""));
        AIStockResultView card = shown(AIStockResultView.class);
        // Zero prints as 0.0 and takes the neutral colour, neither up nor down.
        assertEquals("0.0%", ((TextView) card.findViewById(R.id.stock_range)).getText().toString());
        assertEquals(color(R.color.stock_color), rangeColor(card));
        push("ui.stock", "showStock", stock("停牌", ""));
        // Text that is not a number is shown verbatim.
        assertEquals("停牌", ((TextView) card.findViewById(R.id.stock_range)).getText().toString());
    }

    @Test
    public void unreadableQuoteShowsEmptyCard() {
        // An empty string is not a quote, so the empty view appears instead.
        push("ui.stock", "showStock", "");
        assertEquals("没有找到这只股票", texts(shown(AIStockEmptyView.class)));
    }
}
