/*
 * Application start-up for the view process. Except in LeakCanary's analyzer process, onCreate
 * sets up WakeThreshUtil, the window manager, a LyraContext, Bugly, the keep-alive ViewService,
 * AiLitContext, the UI SDK and the wrapper, in that order. It then launches a daemon activity in
 * another package.
 */
package com.quavador.lyraview;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.quavador.aiwakethresh.WakeThreshUtil;
import com.quavador.integrate.api.AiLitContext;
import com.quavador.lyraview.context.LyraContextImpl;
import com.quavador.lyraview.keepalive.ViewService;
import com.quavador.lyraview.windowmanager.AIWindowManagerImpl;
import com.quavador.ui.control.viewmanager.IEventTag;
import com.quavador.ui.control.viewmanager.ViewManager;
import com.quavador.uisdk.UISDKInitialManager;
import com.quavador.wrapper.viewwrapper.WrapperMain;
import com.squareup.leakcanary.LeakCanary;

public class ViewApplication extends Application implements IEventTag {
    static final String TAG = "ViewApplication";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.i("AIN-ViewApplication", "ViewApplication onCreate time = " + System.currentTimeMillis());
        // LeakCanary's analyzer process also creates this Application, so skipping the block there
        // keeps it from starting windows, services or the daemon.
        if (!LeakCanary.isInAnalyzerProcess(this)) {
            WakeThreshUtil.initLoad(this);
            AIWindowManagerImpl.initInstance(this);
            // AIWindowManagerImpl must be initialised first, because its instance is handed to
            // ViewManager here.
            ViewManager.getInstance().initWindowManager(AIWindowManagerImpl.getInstance(), this);
            // This same context object is passed to WrapperMain.init below.
            LyraContextImpl lyraContext = new LyraContextImpl(this);
            BuglyInitialization.initializeBugly(getApplicationContext(),"View " + BuildConfig.VERSION_NAME, BuildConfig.DEBUG);
            // From API 26, background service starts are restricted, so a foreground-service start
            // is used; the service must then call startForeground soon after.
            if (Build.VERSION.SDK_INT >= 26) {
                Log.d("AIN-ViewApplication","ViewApplication onCreate  with: startForegroundService  View");
                startForegroundService(new Intent(this, ViewService.class));
            } else {
                Log.d("AIN-ViewApplication","ViewApplication onCreate  with: startService  View");
                startService(new Intent(this, ViewService.class));
            }
            AiLitContext.initialize(this);
            UISDKInitialManager.init(this);
            WrapperMain.init(lyraContext);
            launcherVoice(this);
        }

    }

    private void launcherVoice(Context context) {
        try {
            Log.d(TAG, "launcherVoice -> start daemon");
            Intent intent = new Intent();
            ComponentName cn = new ComponentName("com.quavador.lyra.daemon", "com.quavador.lyra.daemon" +
                    ".DaemonActivity");
            intent.setComponent(cn);
            // An Application context has no task of its own, so starting an activity from it needs
            // FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception exception) {
            exception.printStackTrace();
            Log.e(TAG, "launcherVoice -> fail. errMsg:" + exception.getMessage());
        }


    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public String getEventTag() {
        return null;
    }
}
