/*
 * Stand-in for the speech daemon (package com.quavador.lyra.daemon, bind action com.quavador.action.ACCESSOR_SERVICE),
 * another program that this app talks to. It reuses the tree's host side (AccessorBinderPoolService with DuiHawk),
 * serves the binder pool with the "setting", "speech" and "system" servers below and the 14 UI servers (ui/), and
 * marks its speech engine ready once they are up.
 */
package com.quavador.lyra.daemon.standin;

import android.content.Intent;
import android.os.IBinder;

import com.quavador.integrate.contract.LitProtocol;
import com.quavador.ipc.internal.hawk.impl.DuiHawk;
import com.quavador.ipc.service.AccessorBinderPoolService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in daemon's service. Its pool binder is handed out wrapped in a {@link StandInRemoteBinder}, so the app
 * sees it as a binder of another process (proxy calls, death notification).
 */
public class StandInDaemonService extends AccessorBinderPoolService {

    private static final Map<String, List<String>> ACTIONS = Collections.synchronizedMap(new LinkedHashMap<String, List<String>>());
    private static volatile StandInDaemonService current;

    private StandInSettingServer settingServer;
    private StandInSpeechServer speechServer;
    private StandInSystemServer systemServer;
    private StandInRemoteBinder remoteBinder;

    @Override
    public void onCreate() {
        ACTIONS.clear();
        super.onCreate();
        current = this;
        settingServer = new StandInSettingServer();
        speechServer = new StandInSpeechServer();
        addAccessor(LitProtocol.BindingProtocol.SETTING, settingServer);
        addAccessor(LitProtocol.BindingProtocol.SPEECH, speechServer);
        systemServer = new StandInSystemServer();
        addAccessor(LitProtocol.BindingProtocol.SYSTEM, systemServer);
        // other stand-in servers register here
        com.quavador.lyra.daemon.standin.ui.StandInUiServer.registerAll();
        DuiHawk.getInstance().setDialogReady(true);
    }

    @Override
    public IBinder onBind(Intent intent) {
        if (remoteBinder == null) {
            remoteBinder = new StandInRemoteBinder(super.onBind(intent));
        }
        return remoteBinder;
    }

    public static StandInDaemonService current() {
        return current;
    }

    public StandInSettingServer settingServer() {
        return settingServer;
    }

    public StandInSpeechServer speechServer() {
        return speechServer;
    }

    public StandInSystemServer systemServer() {
        return systemServer;
    }

    public StandInRemoteBinder remoteBinder() {
        return remoteBinder;
    }

    /**
     * @return the binder registered under a module name, or null
     */
    public static IBinder accessor(String moduleName) {
        return binders == null ? null : binders.get(moduleName);
    }

    /**
     * Notes what a stand-in server was asked to do, for the start driver and tests.
     */
    public static void record(String server, String action) {
        synchronized (ACTIONS) {
            List<String> list = ACTIONS.get(server);
            if (list == null) {
                list = new ArrayList<>();
                ACTIONS.put(server, list);
            }
            list.add(action);
        }
    }

    /**
     * @return a copy of what each stand-in server was asked to do, by server name
     */
    public static Map<String, List<String>> actions() {
        synchronized (ACTIONS) {
            Map<String, List<String>> copy = new LinkedHashMap<>();
            for (Map.Entry<String, List<String>> entry : ACTIONS.entrySet()) {
                copy.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            }
            return copy;
        }
    }
}
