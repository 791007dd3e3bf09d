/*
 * Drives AiSpeechManager against StandIn's speech server and compares what that server recorded
 * with what the callbacks appended to events. Every test starts StandIn, initialises AiLitContext
 * and loads the wake-word table before taking the manager. Three tests wait for readiness first.
 * The last one makes its calls before waiting, then checks that they were applied once the
 * connection came up.
 */
package com.quavador.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.quavador.aiwakethresh.WakeThreshUtil;
import com.quavador.integrate.api.AiLitContext;
import com.quavador.integrate.api.business.AiLitBusiness;
import com.quavador.integrate.api.speech.AiSpeechManager;
import com.quavador.integrate.api.speech.callback.SpeechStateCallback;
import com.quavador.integrate.api.speech.callback.TtsStateCallback;
import com.quavador.integrate.contract.speech.CommandWakeUp;
import com.quavador.integrate.contract.speech.listener.OnWakeUpTriggeredListener;
import com.quavador.integrate.contract.system.ControlResponse;
import com.quavador.lyra.daemon.standin.StandIn;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Speech manager (speak with TTS callbacks, dialog state, command words from the wake-word table) and the rule that
 * calls made before the daemon is ready are queued and replayed, against the stand-in daemon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntegrateSpeechTest {
    /**
     * Each test instance gets its own list, and the synchronized wrapper puts appends from
     * callback threads and reads from the test thread under one lock.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private AiSpeechManager speech;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.start(app);
        AiLitContext.initialize(app);
        // This must run before any getWakeWordByPinyin lookup below.
        WakeThreshUtil.initLoad(app);
        speech = AiLitContext.getSpeechManager();
    }

    @Test
    public void speaksWithTtsCallbacks() {
        StandIn.awaitReady();
        TtsStateCallback callback = new TtsStateCallback() {
            @Override
            public void onPlayBeginning(String id) {
                events.add("begin");
            }

            @Override
            public void onPlayEnd(String id, int reason) {
                events.add("end " + reason);
            }

            @Override
            public void onPlayError(String id, String error) {
                events.add("error");
            }
        };
        speech.addSpeechCallback(callback);
        speech.speak("第一条");
        speech.speak("第二条");
        StandIn.speech().finishSpeaking();
        // With the callback removed, the third item is still spoken but adds no events.
        speech.removeSpeechCallback(callback);
        speech.speak("第三条");

        assertEquals(Arrays.asList("第一条", "第二条", "第三条"), StandIn.speech().spoken());
        // There are two begin and end pairs for the two items spoken while the callback was set:
        // the first item's end carries reason 1 and the second one's carries 0.
        assertEquals(Arrays.asList("begin", "end 1", "begin", "end 0"), events);
    }

    @Test
    public void dialogStateStopAndTtsSpeed() {
        StandIn.awaitReady();
        speech.addSpeechCallback(new SpeechStateCallback() {
            @Override
            public void onInteractionStart(String msg) {
                events.add("start " + msg);
            }

            @Override
            public void onInteractionEnd(String msg) {
                events.add("end " + msg);
            }
        });
        // The interaction starts from the server side. stopInteraction reaches the callback as its
        // end, and the server records it with its reason.
        StandIn.speech().startInteraction("wakeup");
        speech.stopInteraction("onBackKeyUp");
        speech.setTtsSpeed(1.2f);

        assertEquals(Arrays.asList("start wakeup", "end onBackKeyUp"), events);
        assertEquals(Collections.singletonList("onBackKeyUp"), StandIn.speech().stopReasons());
        assertEquals(1.2f, StandIn.speech().ttsSpeed(), 0.001f);
    }

    @Test
    public void commandWordsByPinyinTriggerAndRemove() {
        StandIn.awaitReady();
        assertEquals("确定", WakeThreshUtil.getWakeWordByPinyin("que ding").getWord());
        // Pinyin that has no entry in the table gives null.
        assertNull(WakeThreshUtil.getWakeWordByPinyin("bu zhi dao"));
        speech.addCommandWakeUp(Arrays.asList(new CommandWakeUp("confirm", WakeThreshUtil.getWakeWordByPinyin("que ding")),
                new CommandWakeUp("cancel", WakeThreshUtil.getWakeWordByPinyin("qv xiao"))), listener());

        // true means a registered word matched, and the listener gets both the action and the
        // word.
        assertTrue(StandIn.speech().triggerCommand("取消"));
        // Removal goes by word text, not by action or pinyin.
        speech.removeCommandWakeUp("确定", "取消");

        // After removal the word no longer matches, so triggerCommand is false and no event is
        // added.
        assertFalse(StandIn.speech().triggerCommand("确定"));
        assertEquals(Collections.singletonList("cancel 取消"), events);
    }

    @Test
    public void callsBeforeReadyAreQueuedAndReplayed() {
        // None of these three calls waits: the speech call, the command registration and the
        // setting write are all held until the connection is ready.
        speech.speak("早到的提醒");
        speech.addCommandWakeUp(Collections.singletonList(new CommandWakeUp("ok", WakeThreshUtil.getWakeWordByPinyin("hao de"))), listener());
        AiLitBusiness.getSettingManager().setInt("setting_int_key_dest_weather", 1);
        // a synchronous read cannot wait on the main thread: it gives the default, never null
        assertEquals("fallback", AiLitBusiness.getSettingManager().getString("CUR_LOCATE_CITY", "fallback"));

        // Readiness replays the held calls, and the checks below look at their effects.
        StandIn.awaitReady();

        assertEquals(Collections.singletonList("早到的提醒"), StandIn.speech().spoken());
        assertEquals("1", StandIn.settings().get("setting_int_key_dest_weather"));
        assertTrue(StandIn.speech().triggerCommand("好的"));
        assertEquals(Collections.singletonList("ok 好的"), events);
    }

    /**
     * Records the action and the word; these tests never examine the null answer.
     */
    private OnWakeUpTriggeredListener listener() {
        return new OnWakeUpTriggeredListener() {
            @Override
            public ControlResponse onTriggered(String action, String word) {
                events.add(action + " " + word);
                return null;
            }
        };
    }
}
