/*
 * Checks that text pushed to the "ui.wiki" unit with action showContext shows as an AIWikiView
 * whose first child is a scrollable TextView holding that same text. It also checks that an empty
 * push opens no window at all.
 */
package com.quavador.lyra.view.wiki;

import static com.quavador.lyra.daemon.standin.Screen.push;
import static com.quavador.lyra.daemon.standin.Screen.shown;
import static com.quavador.lyra.daemon.standin.Screen.windows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInViewApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class)
public class WikiViewTest {

    @Before
    public void ready() {
        // Runs before each test, so no push goes out before StandIn reports ready.
        StandIn.awaitReady();
    }

    @Test
    public void textShowsInScrollableCard() {
        String text = "长城是古代中国为抵御北方游牧民族而修筑的军事工程。";
        push("ui.wiki", "showContext", text);
        TextView card = (TextView) shown(AIWikiView.class).getChildAt(0);
        assertEquals(text, card.getText().toString());
        assertTrue(card.getMovementMethod() instanceof ScrollingMovementMethod);
    }

    @Test
    public void emptyTextShowsNothing() {
        // The window count is taken first so the test can prove the empty push added no window of
        // any kind, not only that no AIWikiView is shown.
        int before = windows().size();
        push("ui.wiki", "showContext", "");
        assertNull(shown(AIWikiView.class));
        assertEquals(before, windows().size());
    }
}
