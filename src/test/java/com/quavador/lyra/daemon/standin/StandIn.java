package com.quavador.lyra.daemon.standin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.quavador.integrate.contract.internal.binder.AbstractMaintainableManager;
import com.quavador.integrate.contract.internal.binder.BinderPoolHolder;
import com.quavador.integrate.contract.internal.util.AssetsUtil;
import com.quavador.ipc.binder.AcquireResponse;
import com.quavador.lyra.daemon.standin.ui.StandInUiServer;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Host glue under Robolectric: puts the stand-in speech daemon where the app's bind intent finds it.
 */
public class StandIn {

    public static final String DAEMON_PACKAGE = "com.quavador.lyra.daemon";
    public static final String DAEMON_VERSION = "1.0.0_standin";
    private static final String ACTION = "com.quavador.action.ACCESSOR_SERVICE";

    private static Application app;
    private static StandInDaemonService service;

    /**
     * Installs the daemon package, starts a fresh stand-in daemon, registers it for the app's bind intent (the daemon
     * marks its speech engine ready). A daemon left from an earlier start is gone (its binder is dead).
     */
    public static void start(Application application) {
        app = application;
        if (service != null && service.remoteBinder() != null) {
            service.remoteBinder().kill(false);
        }
        PackageInfo info = new PackageInfo();
        info.packageName = DAEMON_PACKAGE;
        info.versionName = DAEMON_VERSION;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = DAEMON_PACKAGE;
        // Registers the package with the shadow package manager, so lookups of DAEMON_PACKAGE
        // succeed and report DAEMON_VERSION as its version name.
        shadowOf(application.getPackageManager()).installPackage(info);
        com.quavador.lyra.daemon.standin.window.WindowStandIn.start(application);
        launch();
    }

    /**
     * The daemon process dies (the app hears binderDied) and is started again, as the system restarts it.
     */
    public static void killDaemon() {
        StandInRemoteBinder dying = service.remoteBinder();
        // the system restarts the daemon at once (bindService with BIND_AUTO_CREATE would start it)
        launch();
        // Order matters here. The new daemon is registered for the bind intent before the old
        // binder dies, so a re-bind started from the death notice already reaches the new daemon.
        dying.kill(true);
    }

    private static void launch() {
        service = Robolectric.setupService(StandInDaemonService.class);
        // The intent's package is the ro_host_package asset property, or DAEMON_PACKAGE when that
        // is absent. Bind intents are matched against this intent, so the two must agree.
        Intent intent = new Intent(ACTION).setPackage(AssetsUtil.readProp(app, "ro_host_package", DAEMON_PACKAGE));
        IBinder pool = service.onBind(intent);
        // Each launch registers again, so bindings made after a restart receive the new daemon's
        // pool binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(DAEMON_PACKAGE, StandInDaemonService.class.getName()), pool);
    }

    public static StandInSpeechServer speech() {
        return service.speechServer();
    }

    public static StandInSettingServer settings() {
        return service.settingServer();
    }

    /**
     * The daemon's UI server of a module ("ui.weather", ...): push(method, args...) calls that client method on the
     * app's registered client; actions() lists what the app sent back, each as "method arg1 arg2 ...".
     */
    public static StandInUiServer ui(String module) {
        return StandInUiServer.of(module);
    }

    public static StandInSystemServer system() {
        return service.systemServer();
    }

    public static Map<String, List<String>> allActions() {
        return StandInDaemonService.actions();
    }

    /**
     * Runs the main looper until the app's BinderPoolHolder reports ready and every registered manager holds this
     * daemon's binder, then waits for the ready fan-out to finish.
     */
    public static void awaitReady() {
        try {
            waitReady();
        } catch (Exception e) {
            throw new AssertionError("stand-in daemon not ready", e);
        }
    }

    private static void waitReady() throws Exception {
        BinderPoolHolder holder = BinderPoolHolder.getInstance();
        // Asks the holder to bind, in case the app has not started binding yet.
        holder.bindService();
        // The limit is 15 seconds of wall-clock time. Each round runs the main looper, then sleeps
        // 10 ms so work on other threads can post back.
        long end = System.currentTimeMillis() + 15000;
        while (!(holder.isRemoteReady() && managersAcquired(holder))) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("stand-in daemon not ready");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Posting a marker task and waiting for it means the fan-out messages queued earlier on
        // readyHandler have run. The wait gives up after five seconds without failing.
        Handler readyHandler = (Handler) field(BinderPoolHolder.class, "readyHandler").get(holder);
        if (readyHandler != null) {
            final CountDownLatch done = new CountDownLatch(1);
            readyHandler.post(done::countDown);
            done.await(5, TimeUnit.SECONDS);
        }
        // A final idle runs whatever the fan-out posted back to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @SuppressWarnings("unchecked")
    private static boolean managersAcquired(BinderPoolHolder holder) throws Exception {
        Field responseField = field(com.quavador.ipc.binder.AbstractMaintainableBinderUser.class, "acquireResponse");
        for (AbstractMaintainableManager user : (List<AbstractMaintainableManager>) field(BinderPoolHolder.class, "binderUsers").get(holder)) {
            AcquireResponse response = (AcquireResponse) responseField.get(user);
            // A manager counts only when its binder is the same object as this daemon's accessor
            // for that module. A binder still held from a dead daemon keeps the loop waiting.
            if (response == null || response.getBinder() != StandInDaemonService.accessor(response.getModuleName())) {
                return false;
            }
        }
        return true;
    }

    private static Field field(Class<?> type, String name) throws NoSuchFieldException {
        Field field = type.getDeclaredField(name);
        // A renamed field throws NoSuchFieldException here, which awaitReady turns into an
        // AssertionError.
        field.setAccessible(true);
        return field;
    }
}
