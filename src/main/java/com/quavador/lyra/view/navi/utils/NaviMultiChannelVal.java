package com.quavador.lyra.view.navi.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quavador.lyra.ailog.AILog;

/**
 * Answers fixed navigation feature switches and checks network connectivity. Each is* switch
 * returns a hard-coded value and logs it. All except isUseOfflineNavi also log a matching Navi.*
 * value, 1 for true and 0 for false. Only isNetworkAvailable queries the system, and nothing is
 * cached between calls.
 */
public class NaviMultiChannelVal {
    private static String TAG = NaviMultiChannelVal.class.getSimpleName();

    public static boolean isUseOfflineNavi() {
        // The cost in the log measures only the time between this line and the log call.
        long begin = System.currentTimeMillis();
        boolean isUseOffLineNavi = false;
        AILog.d(TAG, "isUseOffLineNavi =" + isUseOffLineNavi + ",cost=" + (System.currentTimeMillis() - begin));
        return isUseOffLineNavi;
    }


    /**
     * Always false here.
     */
    public static boolean isUseMapTraffic() {
        boolean isUseMapTraffic = false;
        AILog.d(TAG, "isUseMapTraffic=" + isUseMapTraffic + ",Navi.NAVI_USE_MAP_TRAFFIC=0");
        return isUseMapTraffic;
    }


    /**
     * Always true here.
     */
    public static boolean isUseNaviContinuePush() {
        boolean ret = true;
        AILog.d(TAG, "isUseNaviContinuePush=" + ret + ",Navi.NAVI_USE_MAP_CONTINUE_NAVI_PUSH=1");
        return ret;
    }


    public static boolean isUseMapExtendWakeUp() {
        boolean isUseMapWakeUpWord = true;
        AILog.d(TAG, "isUseMapExtendWakeUp=" + isUseMapWakeUpWord + ",Navi.NAVI_USE_MAP_EXTEND_WAKEUP=1");
        return isUseMapWakeUpWord;
    }

    public static boolean isUseListWordWakeUp() {
        boolean useListWordWakeUp = true;
        AILog.d(TAG, "isUseListWordWakeUp=" + useListWordWakeUp + ",Navi.NAVI_USE_LIST_WAKEUP_WORD=1");
        return useListWordWakeUp;
    }

    public static boolean isUseSegmentNavi() {
        boolean useSegmentNavi = true;
        AILog.d(TAG, "isUseSegmentNavi=" + useSegmentNavi + ",Navi.NAVI_USE_SEGMENT_NAVI=1");
        return useSegmentNavi;
    }

    public static boolean isLocateToMap() {
        boolean useLocateToMap = false;
        AILog.d(TAG, "isLocateToMap=" + useLocateToMap + ",Navi.NAVI_LOCATE_TO_MAP=0");
        return useLocateToMap;
    }

    /**
     * Always false here.
     */
    public static boolean isUseRoutePlanFlow() {
        boolean use = false;
        AILog.d(TAG, "isUseRoutePlanFlow=" + use + ",Navi.NAVI_USE_ROUTE_PLAN_FLOW=0");
        return use;
    }

    /**
     * Returns true as soon as any network reported by getAllNetworkInfo is CONNECTED. It returns
     * false if the ConnectivityManager or the array is null, or if none is connected. context must
     * be non-null.
     */
    public static boolean isNetworkAvailable(Context context) {
        //获取连接管理对象
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (null != manager) {
            //获取所有网络连接信息
            NetworkInfo[] info = manager.getAllNetworkInfo();
            if (info != null) {
                for (int i = 0; i < info.length; i++) {
                    //判断当前网络是否是连接状态
                    if (info[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }

        }
        return false;
    }
}
