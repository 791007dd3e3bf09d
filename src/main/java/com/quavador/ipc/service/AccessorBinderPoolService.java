/*
 * Runs a service that keeps a static map from accessor names to binders and passes speech
 * readiness events from the DuiHawk singleton to remote clients. onCreate installs a
 * BinderPoolCareReady pool and registers one listener with DuiHawk, and onDestroy removes that
 * same listener. Remote clients register RemoteReadyInterface callbacks through the pool, with
 * their package name as the cookie. A ready event sends an ACCESS_READY broadcast and calls every
 * registered callback, while a reboot event only calls the callbacks. wakeupDeathApplication
 * announces a package through an ACCESS_DEATH broadcast.
 */
package com.quavador.ipc.service;

import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import com.quavador.ipc.RemoteReadyInterface;
import com.quavador.ipc.internal.hawk.impl.DuiHawk;
import com.quavador.ipc.listener.OnSpeechReadyListener;
import com.quavador.lyra.ailog.AILog;

import java.util.HashMap;

public class AccessorBinderPoolService extends BinderPoolService {

    private static final String TAG = "AccessorBinderPoolService";
    public static final String ACCESS_READY = "com.quavador.lyra.action.ACCESS_READY";
    public static final String ACCESS_DEATH = "com.quavador.lyra.action.ACCESS_DEATH";
    private RemoteCallbackList<RemoteReadyInterface> speechReadyCallbacks;
    private OnSpeechReadyListener speechReadyListener;

    /**
     * Creates the shared map on first use. It returns true only when the name already had a binder
     * that is now replaced, so adding "a" the first time returns false and adding "a" again
     * returns true.
     */
    public static boolean addAccessor(String name, IBinder binder) {
        AILog.i(TAG, "addAccessor with: name = " + name + ", binder = " + binder);
        if (binders == null) {
            binders = new HashMap<String, IBinder>();
        }
        return binders.put(name, binder) != null;
    }

    /**
     * Returns false when the map was never created or the name is absent, and true only when a
     * binder was actually removed.
     */
    public static boolean removeAccessor(String name) {
        AILog.i(TAG, "removeAccessor with: name = " + name);
        return binders != null && binders.remove(name) != null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The callback list is built before the listener is registered, so the listener's loops
        // see a non-null list.
        speechReadyCallbacks = new RemoteCallbackList<RemoteReadyInterface>();
        binderPool = new BinderPoolCareReady();
        DuiHawk.getInstance().addOnSpeechReadyListener(speechReadyListener = new OnSpeechReadyListener() {
            @Override
            public void onSpeechReady() {
                AILog.d(TAG, "onSpeechReady");
                // FLAG_INCLUDE_STOPPED_PACKAGES lets receivers in apps that are in the stopped
                // state get the broadcast too.
                sendBroadcast(new Intent(ACCESS_READY).addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES));
                // beginBroadcast returns the number of callbacks at this moment, and it must be
                // paired with finishBroadcast. A RemoteException from one client is printed, and
                // the loop goes on to the next client.
                int index = speechReadyCallbacks.beginBroadcast();
                for (int i = 0; i < index; i++) {
                    try {
                        speechReadyCallbacks.getBroadcastItem(i).onSpeechReady();
                        AILog.d(TAG, "callback[%s] is invoked", speechReadyCallbacks.getBroadcastCookie(i));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                speechReadyCallbacks.finishBroadcast();
            }

            @Override
            public void onSpeechRebooted() {
                AILog.d(TAG, "onSpeechRebooted");
                // Unlike the ready path, no broadcast intent is sent here; only the registered
                // callbacks are told.
                int index = speechReadyCallbacks.beginBroadcast();
                for (int i = 0; i < index; i++) {
                    try {
                        speechReadyCallbacks.getBroadcastItem(i).onSpeechRebooted();
                        AILog.d(TAG, "callback[%s] is invoked", speechReadyCallbacks.getBroadcastCookie(i));
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
                speechReadyCallbacks.finishBroadcast();
            }
        });
    }

    @Override
    public void onDestroy() {
        // Uses the listener instance kept in the field, since removal needs the same object that
        // was added in onCreate.
        DuiHawk.getInstance().removeOnSpeechReadyListener(speechReadyListener);
        super.onDestroy();
    }

    @Override
    protected void wakeupDeathApplication(String packageName) {
        AILog.d(TAG, "wakeupDeathApplication with: packageName = " + packageName);
        Intent death = new Intent(ACCESS_DEATH);
        // Receivers read the package name from the "package.name" extra.
        death.putExtra("package.name", packageName);
        death.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        sendBroadcast(death);
    }

    private class BinderPoolCareReady extends BinderPool {
        @Override
        public void registerRemoteReadyCallback(String packageName, RemoteReadyInterface cb) throws RemoteException {
            AILog.d(TAG, "registerRemoteReadyCallback with: packageName = " + packageName + ", cb = " + cb);
            // Creates the list if a registration arrives while the field is still null.
            if (speechReadyCallbacks == null) {
                speechReadyCallbacks = new RemoteCallbackList<RemoteReadyInterface>();
            }
            // The package name is kept as the cookie, and the broadcast loops log it for each
            // callback.
            speechReadyCallbacks.register(cb, packageName);
        }

        @Override
        public void unregisterRemoteReadyCallback(String packageName, RemoteReadyInterface cb) throws RemoteException {
            AILog.d(TAG, "unregisterRemoteReadyCallback with: packageName = " + packageName + ", cb = " + cb);
            if (speechReadyCallbacks != null) {
                // Removal matches on the callback alone; the package name is used only in the log.
                speechReadyCallbacks.unregister(cb);
            }
        }

        @Override
        public boolean isRemoteReady() throws RemoteException {
            AILog.d(TAG, "isRemoteReady");
            return DuiHawk.getInstance().isDialogReady();
        }
    }
}
