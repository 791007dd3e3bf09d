/*
 * Singleton client that binds to a window service in another package and forwards this app's
 * dialog show, dismiss and sync requests to it over the bound interface. init must be called
 * first: it stores the Context and starts a timer that retries bindService until the connection
 * callback sets mBound. Each request method fills a WindowViewInfo with dialog type, state and
 * this app's package name and returns the remote result. It returns false when the interface is
 * null or the call throws, and the null case also restarts the bind timer. On connection, a
 * Messenger is registered so the service can push messages, which go to
 * ViewManager.handleWindowMessage.
 */
package com.quavador.ui.control.viewmanager.internal.service.provider;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ui.control.viewmanager.DialogType;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.ui.control.viewmanager.internal.service.IWindowServiceInterface;
import com.quavador.ui.control.viewmanager.internal.service.WindowServiceProtocol;
import com.quavador.ui.control.viewmanager.window.WindowViewInfo;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicBoolean;

public class WindowServiceProvider implements IWindowServiceProvider {

    private static final String TAG = WindowServiceProvider.class.getSimpleName();
    private Context mContext;

    /**
     * Null until onServiceConnected and again after onServiceDisconnected; every request method
     * checks it before calling.
     */
    private IWindowServiceInterface iWindowService;
    private WindowServiceConnection windowServiceConnection = new WindowServiceConnection();
    /**
     * Keeps more than one bind timer from running. It is cleared when the timer stops itself, on
     * binder death and on disconnect.
     */
    private AtomicBoolean mHasStartBindTask = new AtomicBoolean(false);
    private Timer mBindTimer;
    /**
     * Milliseconds between bind attempts.
     */
    private static final int BIND_PERIOD = 3000;
    private Messenger messenger;
    /**
     * Set at the end of onServiceConnected; the timer task stops once it sees it true.
     */
    private boolean mBound;

