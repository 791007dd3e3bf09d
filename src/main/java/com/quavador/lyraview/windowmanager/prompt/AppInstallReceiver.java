/*
 * Broadcast receiver that passes package-added and package-removed broadcasts on to registered
 * listeners, and separately checks whether any installed app has a given display label. Listeners
 * are kept in a plain list. registerListener and unRegisterListener skip null and keep each
 * listener at most once. onReceive calls every registered listener in registration order, and
 * other actions are only logged.
 */
package com.quavador.lyraview.windowmanager.prompt;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.quavador.lyra.ailog.AILog;

import java.util.ArrayList;
import java.util.List;

public class AppInstallReceiver extends BroadcastReceiver {
    private final static String TAG = "AppInstallReceiver";

    private List<OnAppChangedListener> mListenerList = new ArrayList<>();

    interface OnAppChangedListener {
        void onAppAdded(Context context);

        void onAppRemoved(Context context);
    }

    public void registerListener(OnAppChangedListener listener) {
        if (listener != null && !mListenerList.contains(listener)) {
            mListenerList.add(listener);
        }
    }

    public void unRegisterListener(OnAppChangedListener listener) {
        if (listener != null && mListenerList.contains(listener)) {
            mListenerList.remove(listener);
        }
    }

    /**
     * Compares s against each installed app's loaded label, not its package name, and stops at the
     * first exact match. Returns false when nothing matches or no packages are listed.
     */
    public boolean isContain(Context context, String s) {
        AILog.i(TAG, "isContain:" + s);
        boolean isContain = false;
        PackageManager pm = context.getPackageManager();
        List<PackageInfo> installedPackages = pm.getInstalledPackages(0);
        for (PackageInfo packageInfo : installedPackages) {
            String name = packageInfo.applicationInfo.loadLabel(pm).toString();
            if (TextUtils.equals(name, s)) {
                AILog.i(TAG, "name:" + name);
                isContain = true;
                break;
            }
        }
        return isContain;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AILog.i(TAG, intent.getAction());
        if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_ADDED)) {
            // Listeners receive only the context, not the intent, so they cannot tell which
            // package changed.
            for (OnAppChangedListener listener : mListenerList
                    ) {
                listener.onAppAdded(context);
            }
        } else if (TextUtils.equals(intent.getAction(), Intent.ACTION_PACKAGE_REMOVED)) {
            for (OnAppChangedListener listener : mListenerList
                    ) {
                listener.onAppRemoved(context);
            }
        }
    }
}
