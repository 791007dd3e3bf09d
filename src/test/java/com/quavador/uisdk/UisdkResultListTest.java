/*
 * Checks the hotel list in both directions. A moveViewToMin push from the ui.hotel StandIn server
 * must reach the view, and a page turn made through AiHotel must reach that server.
 */
package com.quavador.uisdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.uiintegrate.uicontract.hotel.bean.Hotel;
import com.quavador.uisdk.hotel.AiHotel;
import com.quavador.uisdk.hotel.view.AbsHotelRemoteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * Paged result lists: the hotel list's minimise in and page turns out, which no view test takes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UisdkResultListTest extends UisdkTestBase {

    @Test
    public void hotelMinimiseComesInAndPageTurnGoesOut() {
        AiHotel.getInstance().setHotelRemoteViewImpl(new AbsHotelRemoteView() {
            @Override
            public void showList(List<Hotel> list, int pageIndex, int selectedIndex) {
                saw(list, pageIndex, selectedIndex);
            }

            @Override
            public void moveViewToMin() {
                saw("min");
            }
        });
        push("ui.hotel", "moveViewToMin");
        // The page turn goes outward and is recorded as setPageTurn with its index. It must not
        // call back into the view, as the single entry in seen shows.
        AiHotel.getInstance().setPageTurn(1);

        assertEquals(Arrays.<Object>asList("min"), seen);
        assertEquals(Arrays.asList("setPageTurn 1"), StandIn.ui("ui.hotel").actions());
    }
}
