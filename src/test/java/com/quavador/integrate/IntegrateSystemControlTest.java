/*
 * Exercises AiSystemControlManager against StandIn's system server. Setup starts StandIn,
 * initialises AiLitContext, waits for readiness and keeps the server. Most tests register app
 * callbacks on the manager and then act as the daemon, calling the SystemCallbackInterface that
 * the server holds for a module name. The manager turns each raw change type and value into one
 * callback method, and that method's ok answer appends a line to events. The other tests push ACC,
 * back-car and key events to the server, or run the local key dispatcher, and then read back what
 * was recorded.
 */
package com.quavador.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.view.InputEvent;
import android.view.KeyEvent;

import com.quavador.integrate.api.AiLitContext;
import com.quavador.integrate.api.system.AiSystemControlManager;
import com.quavador.integrate.api.system.callback.AudioFocusControlCallback;
import com.quavador.integrate.api.system.callback.BrightnessControlCallback;
import com.quavador.integrate.api.system.callback.CarWindowControlCallback;
import com.quavador.integrate.api.system.callback.DrivingRecorderCallback;
import com.quavador.integrate.api.system.callback.RadioControlCallback;
import com.quavador.integrate.api.system.callback.SettingControlCallback;
import com.quavador.integrate.api.system.callback.VolumeControlCallback;
import com.quavador.integrate.api.system.callback.simple.SimpleAirCondiControlCallback;
import com.quavador.integrate.api.system.callback.simple.SimpleChairHotControlCallback;
import com.quavador.integrate.contract.system.AudioFocusCallbackInterface;
import com.quavador.integrate.contract.system.ControlResponse;
import com.quavador.integrate.contract.system.SystemCallbackInterface;
import com.quavador.integrate.contract.system.mmi.bean.KeyEventInfo;
import com.quavador.integrate.contract.system.mmi.bean.KeyEventStrategy;
import com.quavador.integrate.contract.system.mmi.bean.MmiKeyEvent;
import com.quavador.integrate.contract.system.mmi.dispatch.IMmiEventFilter;
import com.quavador.integrate.contract.system.mmi.dispatch.impl.LocalMmiEventDispatcher;
import com.quavador.integrate.contract.system.mmi.listener.OnKeyEventListener;
import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInSystemServer;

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
 * The system-control API against the stand-in daemon's "system" server: each callback family gets the daemon's
 * command with its parsed values; ACC, back-car and key events reach the daemon; key listeners follow the strategy.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntegrateSystemControlTest {
    /**
     * The list is fresh for each test. ok and the key and audio listeners fill it in call order,
     * and the tests then compare it as a whole.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private Application app;
    private AiSystemControlManager manager;
    /**
     * It is captured once in setUp and never reassigned, so the restart test reads
     * StandIn.system() afresh instead.
     */
    private StandInSystemServer daemon;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StandIn.start(app);
        AiLitContext.initialize(app);
        manager = AiSystemControlManager.getInstance();
        StandIn.awaitReady();
        daemon = StandIn.system();
    }

    /**
     * Records the event and answers success, which the daemon-side call then reports through
     * isSuccess.
     */
    private ControlResponse ok(String event) {
        events.add(event);
        return ControlResponse.response(true);
    }

    /**
     * Looks up the callback the server holds under a module name. The module name is the failure
     * message, so a missing registration names itself.
     */
    private SystemCallbackInterface daemonCalls(String module) {
        SystemCallbackInterface callback = daemon.callback(module);
        assertNotNull(module, callback);
        return callback;
    }

    @Test
    public void accBackCarAndKeyClickReachTheDaemon() throws Exception {
        manager.setAccState(true);
        manager.setBackCarState(true);
        // Only the up event is passed, yet the server records a down and then an up for code 1001,
        // so a click is sent as a pair.
        manager.sendKeyClickEvent(new MmiKeyEvent(KeyEvent.ACTION_UP, MmiKeyEvent.KEYCODE_CUSTOM_WAKEUP));

        assertTrue(manager.isAccOn());
        assertTrue(daemon.backCar());
        // Only the last four system actions are compared, so anything recorded during setup is
        // ignored.
        assertEquals(Arrays.asList("acc on", "backCar true", "key 0/1001", "key 1/1001"),
                StandIn.allActions().get("system").subList(StandIn.allActions().get("system").size() - 4, StandIn.allActions().get("system").size()));
    }

    @Test
    public void volumeAndBrightnessByChangeType() throws Exception {
        manager.setVolumeControlCallback(new VolumeControlCallback() {
            public ControlResponse onVolumeMaximum() { return ok("vol max"); }
            public ControlResponse onVolumeMinimum() { return ok("vol min"); }
            public ControlResponse onVolumeSet(int volume) { return ok("vol set " + volume); }
            public ControlResponse onVolumeRaise(int value) { return ok("vol raise " + value); }
            public ControlResponse onVolumeLower(int value) { return ok("vol lower " + value); }
            public ControlResponse onVolumeMute() { return ok("vol mute"); }
            // This answer is null, and the unmute check below shows the manager reporting it as
            // not supported.
            public ControlResponse onVolumeUnMute() { return null; }
        });
        manager.setBrightnessControlCallback(new BrightnessControlCallback() {
            public ControlResponse onBrightnessMaximum() { return ok("bright max"); }
            public ControlResponse onBrightnessMinimum() { return ok("bright min"); }
            public ControlResponse onBrightnessRaise(int value) { return ok("bright raise " + value); }
            public ControlResponse onBrightnessLower(int value) { return ok("bright lower " + value); }
            public ControlResponse onBrightnessSet(int brightness) { return ok("bright set " + brightness); }
        });

        // "raise" with 3 maps to onVolumeRaise(3), and the success comes from ok.
        assertTrue(daemonCalls("system.volume").onVolumeSet("raise", 3).isSuccess());
        // "mute" maps to onVolumeMute, which takes no value, so the 0 is unused.
        daemonCalls("system.volume").onVolumeSet("mute", 0);
        daemonCalls("system.brightness").onBrightnessSet("set", 80);
        // a null answer and an unknown change type both come back as not supported
        assertFalse(daemonCalls("system.volume").onVolumeSet("unmute", 0).isSuccess());
        assertFalse(daemonCalls("system.volume").onVolumeSet("jump", 1).isSuccess());

        // Neither failed call added an event: unmute's callback answered null without calling ok,
        // and "jump" reached no callback.
        assertEquals(Arrays.asList("vol raise 3", "vol mute", "bright set 80"), events);
    }

    @Test
    public void airConditionerAndSeatHeatSplitBySimpleCallbacks() throws Exception {
        // Only the per-action methods are written here; the raw commands below reach them already
        // split by change type and value.
        manager.setAirConditionerControlCallback(new SimpleAirCondiControlCallback() {
            public ControlResponse onAirConditionerOpen() { return ok("ac open"); }
            public ControlResponse onAirConditionerClose() { return ok("ac close"); }
            public ControlResponse onAirConditionerModeSet(String modeType) { return ok("ac mode " + modeType); }
            public ControlResponse onTemperatureSet(int temperature) { return ok("temp set " + temperature); }
            public ControlResponse onTemperatureRaise(int temperature) { return ok("temp raise " + temperature); }
            public ControlResponse onTemperatureLower(int temperature) { return ok("temp lower " + temperature); }
            public ControlResponse onTemperatureMaximum() { return ok("temp max"); }
            public ControlResponse onTemperatureMinimum() { return ok("temp min"); }
            public ControlResponse onWindSet(int wind) { return ok("wind set " + wind); }
            public ControlResponse onWindRaise(int wind) { return ok("wind raise " + wind); }
            public ControlResponse onWindLower(int wind) { return ok("wind lower " + wind); }
            public ControlResponse onWindMaximum() { return ok("wind max"); }
            public ControlResponse onWindMinimum() { return ok("wind min"); }
        });
        manager.setChairHotControlCallback(new SimpleChairHotControlCallback() {
            public ControlResponse onChairHotOpen(String locationType) { return ok("seat open " + locationType); }
            public ControlResponse onChairHotClose(String locationType) { return ok("seat close " + locationType); }
            public ControlResponse onTemperatureSet(String chairLocation, int temperature) { return ok("seat set " + chairLocation + " " + temperature); }
            public ControlResponse onTemperatureRaise(String chairLocation, int temperature) { return ok("seat raise " + chairLocation); }
            public ControlResponse onTemperatureLower(String chairLocation, int temperature) { return ok("seat lower " + chairLocation); }
            public ControlResponse onTemperatureMaximum(String chairLocation) { return ok("seat max " + chairLocation); }
            public ControlResponse onTemperatureMinimum(String chairLocation) { return ok("seat min " + chairLocation); }
        });

        // Opening the module named air_conditioner maps to onAirConditionerOpen.
        daemonCalls("system.airConditioner").onModuleOpen("air_conditioner");
        // The change types here are PLUS, LESS and SET. PLUS with "2" raises by 2, and SET with
        // "MAX" calls the maximum method instead of a set.
        daemonCalls("system.airConditioner").onAirConditionerTemperatureSet("PLUS", "2");
        daemonCalls("system.airConditioner").onAirConditionerTemperatureSet("SET", "MAX");
        daemonCalls("system.airConditioner").onAirConditionerWindSet("LESS", "1");
        // An empty set value arrives as wind set 0.
        daemonCalls("system.airConditioner").onAirConditionerWindSet("SET", "");
        // The mode string is passed through unchanged.
        daemonCalls("system.airConditioner").onAirConditionerModeSet("cool");
        // The module name itself arrives as the seat location, which gives "seat open
        // chair_hot_driver".
        daemonCalls("system.chairHot").onModuleOpen("chair_hot_driver");
        daemonCalls("system.chairHot").onChairTemperatureSet("SET", "3", "driver");
        // Lower-case "min" on a set selects the minimum method, and the location is passed along.
        daemonCalls("system.chairHot").onChairTemperatureSet("SET", "min", "copilot");
        // UP is not one of the seat's change types, so no callback runs and the answer is not a
        // success.
        assertFalse(daemonCalls("system.chairHot").onChairTemperatureSet("UP", "1", "driver").isSuccess());

        assertEquals(Arrays.asList("ac open", "temp raise 2", "temp max", "wind lower 1", "wind set 0", "ac mode cool",
                "seat open chair_hot_driver", "seat set driver 3", "seat min copilot"), events);
    }

    @Test
    public void windowRadioSettingAndRecorderCommands() throws Exception {
        manager.setCarWindowControlCallback(new CarWindowControlCallback() {
            public ControlResponse onWindowOpen(String windowLocation) { return ok("open " + windowLocation); }
            public ControlResponse onWindowClose(String windowLocation) { return ok("close " + windowLocation); }
        });
        manager.setRadioControlCallback(new RadioControlCallback() {
            public ControlResponse onRadioOpen() { return ok("radio open"); }
            public ControlResponse onRadioClose() { return ok("radio close"); }
            public ControlResponse onRadioNext() { return ok("radio next"); }
            public ControlResponse onRadioPrevious() { return ok("radio previous"); }
            public ControlResponse onFmFrequencySet(float fmFrequency) { return ok("fm " + fmFrequency); }
            public ControlResponse onAmFrequencySet(float amFrequency) { return ok("am " + amFrequency); }
        });
        manager.setSettingControlCallback(new SettingControlCallback() {
            public ControlResponse onSettingOpen(String settingName) { return ok("setting open " + settingName); }
            public ControlResponse onSettingClose(String settingName) { return ok("setting close " + settingName); }
        });
        manager.setDrivingRecorderCallback(new DrivingRecorderCallback() {
            public ControlResponse onPicturesTaking(int position) { return ok("picture " + position); }
            public ControlResponse onVideoShoot(int position) { return ok("video " + position); }
            public ControlResponse onRecorderOpen() { return ok("recorder open"); }
            public ControlResponse onRecorderClose() { return ok("recorder close"); }
        });

        // Window commands come through onModuleOpen and onModuleClose, and the module name is used
        // as the window location.
        daemonCalls("system.window").onModuleOpen("window_left_front");
        daemonCalls("system.window").onModuleClose("window_all");
        // The band picks the AM or FM method, and the float prints as 603.0 in the event.
        daemonCalls("system.radio").onRadioFrequencySet("am", 603f);
        daemonCalls("system.radio").onRadioFrequencySet("fm", 97.5f);
        daemonCalls("system.radio").onRadioNext();
        daemonCalls("system.setting").onSettingOpen("bluetooth");
        // The position goes through unchanged.
        daemonCalls("system.drivingRecorder").onPicturesTaking(1);

        assertEquals(Arrays.asList("open window_left_front", "close window_all", "am 603.0", "fm 97.5", "radio next",
                "setting open bluetooth", "picture 1"), events);
    }

    @Test
    public void audioFocusRequestRelaysFocusChangesAndSurvivesDaemonRestart() throws Exception {
        // Collects the focus listener that the manager hands to the app, so the test can later
        // report a focus change through it.
        final List<AudioManager.OnAudioFocusChangeListener> granted = new ArrayList<>();
        manager.setAudioFocusControlCallback(new AudioFocusControlCallback() {
            public int onAudioFocusRequest(AudioManager.OnAudioFocusChangeListener l, int streamType, int durationHint) {
                granted.add(l);
                events.add("request " + streamType + "/" + durationHint);
                return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            }

            public int onAudioFocusAbandon(AudioManager.OnAudioFocusChangeListener l) {
                return AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
            }
        });
        // Plays the daemon's listener; because it is a Stub, it can be passed where the binder
        // interface is expected.
        AudioFocusCallbackInterface daemonSide = new AudioFocusCallbackInterface.Stub() {
            public void onAudioFocusChange(int focusChange) {
                events.add("change " + focusChange);
            }
        };

        // STREAM_MUSIC is 3 and AUDIOFOCUS_GAIN is 1, which gives "request 3/1". The grant
        // returned here is the app callback's answer.
        assertEquals(AudioManager.AUDIOFOCUS_REQUEST_GRANTED,
                daemonCalls("system.audio").onAudioFocusRequest(daemonSide, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN));
        // Reporting AUDIOFOCUS_LOSS (-1) through the listener the app received reaches daemonSide
        // as "change -1".
        granted.get(0).onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        assertEquals(Arrays.asList("request 3/1", "change -1"), events);

        // the cached callback is registered again with the restarted daemon
        StandIn.killDaemon();
        StandIn.awaitReady();
        // The daemon field is not reassigned, so the restarted server is fetched again here.
        assertNotNull(StandIn.system().callback("system.audio"));
    }

    @Test
    public void keyListenerFollowsStrategy() throws Exception {
        // The strategy is left at its defaults, which the server sees as enabled.
        KeyEventStrategy strategy = new KeyEventStrategy();
        manager.setOnKeyEventListener(new KeyRecorder(), strategy);
        KeyEventInfo phoneUp = new KeyEventInfo(new MmiKeyEvent(KeyEvent.ACTION_UP, MmiKeyEvent.KEYCODE_CUSTOM_PHONE));

        assertTrue(daemon.strategy(app.getPackageName()).isEnable());
        // A key sent for this app's own package is delivered, and onKeyUp records "up 1005".
        assertTrue(daemonCalls("system.key.event").onKeyEventTrigger(phoneUp, app.getPackageName()));
        // another app on top: only delivered once background keys are allowed
        assertFalse(daemonCalls("system.key.event").onKeyEventTrigger(phoneUp, "com.other.app"));
        // The changed strategy is handed over again through setOnKeyEventListener before the
        // second attempt.
        strategy.setBackgroundEnable(true);
        manager.setOnKeyEventListener(new KeyRecorder(), strategy);
        assertTrue(daemonCalls("system.key.event").onKeyEventTrigger(phoneUp, "com.other.app"));

        // The refused attempt added no event, so there is one up from each delivered key.
        assertEquals(Arrays.asList("up 1005", "up 1005"), events);
    }

    @Test
    public void withoutAppCallbackAppsAndTasksAreHandledLocally() throws Exception {
        manager.setAppControlCallback(null);
        ComponentName music = new ComponentName("com.example.music", "com.example.music.Main");
        // Registers an activity with a MAIN and LAUNCHER filter in Robolectric's package manager,
        // so that a launch for com.example.music can resolve.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(music);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(music, launcher);

        assertTrue(daemonCalls("system.preset").onAppOpen("音乐", "com.example.music").isSuccess());
        // getNextStartedActivity returns the intent that opening the app started.
        assertEquals("com.example.music", shadowOf(app).getNextStartedActivity().getComponent().getPackageName());
        // A package that is not installed fails both to open and to close.
        assertFalse(daemonCalls("system.preset").onAppOpen("地图", "com.absent.map").isSuccess());
        assertFalse(daemonCalls("system.preset").onAppClose("地图", "com.absent.map").isSuccess());
        // 3 is passed as the task count, and only a non-null answer is checked.
        assertNotNull(daemonCalls("system.preset").onRunningTasksGet(3));
    }

    @Test
    public void localDispatcherFiltersThenListenersThenInjects() {
        // The dispatcher is a shared singleton, so anything added here must be removed in the
        // finally block, or it would reach later tests.
        LocalMmiEventDispatcher dispatcher = LocalMmiEventDispatcher.getInstance();
        KeyRecorder listener = new KeyRecorder();
        IMmiEventFilter noRadio = new IMmiEventFilter() {
            public boolean isReject(InputEvent event) {
                return ((KeyEvent) event).getKeyCode() == MmiKeyEvent.KEYCODE_CUSTOM_RADIO;
            }
        };
        dispatcher.addOnKeyEventListener(listener);
        dispatcher.addEventFilter(noRadio);
        try {
            // The phone key passes the filter and the listener consumes it, recording "down 1005".
            dispatcher.dispatchInputEvent(new MmiKeyEvent(KeyEvent.ACTION_DOWN, MmiKeyEvent.KEYCODE_CUSTOM_PHONE));
            // The filter rejects the radio key before any listener sees it, so no event is added.
            dispatcher.dispatchInputEvent(new MmiKeyEvent(KeyEvent.ACTION_DOWN, MmiKeyEvent.KEYCODE_CUSTOM_RADIO));
            // not handled by the listener: injected instead
            dispatcher.dispatchInputEvent(new MmiKeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP));
        } finally {
            dispatcher.delOnKeyEventListener(listener);
            dispatcher.delEventFilter(noRadio);
        }
        // The volume key is recorded as "down 24" but not consumed, because onKeyDown returns
        // false for codes that are not custom.
        assertEquals(Arrays.asList("down 1005", "down 24"), events);
    }

    /**
     * Handles custom keys only.
     */
    private class KeyRecorder implements OnKeyEventListener {
        /**
         * Records every down key but consumes only the codes that isLegalCustomizeKeyCode accepts,
         * such as 1005 but not 24.
         */
        public boolean onKeyDown(int keyCode, KeyEvent event) {
            events.add("down " + keyCode);
            return MmiKeyEvent.isLegalCustomizeKeyCode(keyCode);
        }

        /**
         * Records and consumes every up key.
         */
        public boolean onKeyUp(int keyCode, KeyEvent event) {
            events.add("up " + keyCode);
            return true;
        }

        /**
         * Long presses and repeats are neither recorded nor consumed.
         */
        public boolean onKeyLongPress(int keyCode, KeyEvent event) {
            return false;
        }

        public boolean onKeyMultiple(int keyCode, int count, KeyEvent event) {
            return false;
        }
    }
}
