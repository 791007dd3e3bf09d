/*
 * Tests the news play bar and the scene prompt tips through the "ui.news" and "ui.home" servers,
 * using the Screen helpers. push sends a call to a named server; shown returns the on-screen view
 * of a class, or null; texts joins a view's texts with "|", as the expected strings show. Button
 * clicks are recorded by the news server as action names in click order. Scene prompts land in the
 * window manager's scene prompt map, keyed by PromptType, which the home page then reads.
 */
package com.quavador.lyra.view.media;

import static com.quavador.lyra.daemon.standin.Screen.push;
import static com.quavador.lyra.daemon.standin.Screen.settle;
import static com.quavador.lyra.daemon.standin.Screen.shown;
import static com.quavador.lyra.daemon.standin.Screen.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ImageView;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInViewApplication;
import com.quavador.lyra.view.alarm.R;
import com.quavador.lyraview.windowmanager.AIWindowManagerImpl;
import com.quavador.lyraview.windowmanager.view.AutoWindowMainView;
import com.quavador.ui.control.viewmanager.prompt.PromptItem;
import com.quavador.ui.control.viewmanager.prompt.PromptType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(application = StandInViewApplication.class)
public class MediaViewTest {

    @Before
    public void ready() {
        StandIn.awaitReady();
    }

    private static String news(String song, String playState, String audioType) {
        // Builds the updateNewsInfo payload. The values go in unescaped, so they must hold no
        // quote or backslash.
        return "{\"song\":\"" + song + "\",\"playState\":\"" + playState + "\",\"audioType\":\"" + audioType + "\"}";
    }

    private static int pauseIcon(NewsPlayView bar) {
        // Reads, through Robolectric's shadow, the resource id the pause button's drawable was
        // created from, so it can be compared with R.drawable ids. A playing state shows
        // bg_playinfo_pause; a loading state shows bg_playinfo_play.
        return shadowOf(((ImageView) bar.findViewById(R.id.iv_playinfo_pause)).getDrawable()).getCreatedFromResId();
    }

    private static void click(NewsPlayView bar, int id) {
        bar.findViewById(id).performClick();
        // settle after each click lets the click's action reach the server before the next step.
        settle();
    }

    @Test
    public void newsBarShowsUpdatesSendsButtonsAndHides() {
        push("ui.news", "showNewsView");
        NewsPlayView bar = shown(NewsPlayView.class);
        assertNotNull(bar);

        push("ui.news", "updateNewsInfo", news("早间新闻", "playing", "news"));
        assertEquals("早间新闻|正在播放新闻|下一条|退出", texts(bar));
        assertEquals(R.drawable.bg_playinfo_pause, pauseIcon(bar));
        click(bar, R.id.iv_playinfo_pause);
        // While playing, the pause button sends newsPause and next sends newsNext. After the
        // loading update, the same pause button sends newsPlay, giving the three-item list checked
        // below.
        click(bar, R.id.iv_playinfo_next);

        push("ui.news", "updateNewsInfo", news("午间新闻", "loading", "news"));
        assertEquals("午间新闻|正在加载...|下一条|退出", texts(bar));
        assertEquals(R.drawable.bg_playinfo_play, pauseIcon(bar));
        click(bar, R.id.iv_playinfo_pause);
        assertEquals("[newsPause, newsNext, newsPlay]", StandIn.ui("ui.news").actions().toString());

        click(bar, R.id.iv_playinfo_exit);
        assertNull(shown(NewsPlayView.class));
        // Index 3 is the fourth recorded action, the one after the three button clicks.
        assertEquals("newsExit", StandIn.ui("ui.news").actions().get(3));

        push("ui.news", "showNewsView");
        assertNotNull(shown(NewsPlayView.class));
        // hideNewsView removes the bar just as the exit button does.
        push("ui.news", "hideNewsView");
        assertNull(shown(NewsPlayView.class));
    }

    @Test
    public void captionByAudioTypeAndPlayState() {
        push("ui.news", "showNewsView");
        NewsPlayView bar = shown(NewsPlayView.class);
        // Each case is play state, audio type and expected caption. Music falls back to the news
        // caption, and a paused state shows the same caption whatever the type.
        String[][] cases = {{"playing", "joke", "正在播放笑话"}, {"playing", "children", "正在播放儿童节目"},
                {"playing", "story", "正在播放故事"}, {"playing", "music", "正在播放新闻"}, {"paused", "story", "已暂停播放"}};
        for (String[] c : cases) {
            push("ui.news", "updateNewsInfo", news("节目", c[0], c[1]));
            assertEquals("节目|" + c[2] + "|下一条|退出", texts(bar));
        }
    }

    @Test
    public void sceneTipsGoToHomePrompt() {
        // This is the live map, so the assertions below see each push as soon as it is made.
        Map<PromptType, PromptItem> scene = AIWindowManagerImpl.getInstance().getScenePromptMap();
        push("ui.news", "addPromptItem", "music");
        push("ui.news", "addPromptItem", "radio");
        push("ui.news", "addPromptItem", "news");
        assertEquals("音乐", scene.get(PromptType.MUSIC).getTitle().mTip);
        // Nine music tips are registered under the music scene.
        assertEquals(9, scene.get(PromptType.MUSIC).getLstOfTips().size());
        assertEquals("电台", scene.get(PromptType.NETFM).getTitle().mTip);
        assertEquals("新闻", scene.get(PromptType.NEWS).getTitle().mTip);
        // The news scene carries ic_awaken_radio_auto as its icon.
        assertEquals(R.drawable.ic_awaken_radio_auto, scene.get(PromptType.NEWS).getIcon());

        push("ui.news", "removePromptItem", "radio");
        push("ui.news", "removePromptItem", "news");
        assertFalse(scene.containsKey(PromptType.NETFM));
        // the home page's prompt area now offers music tips
        push("ui.home", "displayHome", "wake");
        String home = texts(shown(AutoWindowMainView.class));
        int musicTips = 0;
        for (PromptItem.TipsItem tip : scene.get(PromptType.MUSIC).getLstOfTips()) {
            // The page shows tips wrapped in “ ” quotes and need not show all of them, so the test
            // counts matches and asks for at least one.
            musicTips += home.contains("“" + tip.mTip + "”") ? 1 : 0;
        }
        assertTrue(home, musicTips > 0);

        push("ui.news", "removePromptItem", "music");
        // Removing the last scene leaves the map empty.
        assertTrue(scene.isEmpty());
    }
}
