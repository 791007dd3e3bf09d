/*
 * Keeps the view process in the foreground by posting an ongoing minimal notification.
 * startForeground runs both in onCreate and on every start command, each time with the same
 * notification id. On Android 8 and later it first registers a minimum-importance channel, because
 * notifications there must name a channel.
 */
package com.quavador.lyraview.keepalive;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.quavador.lyra.ailog.AILog;
import com.quavador.lyraview.android.R;

/**
 * 保活服务：以前台服务运行，使视图进程不被系统回收
 */
public class ViewService extends Service {
    private static final String TAG = "ViewService";
    private static final String CHANNEL_ID = "lyra_view_keep_alive";
    private static final int NOTIFICATION_ID = 1000;

    @Override
    public void onCreate() {
        super.onCreate();
        AILog.d(TAG, "onCreate");
        // startForegroundService requires startForeground promptly, so it is called here already.
        startForeground();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startForeground();
        // START_STICKY asks the system to recreate the service after killing it; onStartCommand
        // then runs again, possibly with a null intent, which this method never reads.
        return START_STICKY;
    }

    private void startForeground() {
        Notification.Builder builder;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager manager = getSystemService(NotificationManager.class);
            // Creating a channel whose id already exists does not add a second one, so calling
            // this on every start does not pile up channels.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    getString(R.string.app_name), NotificationManager.IMPORTANCE_MIN));
            builder = new Notification.Builder(this, CHANNEL_ID);
        } else {
            builder = new Notification.Builder(this);
        }
        builder.setSmallIcon(R.drawable.view_service_notification).setContentTitle(getString(R.string.app_name));
        // The same id on every call, so repeated calls update one notification rather than
        // stacking new ones.
        startForeground(NOTIFICATION_ID, builder.build());
    }

    @Override
    public IBinder onBind(Intent intent) {
        // A null binder means the service can only be started, never bound.
        return null;
    }
}
