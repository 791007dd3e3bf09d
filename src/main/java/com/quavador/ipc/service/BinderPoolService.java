/*
 * Android service that hands every bound client one binder pool, through which clients log in with
 * a token, fetch named module binders and register ready callbacks. Login links a death recipient
 * to the client's token and keeps it in a list. When that process dies, the recipient removes
 * itself and calls the subclass hook wakeupDeathApplication with the package name. onUnbind calls
 * the same hook for every package still logged in. The module map is static, so all instances and
 * subclass static helpers share it. The base pool ignores ready callbacks and always reports
 * ready, and subclasses replace binderPool to change that.
 */
package com.quavador.ipc.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.RemoteException;

import com.quavador.ipc.RemoteReadyInterface;
import com.quavador.ipc.binder.AcquireResponse;
import com.quavador.ipc.binder.BinderPoolInterface;
import com.quavador.lyra.ailog.AILog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class BinderPoolService extends Service {

    private static String TAG = "BinderPoolService";
    /**
     * CopyOnWriteArrayList lets onUnbind iterate while binder threads add or remove entries
     * through login, logout and death callbacks.
     */
    private List<BinderDeathRecipient> binderDeathRecipients = new CopyOnWriteArrayList<BinderDeathRecipient>();
    protected static Map<String, IBinder> binders = new HashMap<String, IBinder>();
    protected BinderPool binderPool = new BinderPool();

    @Override
    public IBinder onBind(Intent intent) {
        AILog.d(TAG, "onBind with: intent = " + intent);
        // The intent is ignored; every client receives the same pool instance.
        return binderPool;
    }

    @Override
    public void onCreate() {
        AILog.i(TAG, "onCreate");
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        AILog.i(TAG, "onDestroy");
        super.onDestroy();
    }

    @Override
    public boolean onUnbind(Intent intent) {
        AILog.i(TAG, "onUnbind with: intent = " + intent);
        // Entries are not removed here, so the same packages get the hook again on a later unbind
        // or death.
        for (BinderDeathRecipient recipient : binderDeathRecipients) {
            wakeupDeathApplication(recipient.packageName);
        }
        return super.onUnbind(intent);
    }

    @Override
    public void onRebind(Intent intent) {
        AILog.i(TAG, "onRebind with: intent = " + intent);
        super.onRebind(intent);
    }

    /**
     * Matches tokens by reference and returns -1 when none matches.
     */
    private int searchByToken(IBinder token) {
        for (int i = 0; i < binderDeathRecipients.size(); i++) {
            if (binderDeathRecipients.get(i).token == token) {
                return i;
            }
        }
        return -1;
    }

    protected abstract void wakeupDeathApplication(String packageName);

    protected class BinderPool extends BinderPoolInterface.Stub {

        @Override
        public void login(String packageName, IBinder token) throws RemoteException {
            AILog.d(TAG, "login with: packageName = " + packageName + ", token = " + token);
            // A token already in the list is left alone, so repeated logins never link a second
            // recipient.
            int index = searchByToken(token);
            if (index >= 0) {
                //已经登陆
                AILog.d(TAG, "application logged in");
            } else {
                BinderDeathRecipient recipient = new BinderDeathRecipient(token, packageName);
                // linkToDeath throws RemoteException if the client is already dead, and in that
                // case the recipient is never added to the list.
                token.linkToDeath(recipient, 0);
                binderDeathRecipients.add(recipient);
            }
        }

        @Override
        public void logout(IBinder token) throws RemoteException {
            AILog.d(TAG, "logout with: token = " + token);
            int index = searchByToken(token);
            if (index < 0) {
                //已经登出
                AILog.d(TAG, "application logged out");
            } else {
                BinderDeathRecipient recipient = binderDeathRecipients.get(index);
                // Unlinking first means a client that logged out cleanly never triggers the death
                // hook.
                recipient.token.unlinkToDeath(recipient, 0);
                binderDeathRecipients.remove(recipient);
            }
        }


        @Override
        public void registerRemoteReadyCallback(String packageName, RemoteReadyInterface cb) throws RemoteException {
            AILog.d(TAG, "registerRemoteReadyCallback with: packageName = " + packageName + ", cb = " + cb);
        }

        @Override
        public void unregisterRemoteReadyCallback(String packageName, RemoteReadyInterface cb) throws RemoteException {
            AILog.d(TAG, "unregisterRemoteReadyCallback with: packageName = " + packageName + ", cb = " + cb);
        }

        @Override
        public boolean isRemoteReady() throws RemoteException {
            //if not modify the method of registerRemoteReadyCallback, should always return true
            //if implement assert some relative resources are ready, it can return false until they are ready.
            return true;
        }

        @Override
        public AcquireResponse acquireBinder(String moduleName) throws RemoteException {
            IBinder binder = null;
            // An unknown name falls through with a null binder but still gets code 200, so callers
            // must check the binder itself.
            if (binders != null && binders.containsKey(moduleName)) {
                AILog.d(TAG, "acquireBinder with: moduleName = %s,  binders[%d] =%s ", moduleName, binders.size(), binders);
                binder = binders.get(moduleName);
            }
            AILog.d(TAG, "acquireBinder with: moduleName = " + moduleName + (binders == null ? " and binds is empty" : "" + binders));
            return new AcquireResponse(binder, moduleName, 200);
        }
    }

    /**
     * Pairs a client token with its package name. equals is not overridden, so indexOf and remove
     * find only this exact instance.
     */
    public final class BinderDeathRecipient implements IBinder.DeathRecipient {
        public final IBinder token;
        public final String packageName;

        public BinderDeathRecipient(IBinder token, String packageName) {
            this.token = token;
            this.packageName = packageName;
        }

        @Override
        public void binderDied() {
            AILog.d(TAG, "BinderDeathRecipient#binderDied");
            int indexOf = binderDeathRecipients.indexOf(this);
            // Only a recipient still in the list fires the hook, so one already removed by logout
            // stays silent.
            if (indexOf >= 0) {
                AILog.d(TAG, "application died: " + packageName);
                binderDeathRecipients.remove(this);
                wakeupDeathApplication(packageName);
            }
        }
    }
}
