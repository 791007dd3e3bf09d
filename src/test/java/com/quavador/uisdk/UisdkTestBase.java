/*
 * Before each test, starts the StandIn daemon, the integration context and the UI SDK, then waits
 * until StandIn reports ready. Subclasses get push to send server calls and saw to record what
 * views receive.
 */
package com.quavador.uisdk;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.quavador.integrate.api.AiLitContext;
import com.quavador.lyra.daemon.standin.StandIn;

import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start as ViewApplication runs it (AiLitContext, then UISDKInitialManager) against the stand-in daemon.
 */
public abstract class UisdkTestBase {
    /**
     * Filled by saw in delivery order; a single value is stored bare, several as an Object[].
     */
    protected final java.util.List<Object> seen = new java.util.ArrayList<>();

    @Before
    public void startUiSdk() {
        Application app = RuntimeEnvironment.getApplication();
        StandIn.start(app);
        AiLitContext.initialize(app);
        UISDKInitialManager.init(app);
        StandIn.awaitReady();
    }

    /** A view call: noted with the values it got; it must run on the main thread. */
    protected void saw(Object... values) {
        assertTrue(Looper.myLooper() == Looper.getMainLooper());
        seen.add(values.length == 1 ? values[0] : values);
    }

    /** Pushes from the module's stand-in server; the values reach the view only when the main looper runs. */
    protected void push(String module, String method, Object... args) {
        int before = seen.size();
        StandIn.ui(module).push(method, args);
        // Any growth of seen during the push means the server call reached the view synchronously,
        // which only init is allowed to do.
        assertTrue("delivered before the main looper ran", seen.size() == before || "init".equals(method));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
