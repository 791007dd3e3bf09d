/*
 * Static helpers that launch, detect and stop installed apps through the Context held by
 * IntegrateContext. openApplication and closeApplication first check isInstalled, and
 * closeApplication also needs isRunning to find the package among up to 100 running tasks from
 * getRunningTasks. Closing runs two steps in order: a reflective ActivityManager.forceStopPackage
 * call, then an "am force-stop" command written to a su shell. Each step catches its checked
 * exceptions and only prints them, so closeApplication returns true once its checks pass.
 */
package com.quavador.integrate.api.system.assist;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.quavador.integrate.contract.internal.context.IntegrateContext;
import com.quavador.lyra.ailog.AILog;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

public class SystemOperateUtil {

    static final String TAG = SystemOperateUtil.class.getSimpleName();
    public static final String NONSUPPORT = "暂不支持此功能";

    //用于获取正在运行的任务
    public static List<ActivityManager.RunningTaskInfo> getRunningTasks(int size){
        // size caps how many tasks come back; the list is logged as "null" if the call returns
        // none.
        ActivityManager am = (ActivityManager) IntegrateContext.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> lstOfRuningTask = am.getRunningTasks(size);
        AILog.d(TAG, "lstOfRuningTask size=" + (lstOfRuningTask == null ? "null" : lstOfRuningTask.size()));
        return lstOfRuningTask;
    }

    public static boolean openApplication(String pkgName) {
        boolean isOpen = false;
        // An empty name or an uninstalled package returns false before any launch is tried.
        if (TextUtils.isEmpty(pkgName) || !isInstalled(pkgName)) {
            return isOpen;
        }
        // The package may have no launchable entry, giving a null intent; the result then stays
        // false.
        Intent intent = IntegrateContext.getInstance().getContext().getPackageManager().getLaunchIntentForPackage(pkgName);
        if (intent != null) {
            // This flag lets startActivity work when the shared Context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            IntegrateContext.getInstance().getContext().startActivity(intent);
            isOpen = true;
        }
        return isOpen;
    }

    public static boolean closeApplication(String pkgName) {
        boolean isClose = false;
        // Returns false unless the package is installed and also shows up in the running-task
        // scan.
        if (TextUtils.isEmpty(pkgName) || !isInstalled(pkgName) || !isRunning(pkgName)) {
            return isClose;
        }
        // The reflective stop runs first, then the su command; neither reports failure back here.
        forceStopPackage(pkgName);
        killProcess(pkgName);
        isClose = true;
        return isClose;
    }

    /**
     * 判断一个应用程序是否已经安装到设备中
     *
     * @param packageName
     * @return
     */
    public static boolean isInstalled(String packageName) {
        boolean isInstall = false;
        PackageInfo packageInfo = null;
        if (!TextUtils.isEmpty(packageName)) {
            try {
                packageInfo = IntegrateContext.getInstance().getContext().getPackageManager().getPackageInfo(packageName,
                        0);
            } catch (PackageManager.NameNotFoundException e) {
            }
            // A NameNotFoundException leaves packageInfo null, so unknown names give false; empty
            // names skip the lookup entirely.
            isInstall = packageInfo == null ? false : true;
        }
        return isInstall;
    }

    public static boolean isRunning(String packName) {
        // Only the first 100 tasks are checked, and a match on either the top or base activity's
        // package counts as running.
        List<ActivityManager.RunningTaskInfo> list = getRunningTasks(100);
        boolean isAppRunning = false;
        for (ActivityManager.RunningTaskInfo info : list) {
            if (info.topActivity.getPackageName().equals(packName) || info.baseActivity.getPackageName().equals(packName)) {
                isAppRunning = true;
                break;
            }
        }
        return isAppRunning;
    }

    private static void forceStopPackage(String pkgName){
        ActivityManager am = (ActivityManager) IntegrateContext.getInstance().getContext().getSystemService(Context.ACTIVITY_SERVICE);
        try {
            // Looked up by reflection because forceStopPackage is not part of the public SDK.
            Method method = Class.forName("android.app.ActivityManager").getMethod("forceStopPackage", String.class);
            method.invoke(am, pkgName);
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        }
    }

    private static void killProcess(String packageName){
        try {
            // The commands are written to the su shell's input, so they run inside the su
            // shell.
            Process process = Runtime.getRuntime().exec("su");
            // The trailing exit ends the shell after the force-stop; the process is never waited
            // on, so this returns before the command finishes.
            process.getOutputStream().write(("am force-stop "+packageName+" \nexit \n").getBytes());
            if (process != null) {
                try {
                    process.getOutputStream().close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
