/*
 * Writes and reads typed settings through AiSettingManager once StandIn is ready. It checks that
 * values are kept as text in StandIn's setting store, are parsed back on read, and that a missing
 * or unparsable value gives the default.
 */
package com.quavador.integrate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import com.quavador.integrate.api.AiLitContext;
import com.quavador.integrate.api.business.AiLitBusiness;
import com.quavador.integrate.api.business.AiSettingManager;
import com.quavador.lyra.daemon.standin.StandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Typed settings through the setting manager and the daemon's "setting" server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IntegrateSettingTest {

    @Test
    public void typedGetSetThroughDaemon() {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.start(app);
        AiLitContext.initialize(app);
        // These raw values go straight into the store: "enable" is read back as a string, while
        // "fast" cannot parse as a float.
        StandIn.settings().put("view_setting_enable", "enable");
        StandIn.settings().put("speech.tts.speed", "fast");
        AiSettingManager settings = AiLitBusiness.getSettingManager();
        // Waiting here lets the writes go through directly; before readiness, a read only gives
        // its default.
        StandIn.awaitReady();

        settings.setInt("setting_int_key_drive_report", 1);
        settings.setBoolean("speech.wakeup.command.enable", false);
        settings.setFloat("speech.wakeup.coefficient", 0.8f);

        // An int is stored as its decimal text.
        assertEquals("1", StandIn.settings().get("setting_int_key_drive_report"));
        assertEquals(1, settings.getInt("setting_int_key_drive_report", -1));
        // Each read passes a default that differs from the stored value, so a pass proves the
        // store was read.
        assertFalse(settings.getBoolean("speech.wakeup.command.enable", true));
        assertEquals(0.8f, settings.getFloat("speech.wakeup.coefficient", 1f), 0.001f);
        assertEquals("enable", settings.getString("view_setting_enable", "disable"));
        // unset keys and unreadable values give the default
        assertEquals("", settings.getString("CUR_LOCATE_CITY", ""));
        assertEquals(-1, settings.getInt("setting_int_key_common_recommend", -1));
        assertEquals(1f, settings.getFloat("speech.tts.speed", 1f), 0.001f);
    }
}
