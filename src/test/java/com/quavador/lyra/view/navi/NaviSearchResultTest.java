package com.quavador.lyra.view.navi;

import static com.quavador.lyra.daemon.standin.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInViewApplication;
import com.quavador.lyra.view.alarm.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import android.os.SystemClock;

import java.util.Arrays;
import java.util.List;

/** POI search results from the daemon's "ui.navi" server, on the list and on the stand-in map. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class, qualifiers = "w1280dp-h720dp-land-mdpi")
public class NaviSearchResultTest {

    @Before
    public void setUp() {
        StandIn.awaitReady();
    }

    private static List<String> actions() {
        return StandIn.ui("ui.navi").actions();
    }

    private static String row(RecyclerView list, int i, int id) {
        // Text of the view with the given id in the i-th child laid out by the list, which is a
        // row of the current page.
        return ((TextView) list.getChildAt(i).findViewById(id)).getText().toString();
    }

    @Test
    public void resultsPageThroughListAndMapAndSendActionsBack() throws Exception {
        StandIn.ui("ui.navi").push("showSearchResultView", searchResult(0, 0, 7, "店"));
        idle(1000);

        // page 0: three rows with index, name, distance, address; 3 pages on the indicator; numbered markers
        RecyclerView list = find(R.id.navi_search_result_sel_recyclerview);
        // Seven POIs are padded to 9 items, three full pages of 3.
        assertEquals(9, list.getAdapter().getItemCount());
        // Distances are shown in metres below a kilometre and in kilometres with one decimal above
        // it.
        assertEquals("1|店1|450 m|路1号", row(list, 0, R.id.navi_search_result_list_item_index) + "|" + row(list, 0, R.id.navi_search_result_list_item_name)
                + "|" + row(list, 0, R.id.navi_search_result_list_item_distance) + "|" + row(list, 0, R.id.navi_search_result_list_item_address));
        assertEquals("3|1.4 km", row(list, 2, R.id.navi_search_result_list_item_index) + "|" + row(list, 2, R.id.navi_search_result_list_item_distance));
        // The indicator has one child per page.
        assertEquals(3, ((ViewGroup) find(R.id.navi_search_result_sel_indicator)).getChildCount());
        assertTrue(list.getChildAt(0).isFocused());
        // Markers are numbered by position in the whole result, and the first one starts out
        // selected.
        assertEquals(Arrays.asList(at(1) + "*", at(2), at(3)), markers());

        // a row tap sends that POI back
        list.getChildAt(1).performClick();
        idle(200);
        // A tap on the second row sends index 1 and that POI as JSON.
        assertTrue(actions().toString(), actions().get(actions().size() - 1).startsWith("onListItemSelected 1 {"));
        assertTrue(actions().get(actions().size() - 1).contains("\"name\":\"店2\""));

        // a marker tap selects that POI on the map and in the list
        MapView mapView = shown(MapView.class);
        Marker third = map().getMapScreenMarkers().get(2);
        Point p = map().getProjection().toScreenLocation(third.getPosition());
        // The tap point is the marker's projected screen point moved 10 px up.
        tap(mapView, p.x, p.y - 10);
        idle(1000);
        assertEquals(Arrays.asList(at(1), at(2), at(3) + "*"), markers());
        assertTrue(list.getChildAt(2).isFocused());

        // a swipe up by more than a row turns the page: reported, markers of page 1
        int actionsBefore = actions().size();
        // One down time is shared by every event of the gesture.
        long down = SystemClock.uptimeMillis();
        touch(list, 300, 400, MotionEvent.ACTION_DOWN, down);
        // The finger moves from 380 to 160 in steps of 20, which adds up to 240 px upward after
        // the down at 400.
        for (int y = 380; y >= 160; y -= 20) {
            touch(list, 300, y, MotionEvent.ACTION_MOVE, down);
        }
        touch(list, 300, 160, MotionEvent.ACTION_UP, down);
        idle(2000);
        // The first action after the swipe reports page 1.
        assertEquals("onListPageChanged 1", actions().get(actionsBefore));
        assertEquals(Arrays.asList(at(4) + "*", at(5), at(6)), markers());
        assertEquals("店4", row(list, 0, R.id.navi_search_result_list_item_name));

        // the daemon moves the list by voice to page 2: list and markers follow, nothing is reported back
        actionsBefore = actions().size();
        StandIn.ui("ui.navi").push("onListDataUpdate", searchResult(0, 2, 7, "店"));
        idle(2000);
        // Page 2 of seven POIs holds only the seventh, so one marker remains.
        assertEquals(Arrays.asList(at(7) + "*"), markers());
        assertTrue(screen().contains("|店7|"));
        // A page move pushed by the server is not reported back to it.
        assertEquals(actionsBefore, actions().size());

        // BACK on the main window closes it and ends the interaction (AutoWindowMainView keeps the key to itself)
        key(top(), KeyEvent.KEYCODE_BACK);
        idle(1000);
        assertNull(find(R.id.navi_search_result_sel_recyclerview));
        assertTrue(StandIn.speech().stopReasons().toString(), StandIn.speech().stopReasons().contains("LyraWindowMainView#onKeyDown"));
    }
}
