/*
 * Gives each feature's client manager a common start-up and binder-death path: init registers the
 * manager with the shared BinderPoolHolder and then asks the pool to bind, while each subclass
 * routes its view through setRemoteViewImpl.
 */
package com.quavador.uisdk.basic;

import android.content.Context;
import android.os.IBinder;

import com.quavador.integrate.contract.internal.binder.AbstractMaintainableManager;
import com.quavador.integrate.contract.internal.binder.BinderPoolHolder;
import com.quavador.lyra.ailog.AILog;

/**
 * description：client aidl manager 基类
 */
public abstract class AbsRemoteManager<T> extends AbstractMaintainableManager implements IBinder.DeathRecipient {

    public AbsRemoteManager(String tag) {
        super(tag);
        AILog.d(tag, "[constructor]");
    }

    public void init(Context context) {
        AILog.d(tag, "[init]");
        // Registration comes before bindService, so this manager is already among the pool's
        // binder users when the bind is requested.
        BinderPoolHolder.getInstance().addBinderUser(this);
        BinderPoolHolder.getInstance().bindService();
    }

    @Override
    protected boolean registerCachedListener() {
        return false;
    }

    public abstract void setRemoteViewImpl(T remoteView);

    @Override
    protected void setServiceConnectedCallback() {

    }

    @Override
    public void binderDied() {
        // Runs when a binder linked to this recipient dies; it requests a new bind first and calls
        // serverDied after.
        bindService();
        serverDied();
    }

}
