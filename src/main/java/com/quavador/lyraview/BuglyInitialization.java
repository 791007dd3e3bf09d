/*
 * Configures and starts Bugly crash reporting for the app. The report ID and channel are read from
 * asset properties, falling back to placeholder defaults. A crash callback is attached to a
 * UserStrategy, and the strategy then gets the channel, a version string, and ANR and native
 * monitoring. initCrashReport runs last, so every strategy setting must be in place before it.
 */
package com.quavador.lyraview;

import android.content.Context;

import com.quavador.integrate.contract.internal.util.AssetsUtil;
import com.quavador.lyra.ailog.AILog;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.Map;

/**
 * Bugly 初始化类 初始化配置
 */
public class BuglyInitialization {
    private static final String TAG = "BuglyInitialization";
    // bugly default ID
    public static final String DEFAULT_APP_ID = "YOUR_BUGLY_APP_ID";

    public static final String DEFAULT_APP_KEY = "YOUR_AIOS_USER_ID";

    /**
     * 配置Bugly，可以设置渠道、版本等信息
     *
     * @param isDebug 是否开启debug
     */
    public static void initializeBugly(final Context context, String moduleVersion, boolean isDebug) {
        // Bugly
        String buglyId = AssetsUtil.readProp(context, "ro_bugly_report_id", DEFAULT_APP_ID);
        // This property value is used as the app channel below, not as a key.
        String aiosUserId = AssetsUtil.readProp(context, "ro_aios_user_id", DEFAULT_APP_KEY);
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType,
                                                                       String errorMessage, String errorStack) {
                // The callback is synchronized, so crashes reported at the same time are handled
                // one after another.
                AILog.d(TAG, "CrashReport: "+errorMessage);
                // For crash type 4 the process is ended after a 100 ms pause. The sleep and exit
                // happen on a separate thread, so the return below is reached.
                if (crashType == 4){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // An interrupted sleep is ignored and still falls through to the exit.
                            try {
                                Thread.sleep(100);
                            } catch (InterruptedException e) {
                            }
                            System.exit(-1);
                        }
                    }, "AiosSystemExitThread").start();
                }
                // The returned map comes from the base callback unchanged; this override only adds
                // logging and the delayed exit.
                return super.onCrashHandleStart(crashType, errorType, errorMessage, errorStack);
            }
        });
        strategy.setAppChannel(aiosUserId);
        // Example: a moduleVersion of "View x" with isDebug true gives "View x_debug"; with
        // isDebug false, "View x" is used as is.
        strategy.setAppVersion(moduleVersion + (isDebug ? "_debug" : ""));
        strategy.setEnableANRCrashMonitor(true);
        strategy.setEnableNativeCrashMonitor(true);
        // isDebug is also passed here, so it switches Bugly's own debug mode as well as the
        // version suffix.
        CrashReport.initCrashReport(context, buglyId, isDebug, strategy);
    }
}
