/*
 * Stand-in for the cross-process view of the speech daemon's binder: a proxy that forwards every transaction
 * to the daemon's binder (so calls go through the Stub/Proxy parcel code) and that can die like a process.
 */
package com.quavador.lyra.daemon.standin;

import android.os.Binder;
import android.os.DeadObjectException;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class StandInRemoteBinder extends Binder {

    private final IBinder target;
    private final List<DeathRecipient> recipients = new CopyOnWriteArrayList<>();
    private volatile boolean dead;

    public StandInRemoteBinder(IBinder target) {
        this.target = target;
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        if (dead) {
            throw new DeadObjectException();
        }
        // One-way calls block here until done too, unlike a real cross-process call.
        return target.transact(code, data, reply, flags);
    }

    @Override
    public boolean isBinderAlive() {
        return !dead;
    }

    @Override
    public boolean pingBinder() {
        return !dead;
    }

    @Override
    public void linkToDeath(DeathRecipient recipient, int flags) {
        // Accepted even once dead, where Android's proxy throws instead.
        recipients.add(recipient);
    }

    @Override
    public boolean unlinkToDeath(DeathRecipient recipient, int flags) {
        return recipients.remove(recipient);
    }

    /**
     * The daemon process dies: the binder stops answering and, if notify, linked recipients hear binderDied.
     */
    public void kill(boolean notify) {
        dead = true;
        if (notify) {
            for (DeathRecipient recipient : recipients) {
                recipient.binderDied();
            }
        }
        recipients.clear();
    }
}
