/*
 * Checks that a movie list pushed by the ui.movie StandIn server is parsed into Movie beans and
 * reaches the caller's AbsMovieRemoteView on the main thread.
 */
package com.quavador.uisdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quavador.uiintegrate.uicontract.movie.bean.Movie;
import com.quavador.uisdk.movie.AiMovie;
import com.quavador.uisdk.movie.view.AbsMovieRemoteView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

/**
 * One-card modules without a view test: movie (its listener is a caller's).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UisdkInfoCardTest extends UisdkTestBase {

    @Test
    public void movieListReachesTheCallersListener() {
        AiMovie.getInstance().setMovieRemoteViewImpl(new AbsMovieRemoteView() {
            @Override
            public void showMovie(List<Movie> movies) {
                saw(movies);
            }
        });
        // saw receives one value, the list, so seen.get(0) is the list itself rather than an
        // array. id and showst arrive as JSON numbers and sc as text.
        push("ui.movie", "showMovie", "[{\"id\":7,\"name\":\"流浪地球\",\"sc\":\"9.1\",\"showst\":3}]");

        Movie movie = (Movie) ((List<?>) seen.get(0)).get(0);
        assertEquals(7, movie.getId());
        assertEquals("流浪地球", movie.getName());
        assertEquals(3, movie.getShowst());
    }
}
