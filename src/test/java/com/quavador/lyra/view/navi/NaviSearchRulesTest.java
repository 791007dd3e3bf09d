/*
 * Pins the paging rules of the search list. Results come in pages of 3, with the last page padded.
 * A new result starts at page 0 even when the list was on a later page. Rows show distance in
 * metres or kilometres, and prefix the city name when the POI is outside the current city. One
 * test drives the adapter directly, without the server; the others push results through "ui.navi".
 */
package com.quavador.lyra.view.navi;

import static com.quavador.lyra.daemon.standin.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInViewApplication;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyra.view.navi.search.adapter.SelRecyclerAdapter;
import com.quavador.uiintegrate.uicontract.navi.bean.Poi;

import org.json.JSONArray;
import org.json.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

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
        // Page 2 of seven POIs shows only the seventh marker.
        assertEquals(Arrays.asList(at(7) + "*"), markers());

        // A new result, pushed while the list is on page 2, must open at its first page with its
        // first row focused.
        StandIn.ui("ui.navi").push("showSearchResultView", searchResult(0, 0, 2, "馆"));
        idle(2000);
        RecyclerView list = find(R.id.navi_search_result_sel_recyclerview);
        assertEquals("馆1", ((TextView) list.getChildAt(0).findViewById(R.id.navi_search_result_list_item_name)).getText().toString());
        assertEquals(Arrays.asList(at(1) + "*", at(2)), markers());
        assertEquals(true, list.getChildAt(0).isFocused());
    }

    @Test
    public void pagesOfThreePadTheLastPage() {
        // The adapter is built directly, so these checks need no server or window.
        SelRecyclerAdapter adapter = new SelRecyclerAdapter();
        adapter.setPageSize(3);
        List<Poi> pois = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            Poi poi = new Poi();
            poi.setName("p" + i);
            pois.add(poi);
        }
        adapter.setData(pois);
        // The item count is rounded up to whole pages: 7 POIs become 3 pages, so 9 items.
        assertEquals(9, adapter.getItemCount());
        assertEquals(pois.subList(3, 6), adapter.getPageData(1));
        // The last page returns only real POIs, not the padding, and a page past the end gives
        // null.
        assertEquals(pois.subList(6, 7), adapter.getPageData(2));
        assertNull(adapter.getPageData(3));
        adapter.setData(pois.subList(0, 2));
        // Two POIs pad to one page of 3.
        assertEquals(3, adapter.getItemCount());
        assertEquals(pois.subList(0, 2), adapter.getPageData(0));
        adapter.setData(new ArrayList<Poi>());
        assertEquals(0, adapter.getItemCount());
        // An empty list gives no items, and page 0 then returns null.
        assertNull(adapter.getPageData(0));
    }

    @Test
    public void rowsShowDistanceInMetresOrKilometresAndAnotherCitysName() throws Exception {
        // Sets the current city to 上海, so only a POI in another city gets a city prefix.
        StandIn.settings().put("CUR_LOCATE_CITY", "上海");
        JSONArray pois = new JSONArray();
        // The distances, in order: 0 hides the distance view; 999 shows "999 m"; 1000 shows "1.0
        // km"; 1250 shows "1.3 km"; 12345 shows "12.3 km".
        long[] distances = {0, 999, 1000, 1250, 12345};
        for (int i = 0; i < distances.length; i++) {
            pois.put(new JSONObject().put("name", "店" + i).put("latitude", 31.2).put("longitude", 121.4)
                    .put("distance", distances[i]).put("city", i == 1 ? "北京" : "上海"));
        }
        StandIn.ui("ui.navi").push("showSearchResultView", new JSONObject().put("searchIntent", 0).put("lstOfPoi", pois).toString());
        idle(1000);
        RecyclerView list = find(R.id.navi_search_result_sel_recyclerview);
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.navi_search_result_list_item_distance).getVisibility());
        assertEquals("[北京]店1 999 m", row(list, 1));
        assertEquals("店2 1.0 km", row(list, 2));
        // Page 1 holds the fourth and fifth POIs.
        StandIn.ui("ui.navi").push("onListDataUpdate", new JSONObject().put("currentPageIndex", 1).put("lstOfPoi", pois).toString());
        idle(2000);
        assertEquals("店3 1.3 km", row(list, 0));
        assertEquals("店4 12.3 km", row(list, 1));
        // The index counts within the page, so the second row of page 1 shows "2", not "5".
        assertEquals("2", ((TextView) list.getChildAt(1).findViewById(R.id.navi_search_result_list_item_index)).getText().toString());
    }

    private static String row(RecyclerView list, int i) {
        // Name and distance of the i-th visible row, joined by one space.
        View row = list.getChildAt(i);
        return ((TextView) row.findViewById(R.id.navi_search_result_list_item_name)).getText() + " "
                + ((TextView) row.findViewById(R.id.navi_search_result_list_item_distance)).getText();
    }
}
