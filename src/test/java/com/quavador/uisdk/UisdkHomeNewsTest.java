package com.quavador.uisdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.uiintegrate.uicontract.media.bean.NewsBean;
import com.quavador.uisdk.home.AiHome;
import com.quavador.uisdk.home.view.AbsHomeRemoteView;
import com.quavador.uisdk.media.AbsMediaRemoteView;
import com.quavador.uisdk.media.AiMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The voice window (ui.home) and the news player card (ui.news).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UisdkHomeNewsTest extends UisdkTestBase {

    @Test
    public void homeWindowStatesAndTexts() {
        AiHome.getInstance().setHomeRemoteViewImpl(new AbsHomeRemoteView() {
            @Override public void addHomeOnly(String reason) { saw("addHomeOnly " + reason); }
            @Override public void displayHome(String reason) { saw("displayHome " + reason); }
            @Override public void hideHome() { saw("hideHome"); }
            @Override public void onVoiceWake() { saw("onVoiceWake"); }
            @Override public void onVoiceSleep() { saw("onVoiceSleep"); }
            @Override public void startListening() { saw("startListening"); }
            @Override public void stopListening() { saw("stopListening"); }
            @Override public void startRecognition() { saw("startRecognition"); }
            @Override public void stopRecognition() { saw("stopRecognition"); }
            @Override public void startLoading() { saw("startLoading"); }
            @Override public void stopLoading() { saw("stopLoading"); }
            @Override public void showInputContext(String input, boolean isReplace) { saw("input " + input + " " + isReplace); }
            @Override public void showInputContextRealTime(String input, boolean isReplace) { saw("realtime " + input + " " + isReplace); }
            @Override public void showOutputContext(String output, boolean isReplace) { saw("output " + output + " " + isReplace); }
        });
        for (String method : new String[]{"hideHome", "onVoiceWake", "onVoiceSleep", "startListening", "stopListening",
                "startRecognition", "stopRecognition", "startLoading", "stopLoading"}) {
            push("ui.home", method);
        }
        push("ui.home", "addHomeOnly", "boot");
        push("ui.home", "displayHome", "wakeup");
        push("ui.home", "showInputContextJson", "{\"text\":\"导航去公司\",\"isReplace\":true}");
        push("ui.home", "showInputContextRealTimeJson", "{\"text\":\"导航\"}");
        push("ui.home", "showOutputContextJson", "{\"text\":\"好的\",\"isReplace\":true}");
        push("ui.home", "showOutputContextJson", "not json");

        assertEquals(Arrays.<Object>asList("hideHome", "onVoiceWake", "onVoiceSleep", "startListening", "stopListening",
                "startRecognition", "stopRecognition", "startLoading", "stopLoading", "addHomeOnly boot", "displayHome wakeup",
                "input 导航去公司 true", "realtime 导航 false", "output 好的 true"), seen);
    }

    @Test
    public void newsCardAndPlayerButtons() {
        AiMedia.getInstance().setMediaRemoteViewImpl(new AbsMediaRemoteView() {
            @Override public void showNewsView() { saw("show"); }
            @Override public void hideNewsView() { saw("hide"); }
            @Override public void updateNewsInfo(NewsBean data) { saw(data); }
            @Override public void addPromptItem(String flag) { saw("add " + flag); }
            @Override public void removePromptItem(String flag) { saw("remove " + flag); }
        });
        push("ui.news", "showNewsView");
        push("ui.news", "updateNewsInfo", "{\"song\":\"早间新闻\",\"audioType\":\"other\",\"duration\":95,\"playState\":\"playing\"}");
        push("ui.news", "addPromptItem", "news");
        push("ui.news", "removePromptItem", "radio");
        push("ui.news", "hideNewsView");
        AiMedia.getInstance().newsPause();
        AiMedia.getInstance().newsPlay();
        AiMedia.getInstance().newsNext();
        AiMedia.getInstance().newsPrevious();
        AiMedia.getInstance().newsExit();

        assertEquals("show", seen.get(0));
        NewsBean news = (NewsBean) seen.get(1);
        assertEquals("早间新闻", news.getSong());
        assertEquals("playing", news.getPlayState());
        assertEquals(95, news.getDuration());
        assertEquals(Arrays.<Object>asList("add news", "remove radio", "hide"), seen.subList(2, 5));
        assertEquals(Arrays.asList("newsPause", "newsPlay", "newsNext", "newsPrevious", "newsExit"), StandIn.ui("ui.news").actions());
    }
}
