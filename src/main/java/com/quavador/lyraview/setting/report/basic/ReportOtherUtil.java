/*
 * Tells whether any network is both available and connected, and caches the ConnectivityManager in
 * a static field on first use.
 */
package com.quavador.lyraview.setting.report.basic;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

public class ReportOtherUtil {

    private static ConnectivityManager sConnectivityManager;

    /**
     * The system service is looked up only once; after that, the context passed in is ignored.
     */
    private static ConnectivityManager getConnectivityManager(Context context) {
        if (null == sConnectivityManager) {
            synchronized (ReportOtherUtil.class) {
                if (null == sConnectivityManager) {
                    sConnectivityManager = (ConnectivityManager) context.
                            getSystemService(Context.CONNECTIVITY_SERVICE);
                }
            }
        }
        return sConnectivityManager;
    }

    public static boolean isNetworkAvailable(Context context) {
        // The return value is unused, but this call must come first because the code below reads
        // sConnectivityManager directly.
        getConnectivityManager(context);
        // API 21 and later walk getAllNetworks, while older releases use getAllNetworkInfo.
        if (Build.VERSION.SDK_INT >= 21) {
            Network[] networkArray = sConnectivityManager.getAllNetworks();
            for (Network network : networkArray) {
                NetworkInfo networkInfo = sConnectivityManager.getNetworkInfo(network);
                // Returns as soon as one network qualifies; if none does, including when the array
                // is empty, the result is false.
                if (isConnected(networkInfo)) {
                    return true;
                }
            }
        } else {
            NetworkInfo[] networkInfoArray = sConnectivityManager.getAllNetworkInfo();
            for (NetworkInfo networkInfo : networkInfoArray) {
                if (isConnected(networkInfo)) {
                    return true;
                }
            }

        }

        return false;
    }

    private static boolean isConnected(NetworkInfo networkInfo) {
        // A null NetworkInfo counts as not connected.
        return networkInfo != null && networkInfo.isAvailable() && networkInfo.isConnected();
    }


}
