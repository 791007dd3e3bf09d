package com.quavador.lyra.view.navi;

import static com.quavador.lyra.view.navi.NaviScreen.*;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInViewApplication;
import com.quavador.lyra.view.alarm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The rules the search list rests on: pages of 3, a new result starting at page 0. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class, qualifiers = "w1280dp-h720dp-land-mdpi")
public class NaviSearchRulesTest {

    @Before
    public void setUp() {
        StandIn.awaitReady();
    }

    @Test
    public void newResultWhileOnALaterPageStartsAtItsFirstPage() throws Exception {
        StandIn.ui("ui.navi").push("showSearchResultView", searchResult(0, 0, 7, "店"));
        idle(1000);
        StandIn.ui("ui.navi").push("onListDataUpdate", searchResult(0, 2, 7, "店"));
        idle(2000);
        assertEquals(Arrays.asList(at(7) + "*"), markers());

        StandIn.ui("ui.navi").push("showSearchResultView", searchResult(0, 0, 2, "馆"));
        idle(2000);
        RecyclerView list = find(R.id.navi_search_result_sel_recyclerview);
        assertEquals("馆1", ((TextView) list.getChildAt(0).findViewById(R.id.navi_search_result_list_item_name)).getText().toString());
        assertEquals(Arrays.asList(at(1) + "*", at(2)), markers());
        assertEquals(true, list.getChildAt(0).isFocused());
    }
}
