/*
 * Checks the fuel-price card a "ui.oils" push builds: each test pushes JSON, finds the shown
 * AIOilsView and compares all its texts joined by '|'. The title joins the city and the fuel kind,
 * and grades are listed from the highest number down. A request for a single grade uses the outer
 * price, and an empty list falls back to NoResultView.
 */
package com.quavador.lyra.view.oils;

import static com.quavador.lyra.daemon.standin.Screen.push;
import static com.quavador.lyra.daemon.standin.Screen.shown;
import static com.quavador.lyra.daemon.standin.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInViewApplication;
import com.quavador.widget.NoResultView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class)
public class OilsViewTest {

    @Before
    public void ready() {
        StandIn.awaitReady();
    }

    @Test
    public void pricesShowTitledByCityAndFuelSortedByType() {
        // Grades arrive as oil92, oil98, oil95 but show as 98, 95, 92, sorted by grade number in
        // descending order. Each grade is followed by its per-litre price.
        push("ui.oils", "showOils", "{\"city\":\"北京\",\"type\":\"gasoline\",\"oils\":[{\"type\":\"oil92\",\"price\":\"7.12\"},"
                + "{\"type\":\"oil98\",\"price\":\"8.20\"},{\"type\":\"oil95\",\"price\":\"7.58\"}]}");
        AIOilsView oils = shown(AIOilsView.class);
        assertNotNull(oils);
        assertEquals("北京汽油价格|98号|8.20元/升|95号|7.58元/升|92号|7.12元/升", texts(oils));
    }

    @Test
    public void titleByFuelType() {
        // Descending order puts grade 0 before -10, so the sign of the grade number counts.
        push("ui.oils", "showOils", "{\"city\":\"上海\",\"type\":\"diesel\",\"oils\":[{\"type\":\"oil-10\",\"price\":\"7.30\"},{\"type\":\"oil0\",\"price\":\"6.90\"}]}");
        assertEquals("上海柴油价格|0号|6.90元/升|-10号|7.30元/升", texts(shown(AIOilsView.class)));
        // one grade asked for: only that grade, from the outer bean
        push("ui.oils", "showOils", "{\"city\":\"上海\",\"type\":\"oil95\",\"price\":\"7.60\",\"oils\":[{\"type\":\"oil92\",\"price\":\"7.10\"},{\"type\":\"oil95\",\"price\":\"7.60\"}]}");
        // When type names one grade, the outer price is used and the oil92 entry in the list is
        // not shown.
        assertEquals("上海95号价格|95号|7.60元/升", texts(shown(AIOilsView.class)));
    }

    @Test
    public void noPricesShowNoResult() {
        push("ui.oils", "showOils", "{\"city\":\"北京\",\"type\":\"gasoline\",\"oils\":[]}");
        // An empty oils list shows only the no-result message.
        assertEquals("没有找到相关结果", texts(shown(AIOilsView.class)));
        assertNotNull(shown(NoResultView.class));
    }
}
