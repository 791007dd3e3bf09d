package com.quavador.uisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quavador.uiintegrate.uicontract.movie.bean.Movie;
import com.quavador.uiintegrate.uicontract.oils.bean.OilBean;
import com.quavador.uiintegrate.uicontract.stock.bean.StockBean;
import com.quavador.uiintegrate.uicontract.weather.bean.Weather;
import com.quavador.uisdk.movie.AiMovie;
import com.quavador.uisdk.movie.view.AbsMovieRemoteView;
import com.quavador.uisdk.oils.AIOils;
import com.quavador.uisdk.oils.view.AbsOilsRemoteView;
import com.quavador.uisdk.stock.AiStock;
import com.quavador.uisdk.stock.view.AbsStockRemoteView;
import com.quavador.uisdk.weather.AiWeather;
import com.quavador.uisdk.weather.view.AbsWeatherRemoteView;
import com.quavador.uisdk.wiki.AiWiki;
import com.quavador.uisdk.wiki.view.AbsWikiRemoteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * One-card modules: weather, stock, oils, wiki, movie.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UisdkInfoCardTest extends UisdkTestBase {

    @Test
    public void weatherListReachesView() {
        AiWeather.getInstance().setWeatherRemoteViewImpl(new AbsWeatherRemoteView() {
            @Override
            public void showWeather(List<Weather> beans) {
                saw(beans);
            }
        });
        push("ui.weather", "showWeather", "[{\"city\":\"苏州\",\"temperature\":\"12~20\",\"airIndex\":\"良\",\"date\":\"12月14日\",\"weather\":\"晴\"},"
                + "{\"city\":\"苏州\",\"temperature\":\"10~18\",\"date\":\"12月15日\",\"weather\":\"小雨\"}]");

        List<?> beans = (List<?>) seen.get(0);
        assertEquals(2, beans.size());
        Weather today = (Weather) beans.get(0);
        assertEquals("苏州", today.getCity());
        assertEquals("良", today.getAirIndex());
        assertEquals("晴", today.getWeather());
        assertEquals("", ((Weather) beans.get(1)).getAirIndex());
        assertEquals("12月15日", ((Weather) beans.get(1)).getDate());
    }

    @Test
    public void stockReachesView() {
        AiStock.getInstance().setStockRemoteViewImpl(new AbsStockRemoteView() {
            @Override
            public void showStock(StockBean bean) {
                saw(bean);
            }
        });
        push("ui.stock", "showStock", "{\"name\":\"贵州茅台\",\"code\":\"600519\",\"current\":\"1500.00\",\"percentage\":\"-0.35\",\"tradeTime\":\"09:30,11:30\"}");

        StockBean bean = (StockBean) seen.get(0);
        assertEquals("贵州茅台", bean.getName());
        assertEquals("-0.35", bean.getPercentage());
        assertEquals(2, bean.getTradeTime().size());
    }

    @Test
    public void oilsReachView() {
        AIOils.getInstance().setOilsRemoteViewImpl(new AbsOilsRemoteView() {
            @Override
            public void showOilsPrice(OilBean bean) {
                saw(bean);
            }
        });
        push("ui.oils", "showOils", "{\"city\":\"上海\",\"type\":\"gasoline\",\"oils\":[{\"type\":\"oil92\",\"price\":\"7.45\"},{\"type\":\"oil95\",\"price\":\"7.93\"}]}");

        OilBean bean = (OilBean) seen.get(0);
        assertEquals("上海", bean.getCity());
        assertEquals("gasoline", bean.getType());
        assertEquals("oil95", bean.getOils().get(1).getType());
        assertEquals("7.93", bean.getOils().get(1).getPrice());
        // the oils view sorts and refills this list
        bean.getOils().clear();
    }

    @Test
    public void wikiTextAndMovieListReachViews() {
        AiWiki.getInstance().setWikiRemoteViewImpl(new AbsWikiRemoteView() {
            @Override
            public void showContext(String text) {
                saw(text);
            }
        });
        AiMovie.getInstance().setMovieRemoteViewImpl(new AbsMovieRemoteView() {
            @Override
            public void showMovie(List<Movie> movies) {
                saw(movies);
            }
        });
        push("ui.wiki", "showContext", "长城是古代中国的军事防御工程");
        push("ui.movie", "showMovie", "[{\"id\":7,\"name\":\"流浪地球\",\"sc\":\"9.1\",\"showst\":3}]");

        assertEquals("长城是古代中国的军事防御工程", seen.get(0));
        Movie movie = (Movie) ((List<?>) seen.get(1)).get(0);
        assertEquals(7, movie.getId());
        assertEquals("流浪地球", movie.getName());
        assertEquals(3, movie.getShowst());
    }
}