    @Override
    public boolean requestShowAuth(DialogType type) {
        if (iWindowService != null) {
            try {
                WindowViewInfo info = new WindowViewInfo();
                info.setDialogType(type.getType());
                info.setState("show");
                info.setPkgName(mContext.getPackageName());
                // The priority is left unset, unlike the two-argument overload.
                return iWindowService.requestShowAuth(info);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            AILog.w(TAG, "requestShowAuth: service is not connected!!!!");
            startRebindTask();
        }
        return false;
    }

    @Override
    public boolean requestDismissAuth(DialogType type) {
        if (iWindowService != null) {
            try {
                WindowViewInfo info = new WindowViewInfo();
                info.setState("dismiss");
                info.setDialogType(type.getType());
                info.setPkgName(mContext.getPackageName());
                // Dismissal goes through the same remote requestShowAuth call as showing, so the
                // service can tell the two apart only by the "dismiss" state.
                return iWindowService.requestShowAuth(info);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            AILog.w(TAG, "requestDismissAuth: service is not connected!!!!");
            startRebindTask();
        }
        return false;
    }

    @Override
    public boolean requestShowAuth(DialogType type, int priority) {
        if (iWindowService != null) {
            try {
                WindowViewInfo info = new WindowViewInfo();
                info.setDialogType(type.getType());
                info.setState("show");
                info.setPriority(priority);
                info.setPkgName(mContext.getPackageName());
                return iWindowService.requestShowAuth(info);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            AILog.w(TAG, "requestShowAuth: service is not connected!!!!");
            startRebindTask();
        }
        return false;
    }

    @Override
    public boolean syncShowState(DialogType type, boolean isShow) {
        if (iWindowService != null) {
            try {
                WindowViewInfo info = new WindowViewInfo();
                info.setDialogType(type.getType());
                info.setPkgName(mContext.getPackageName());
                // Uses syncWindowViewState instead of requestShowAuth: true is sent as "show" and
                // false as "dismiss".
                info.setState(isShow == true ? "show" : "dismiss");
                return iWindowService.syncWindowViewState(info);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            AILog.w(TAG, "syncShowState: service is not connected!!!!");
            startRebindTask();
        }
        return false;
    }

    @Override
    public boolean dismissOtherWindow() {
        if (iWindowService != null) {
            try {
                // Only the package name is sent, so the service decides which windows count as
                // other windows.
                return iWindowService.dismissOtherWindow(mContext.getPackageName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            AILog.w(TAG, "dismissOtherWindow: service is not connected!!!!");
            startRebindTask();
        }
        return false;
    }

    @Override
    public boolean dismissStableWindow() {
        if (iWindowService != null) {
            try {
                return iWindowService.dismissStableWindow(mContext.getPackageName());
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            AILog.w(TAG, "dismissStableWindow: service is not connected!!!!");
            startRebindTask();
        }
        return false;
    }


    /**
     * Private, so the only instance is the one the holder creates.
     */
    private WindowServiceProvider() {

    }

    /**
     * The flag is checked and then set, so a call while a timer is running only logs. Runs are at
     * 100 ms, 3100 ms, 6100 ms and so on. For example, if the connection arrives at 1 s, the run
     * at 3100 ms sees mBound, clears the flag and cancels the timer.
     */
    private void startRebindTask() {
        if (!mHasStartBindTask.get()) {
            mHasStartBindTask.set(true);
            mBindTimer = new Timer();
            mBindTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if (!mBound) {
                        AILog.d(TAG, "BindTask:has not bound,to bindService!");
                        bindService();
                    } else {
                        AILog.d(TAG, "BindTask:has bound, stop bindTimer!");
                        mHasStartBindTask.set(false);
                        mBindTimer.cancel();
                    }
                }
            }, 100, BIND_PERIOD);
        } else {
            AILog.d(TAG, "has run bind task!");
        }
    }

    private void bindService() {
        Intent intent = new Intent();
        // Explicit component, so the intent reaches the service class named in
        // WindowServiceProtocol inside the daemon package. BIND_AUTO_CREATE starts that service if
        // it is not running.
        intent.setComponent(new ComponentName("com.quavador.lyra.daemon",
                WindowServiceProtocol.ServiceName.SERVICE_CLS_NAME));
        AILog.d(TAG, "bindService: ");
        mContext.bindService(intent, windowServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Must run before any request, because mContext supplies the package name and performs the
     * binding.
     */
    public void init(Context context) {
        this.mContext = context;
        startRebindTask();
    }

    public static WindowServiceProvider getInstance() {
        // The JVM initialises the holder class only on first access, so the instance is created
        // lazily and once.
        return WindowServiceProviderHolder.instance;
    }

    public class WindowServiceConnection implements ServiceConnection {

        @Override
        public synchronized void onServiceConnected(ComponentName name, IBinder service) {
            AILog.d(TAG, "onServiceConnected");
            iWindowService = IWindowServiceInterface.Stub.asInterface(service);
            // Uses a no-argument Handler, so it takes the Looper of the thread delivering this
            // callback, the main thread for service connections.
            messenger = new Messenger(new MessageHandler());
            try {
                // On death the flag is cleared so startRebindTask is not skipped, and new bind
                // attempts are scheduled.
                service.linkToDeath(new IBinder.DeathRecipient() {
                    @Override
                    public void binderDied() {
                        AILog.d(TAG, "service has been dead! rebind!");
                        mHasStartBindTask.set(false);
                        startRebindTask();
                    }
                }, 0);
                // Registering under this package name lets the service route messages back through
                // the Messenger.
                iWindowService.registerMessenger(mContext.getPackageName(), messenger);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Reached even if linkToDeath or registration threw, so the timer still stops.
            mBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            AILog.d(TAG, "onServiceDisconnected");
            // Clearing the interface makes the next request return false and restart binding.
            // Clearing the flag keeps that restart from being skipped.
            iWindowService = null;
            mBound = false;
            mHasStartBindTask.set(false);
        }
    }

    private class MessageHandler extends Handler {

        @Override
        public void handleMessage(final Message msg) {
            AILog.d(TAG, "handleWindowMessage msg" + msg.toString());
            // Every incoming message is passed on unchanged.
            ViewManager.getInstance().handleWindowMessage(msg);
        }
    }

    /**
     * Lazily initialized singleton holder
     */
    private static final class WindowServiceProviderHolder {
        public static WindowServiceProvider instance = new WindowServiceProvider();
    }
}
