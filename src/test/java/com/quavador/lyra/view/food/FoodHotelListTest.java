package com.quavador.lyra.view.food;

import static com.quavador.lyra.daemon.standin.Screen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInViewApplication;
import com.quavador.lyra.daemon.standin.ui.StandInUiServer;
import com.quavador.lyra.view.alarm.R;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.widget.ratingbar.AiRatingBar;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;

import java.util.ArrayList;
import java.util.List;

/** Restaurant and hotel lists pushed by the daemon's UI server, shown through the app's units and window manager. */
@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class)
public class FoodHotelListTest {

    @Before
    public void setUp() {
        StandIn.awaitReady();
    }

    static String places(String prefix, int count) throws Exception {
        JSONArray array = new JSONArray();
        for (int i = 1; i <= count; i++) {
            array.put(new JSONObject().put("title", prefix + i).put("address", "addr" + i).put("distance", String.valueOf(400 * i))
                    .put("rating", "4.5").put("cost", String.valueOf(50 + i)).put("lat", "31." + i).put("lng", "121." + i).put("imageUrl", "file:///nonexistent/" + i + ".jpg"));
        }
        return array.toString();
    }

    /** Names of the rows inside the list's visible area, top to bottom. */
    static List<String> rowsOnScreen(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            // A row counts as on screen if any part of it overlaps the range 0 to the list height.
            if (row.getBottom() > 0 && row.getTop() < list.getHeight()) {
                names.add(((TextView) row.findViewById(R.id.food_search_result_list_item_name)).getText().toString());
            }
        }
        return names;
    }

    /** Where the focus border is drawn, relative to the list. */
    static RectF border(int id) {
        // Draws the border view into an offscreen bitmap, then reads the last rectangle that the
        // shadow canvas recorded, which is where the border was drawn.
        View fly = find(id);
        Canvas canvas = new Canvas(Bitmap.createBitmap(fly.getWidth(), fly.getHeight(), Bitmap.Config.ARGB_8888));
        fly.draw(canvas);
        ShadowLegacyCanvas shadow = Shadow.extract(canvas);
        return shadow.getLastDrawnRect().rect;
    }

    @Test
    public void restaurantListShowsAtMostNineInPagesOfThree() throws Exception {
        StandIn.ui("ui.food").push("showList", places("店", 11), 0, 0);
        idle(1000);

        RecyclerView list = (RecyclerView) find(R.id.food_search_result_sel_recyclerview);
        assertNotNull(list);
        // 11 places are capped at 9.
        assertEquals(9, list.getAdapter().getItemCount());
        assertEquals(List.of("店1", "店2", "店3"), rowsOnScreen(list));
        View first = list.getChildAt(0);
        assertEquals("1", text(first, R.id.food_search_result_list_item_index));
        assertEquals("￥51/人", text(first, R.id.food_search_result_list_item_cost));
        assertEquals("400 m", text(first, R.id.food_search_result_list_item_distance));
        assertEquals("addr1", text(first, R.id.food_search_result_list_item_address));
        // The third row's 1200 m is shown in km with one decimal, while the first row's 400 stays
        // in m.
        assertEquals("1.2 km", text(list.getChildAt(2), R.id.food_search_result_list_item_distance));
        assertEquals(4.5f, ((AiRatingBar) first.findViewById(R.id.food_search_result_list_item_rating)).getRating(), 0f);
        ImageView image = first.findViewById(R.id.food_search_result_list_item_img);
        // The image path does not load, so the row keeps the default drawable.
        assertEquals(R.drawable.food_default_titleimg, shadowOf(image.getDrawable()).getCreatedFromResId());
        assertTrue(first.isFocused());
        // Three rows fill the list height, so the border over the focused first row covers the top
        // third.
        assertEquals(new RectF(0, 0, list.getWidth(), list.getHeight() / 3), border(R.id.food_search_result_fly_border));
        // 9 items in pages of 3 give 3 indicator children.
        assertEquals(3, ((ViewGroup) find(R.id.food_search_result_sel_indicator)).getChildCount());
        assertTrue(screen().contains(RuntimeEnvironment.getApplication().getString(R.string.viewsb_food_hint)));

        // a new list (page 0) replaces the old one: 2 places and a blank padding row, one page
        StandIn.ui("ui.food").push("showList", places("馆", 2), 0, 0);
        idle(1000);
        // 2 places are padded with one blank row to fill a page of three.
        assertEquals(List.of("馆1", "馆2", ""), rowsOnScreen(list));
        // A single page shows no indicator children.
        assertEquals(0, ((ViewGroup) find(R.id.food_search_result_sel_indicator)).getChildCount());
    }

    @Test
    public void hotelListShowsLikeTheRestaurants() throws Exception {
        // a hotel without a usable lat is left out, as a restaurant would be
        JSONArray hotels = new JSONArray(places("酒店", 4)).put(new JSONArray(places("无坐标", 1).replace("31.1", "")).getJSONObject(0));
        StandIn.ui("ui.hotel").push("showList", hotels.toString(), 0, 0);
        idle(1000);

        RecyclerView list = (RecyclerView) find(R.id.hotel_search_result_sel_recyclerview);
        assertEquals(6, list.getAdapter().getItemCount());
        assertEquals(List.of("酒店1", "酒店2", "酒店3"), rowsOnScreen(list));
        assertEquals("￥51/人", text(list.getChildAt(0), R.id.food_search_result_list_item_cost));
        assertTrue(list.getChildAt(0).isFocused());
        assertEquals(2, ((ViewGroup) find(R.id.hotel_search_result_sel_indicator)).getChildCount());
        assertTrue(screen().contains(RuntimeEnvironment.getApplication().getString(R.string.viewsb_hotel_hint)));

        list.getChildAt(1).performClick();
        idle(200);
        List<String> actions = StandIn.ui("ui.hotel").actions();
        assertEquals(1, actions.size());
        // Each action is "startNavi " followed by the place's JSON.
        assertEquals("酒店2", new JSONObject(actions.get(0).substring("startNavi ".length())).getString("title"));
    }

    @Test
    public void tapSwipeVoicePageAndMinimise() throws Exception {
        // the list opens a new main window
        ViewManager.getInstance().dismissAllWindow();
        StandInUiServer food = StandIn.ui("ui.food");
        food.push("showList", places("店", 9), 0, 0);
        idle(1000);
        RecyclerView list = (RecyclerView) find(R.id.food_search_result_sel_recyclerview);

        // tap the second row: startNavi with that place
        list.getChildAt(1).performClick();
        idle(200);
        assertEquals(1, food.actions().size());
        JSONObject place = new JSONObject(food.actions().get(0).substring("startNavi ".length()));
        assertEquals("店2", place.getString("title"));
        assertEquals("addr2", place.getString("address"));
        assertEquals(31.2, place.getDouble("lat"), 1e-4);
        // After the tap on row 2, the border covers the middle third.
        assertEquals(new RectF(0, list.getHeight() / 3, list.getWidth(), list.getHeight() * 2 / 3), border(R.id.food_search_result_fly_border));

        // the daemon turns to page 2 by voice: the list moves, its first row is selected, nothing is echoed back
        food.push("showList", places("店", 9), 2, 0);
        idle(1000);
        assertEquals(List.of("店7", "店8", "店9"), rowsOnScreen(list));
        assertTrue(list.findFocus() != null && "店7".equals(text(list.getFocusedChild(), R.id.food_search_result_list_item_name)));
        assertEquals(1, food.actions().size());

        // the user swipes down a page: back to page 1, reported as setPageTurn 1
        drag(list, list.getWidth() / 2, 50, list.getWidth() / 2, 250, 200);
        idle(1000);
        assertEquals(List.of("店4", "店5", "店6"), rowsOnScreen(list));
        assertEquals("setPageTurn 1", food.actions().get(food.actions().size() - 1));

        food.push("moveViewToMin");
        idle(500);
        assertFalse(screen().contains(RuntimeEnvironment.getApplication().getString(R.string.viewsb_food_hint)));
        assertEquals(null, find(R.id.food_search_result_sel_recyclerview));
        // The main dialog view keeps a width after the list is minimised.
        assertTrue(find("rl_dialog_main_view").getWidth() > 0);
    }
}
