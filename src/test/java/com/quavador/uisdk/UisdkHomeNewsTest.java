/*
 * Drives the home voice-window module through pushes from the ui.home StandIn server into a
 * recording AbsHomeRemoteView. It also sends a news-previous request the other way, to the ui.news
 * server. The base class's push and saw keep the order of view calls in seen.
 */
package com.quavador.uisdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.uisdk.home.AiHome;
import com.quavador.uisdk.home.view.AbsHomeRemoteView;
import com.quavador.uisdk.media.AiMedia;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/**
 * The voice window (ui.home) and the news player card (ui.news): the calls and bad input no view test takes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UisdkHomeNewsTest extends UisdkTestBase {

    @Test
    public void homeWindowStatesAndTexts() {
        // Every override only records its name, so the seen list shows which view methods the
        // pushes reached and in what order.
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
        for (String method : new String[]{"hideHome", "stopListening", "startLoading", "stopLoading"}) {
            push("ui.home", method);
        }
        // Text that is not JSON goes to showOutputContextJson; the assertion below expects no view
        // call from it and no exception out of push.
        push("ui.home", "showOutputContextJson", "not json");

        // Exact list equality proves the four calls arrived in push order and that nothing else
        // was added, including anything from the bad JSON.
        assertEquals(Arrays.<Object>asList("hideHome", "stopListening", "startLoading", "stopLoading"), seen);
    }

    @Test
    public void newsPreviousButtonReachesTheServer() {
        AiMedia.getInstance().newsPrevious();

        // The StandIn server for ui.news records each action it receives by name.
        assertEquals(Arrays.asList("newsPrevious"), StandIn.ui("ui.news").actions());
    }
}
