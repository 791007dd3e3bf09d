/*
 * Starts one Robolectric-built WindowService per JVM and registers its binder on the application's
 * shadow, so that a bindService call aimed at the daemon's component reaches it. awaitBound then
 * runs the main looper until the app's WindowServiceProvider accepts a show request. Call start
 * before awaitBound. Each start resets ViewStateManager before it registers the binder again.
 */
package com.quavador.lyra.daemon.standin.window;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Looper;

import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.internal.ViewStateManager;
import com.quavador.ui.control.viewmanager.internal.service.WindowServiceProtocol;
import com.quavador.ui.control.viewmanager.internal.service.provider.WindowServiceProvider;

import org.robolectric.Robolectric;

/**
 * Binds the stand-in window service under Robolectric at the component the app binds
 * (com.quavador.lyra.daemon / WindowServiceProtocol.ServiceName.SERVICE_CLS_NAME). One service serves the
 * whole JVM, as the app's WindowServiceProvider stays bound across tests; each start clears the daemon's
 * top view, as a restarted daemon would.
 */
public final class WindowStandIn {
    /**
     * Created by the first start and kept for the rest of the JVM, so service() returns null until
     * start has run once.
     */
    private static WindowService sService;

    private WindowStandIn() {
    }

    public static WindowService start(Application app) {
        // The service is reused rather than recreated, so the binder the provider already holds
        // stays the same object.
        if (sService == null) {
            sService = Robolectric.setupService(WindowService.class);
        }
        ViewStateManager.getInstance().uninit();
        // Robolectric hands the binder from onBind to any later bindService call that names this
        // component.
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName("com.quavador.lyra.daemon", WindowServiceProtocol.ServiceName.SERVICE_CLS_NAME),
                sService.onBind(null));
        return sService;
    }

    public static WindowService service() {
        return sService;
    }

    /** Waits (at most 5 s) until the app's WindowServiceProvider is bound to the stand-in. */
    public static void awaitBound() throws InterruptedException {
        // 250 rounds, each with a 20 ms sleep, make up the 5 s ceiling. Idling the main looper
        // runs posted main-thread work, such as a pending service-connected callback.
        for (int i = 0; i < 250; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // The loop returns at the first request that is granted.
            if (WindowServiceProvider.getInstance().requestShowAuth(DialogType.DIALOG)) {
                return;
            }
            Thread.sleep(20);
        }
        // Reached only after all 250 rounds fail.
        throw new IllegalStateException("window service not bound");
    }
}
