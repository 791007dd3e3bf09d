/*
 * Stand-in for the speech daemon's window service (com.quavador.lyra.daemon), which the view process binds at
 * WindowServiceProtocol.ServiceName.SERVICE_CLS_NAME. It decides show and dismiss requests with the tree's
 * daemon-side policy (ViewPriorityManager / DefaultPriorityStrategy, ViewStateManager) and sends the window
 * messages 1001-1004 to the Messengers the clients register.
 */
package com.quavador.lyra.daemon.standin.window;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;

import com.quavador.lyra.ailog.AILog;
import com.quavador.ui.control.viewmanager.internal.ViewPriorityManager;
import com.quavador.ui.control.viewmanager.internal.ViewStateManager;
import com.quavador.ui.control.viewmanager.internal.service.IWindowServiceInterface;
import com.quavador.ui.control.viewmanager.window.WindowViewInfo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class WindowService extends Service {

    private static final String TAG = "StandInWindowService";
    public static final int MSG_DISMISS_ALL = 1001;
    public static final int MSG_SYNC_TOP = 1002;
    public static final int MSG_DISMISS_STABLE = 1004;

    private final Map<String, Messenger> mMessengers = new LinkedHashMap<>();

    private final IWindowServiceInterface.Stub mBinder = new IWindowServiceInterface.Stub() {
        @Override
        public boolean requestShowAuth(WindowViewInfo info) {
            boolean auth = "dismiss".equals(info.getState())
                    ? ViewPriorityManager.getInstance().requestDismissAuth(info)
                    : ViewPriorityManager.getInstance().requestShowAuth(info);
            AILog.d(TAG, "requestShowAuth " + info + " -> " + auth);
            return auth;
        }

        @Override
        public boolean syncWindowViewState(WindowViewInfo info) {
            boolean changed = ViewStateManager.getInstance().onViewStateChanged(info);
            AILog.d(TAG, "syncWindowViewState " + info + " -> " + changed);
            return changed;
        }

        @Override
        public boolean dismissOtherWindow(String pkgName) {
            if (!ViewPriorityManager.getInstance().dismissWindow(pkgName)) {
                return false;
            }
            for (String pkg : new ArrayList<>(mMessengers.keySet())) {
                if (!TextUtils.equals(pkg, pkgName)) {
                    sendWindowMessage(pkg, MSG_DISMISS_ALL, null);
                }
            }
            return true;
        }

        @Override
        public boolean dismissStableWindow(String pkgName) {
            for (String pkg : new ArrayList<>(mMessengers.keySet())) {
                sendWindowMessage(pkg, MSG_DISMISS_STABLE, null);
            }
            return true;
        }

        @Override
        public void registerMessenger(String pkgName, Messenger messenger) {
            AILog.d(TAG, "registerMessenger " + pkgName);
            mMessengers.put(pkgName, messenger);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        // 守护进程重新启动：没有顶层窗口
        ViewStateManager.getInstance().uninit();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    /**
     * Sends a window message to a client package: 1001 dismiss all, 1002 re-sync the top view,
     * 1003 show-state notice (showType = a DialogType key), 1004 dismiss stable windows.
     *
     * @return false when the package registered no Messenger or it is dead
     */
    public boolean sendWindowMessage(String pkgName, int what, String showType) {
        Messenger messenger = mMessengers.get(pkgName);
        if (messenger == null) {
            return false;
        }
        Message msg = Message.obtain(null, what);
        if (showType != null) {
            Bundle data = new Bundle();
            data.putString("showType", showType);
            msg.setData(data);
        }
        try {
            messenger.send(msg);
            return true;
        } catch (RemoteException e) {
            // 客户端进程已死亡：清除它的顶层窗口状态
            mMessengers.remove(pkgName);
            ViewStateManager.getInstance().onViewStateInvalid(pkgName);
            return false;
        }
    }
}
