package com.quavador.ipc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quavador.integrate.api.AiLitContext;
import com.quavador.integrate.api.business.AiLitBusiness;
import com.quavador.integrate.contract.internal.context.IntegrateContext;
import com.quavador.ipc.binder.BinderPoolInterface;
import com.quavador.ipc.internal.hawk.impl.DuiHawk;
import com.quavador.ipc.listener.OnSpeechReadyListener;
import com.quavador.ipc.service.AccessorBinderPoolService;
import com.quavador.lyra.daemon.standin.StandIn;
import com.quavador.lyra.daemon.standin.StandInDaemonService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * Bind, ready fan-out, keep-alive login and re-bind after the daemon dies, through BinderPoolHolder against the stand-in daemon.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IpcBinderPoolTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        StandIn.start(app);
        AiLitContext.initialize(app);
    }

    @Test
    public void bindsReadiesLogsInAndHandsBinders() {
        final AtomicInteger ready = new AtomicInteger();
        IntegrateContext.getInstance().addOnReadyListener(IntegrateContext.PRIORITY_HIGH, new OnSpeechReadyListener() {
            @Override
            public void onSpeechReady() {
                ready.incrementAndGet();
            }

            @Override
            public void onSpeechRebooted() {
            }
        });
        AiLitBusiness.getSettingManager();
        StandIn.awaitReady();

        assertTrue(AiLitContext.isSpeechReady());
        assertTrue(ready.get() >= 1);
        // the keep-alive token is logged in: the daemon reports this package when its clients go
        StandInDaemonService.current().onUnbind(new Intent());
        Intent death = shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
        assertEquals(AccessorBinderPoolService.ACCESS_DEATH, death.getAction());
        assertEquals(app.getPackageName(), death.getStringExtra("package.name"));
    }

    @Test
    public void rebindsAfterDaemonDies() {
        StandIn.awaitReady();
        StandIn.settings().put("k", "before");

        StandIn.killDaemon();
        // only the app's death recipient re-binds here
        long end = System.currentTimeMillis() + 10000;
        while (!AiLitContext.isSpeechReady() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        StandIn.awaitReady();

        assertTrue(AiLitContext.isSpeechReady());
        assertEquals("default", AiLitBusiness.getSettingManager().getString("k", "default"));
        AiLitBusiness.getSettingManager().setInt("k", 2);
        assertEquals("2", StandIn.settings().get("k"));
    }

    @Test
    public void destroyedPoolServiceTellsItsCallbacksNoMore() throws Exception {
        ServiceController<AccessorBinderPoolService> pool = Robolectric.buildService(AccessorBinderPoolService.class).create();
        final AtomicInteger reboots = new AtomicInteger();
        BinderPoolInterface.Stub.asInterface(pool.get().onBind(new Intent())).registerRemoteReadyCallback("p", new RemoteReadyInterface.Stub() {
            @Override
            public void onSpeechReady() {
            }

            @Override
            public void onSpeechRebooted() {
                reboots.incrementAndGet();
            }
        });
        DuiHawk.getInstance().setDialogReady(false);
        DuiHawk.getInstance().setDialogReady(true);
        assertEquals(1, reboots.get());

        pool.destroy();
        DuiHawk.getInstance().setDialogReady(false);
        DuiHawk.getInstance().setDialogReady(true);
        assertEquals(1, reboots.get());
    }
}
