package com.quavador.uisdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.uiintegrate.uicontract.flight.bean.Flight;
import com.quavador.uiintegrate.uicontract.food.bean.Restaurant;
import com.quavador.uiintegrate.uicontract.hotel.bean.Hotel;
import com.quavador.uiintegrate.uicontract.train.bean.Train;
import com.quavador.uiintegrate.uicontract.train.bean.TrainItem;
import com.quavador.uisdk.flight.AiFlight;
import com.quavador.uisdk.flight.view.AbsFlightRemoteView;
import com.quavador.uisdk.food.AiFood;
import com.quavador.uisdk.food.view.AbsFoodRemoteView;
import com.quavador.uisdk.hotel.AiHotel;
import com.quavador.uisdk.hotel.view.AbsHotelRemoteView;
import com.quavador.uisdk.train.AiTrain;
import com.quavador.uisdk.train.view.AbsTrainRemoteView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

/**
 * Paged result lists: flight, train, food, hotel; voice page turns in, user page turns and navigation out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UisdkResultListTest extends UisdkTestBase {

    @Test
    public void flightListAndPageTurns() {
        AiFlight.getInstance().setFlightRemoteViewImpl(new AbsFlightRemoteView() {
            @Override
            public void showFlightList(Flight bean) {
                saw(bean);
            }

            @Override
            public void voicePageTurn(int pageIndex) {
                saw(pageIndex);
            }
        });
        push("ui.flight", "showFlightList", "{\"startCity\":\"北京\",\"endCity\":\"上海\",\"queryTime\":\"2026-12-15\",\"flightBean\":"
                + "[{\"dpt_name\":\"首都机场\",\"arr_name\":\"虹桥机场\",\"dpt_time\":\"08:00\",\"arr_time\":\"10:10\",\"flightCompany\":\"国航\",\"flightNum\":\"CA1501\"}]}");
        push("ui.flight", "voicePageTurn", 2);
        AiFlight.getInstance().setPageTurn(1);

        Flight flight = (Flight) seen.get(0);
        assertEquals("2026-12-15", flight.getQueryTime());
        assertEquals("CA1501", flight.getFlightBeans().get(0).getFlightNum());
        assertEquals("虹桥机场", flight.getFlightBeans().get(0).getArr_name());
        assertEquals(2, seen.get(1));
        assertEquals(Arrays.asList("setPageTurn 1"), StandIn.ui("ui.flight").actions());
    }

    @Test
    public void trainListWithoutItemsAndPageTurns() {
        AiTrain.getInstance().setTrainRemoteViewImpl(new AbsTrainRemoteView() {
            @Override
            public void showTrainList(Train bean) {
                saw(bean);
            }

            @Override
            public void voicePageTurn(int page) {
                saw(page);
            }
        });
        push("ui.train", "showTrainList", "{\"startCity\":\"苏州\",\"endCity\":\"南京\",\"queryTime\":\"2026-12-15\",\"beans\":[{\"trainNumber\":\"G7001\","
                + "\"runTime\":\"3600\",\"trainSeatBeans\":[{\"seatName\":\"二等座\",\"seatPrice\":\"96.5\",\"remainderTrainTickets\":\"12\"}]}]}");
        push("ui.train", "showTrainList", "{\"startCity\":\"苏州\",\"endCity\":\"拉萨\"}");
        push("ui.train", "voicePageTurn", "1");
        AiTrain.getInstance().setPageTurn(2);

        TrainItem item = ((Train) seen.get(0)).getBeans().get(0);
        assertEquals("G7001", item.getTrainNumber());
        assertEquals("3600", item.getRunTime());
        assertEquals("96.5", item.getTrainSeatBeans().get(0).getSeatPrice());
        // no "beans": an empty list, which the view shows as its empty page
        assertEquals(0, ((Train) seen.get(1)).getBeans().size());
        assertEquals(1, seen.get(2));
        assertEquals(Arrays.asList("setPageTurn 2"), StandIn.ui("ui.train").actions());
    }

    @Test
    public void foodListMinimiseAndNavigate() throws Exception {
        AiFood.getInstance().setFoodRemoteViewImpl(new AbsFoodRemoteView() {
            @Override
            public void moveViewToMin() {
                saw("min");
            }

            @Override
            public void showFoodList(List<Restaurant> list, int currPage, int currSelectItem) {
                saw(list, currPage, currSelectItem);
            }
        });
        push("ui.food", "showList", "[{\"title\":\"松鹤楼\",\"distance\":\"850\",\"rating\":\"4.5\",\"lat\":\"31.31\",\"lng\":\"120.62\"},"
                + "{\"title\":\"no position\"}]", 1, 2);
        push("ui.food", "moveViewToMin");
        Object[] shown = (Object[]) seen.get(0);
        Restaurant restaurant = (Restaurant) ((List<?>) shown[0]).get(0);
        AiFood.getInstance().startNavi(restaurant);
        AiFood.getInstance().setPageTurn(2);

        // an item without lat/lng is left out
        assertEquals(1, ((List<?>) shown[0]).size());
        assertEquals("松鹤楼", restaurant.getTitle());
        assertEquals(31.31f, restaurant.getLat(), 0.001f);
        assertEquals(1, shown[1]);
        assertEquals(2, shown[2]);
        assertEquals("min", seen.get(1));
        List<String> actions = StandIn.ui("ui.food").actions();
        assertEquals("120.62", new JSONObject(actions.get(0).substring("startNavi ".length())).getString("lng"));
        assertEquals("setPageTurn 2", actions.get(1));
    }

    @Test
    public void hotelListMinimiseAndNavigate() throws Exception {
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
        push("ui.hotel", "showList", "[{\"title\":\"如家\",\"cost\":\"199\",\"lat\":\"31.3\",\"lng\":\"120.6\"}]", 0, 0);
        push("ui.hotel", "moveViewToMin");
        Hotel hotel = (Hotel) ((List<?>) ((Object[]) seen.get(0))[0]).get(0);
        AiHotel.getInstance().startNavi(hotel);
        AiHotel.getInstance().setPageTurn(1);

        assertEquals("199", hotel.getCost());
        assertEquals("min", seen.get(1));
        List<String> actions = StandIn.ui("ui.hotel").actions();
        assertEquals("如家", new JSONObject(actions.get(0).substring("startNavi ".length())).getString("title"));
        assertEquals("setPageTurn 1", actions.get(1));
    }
}
