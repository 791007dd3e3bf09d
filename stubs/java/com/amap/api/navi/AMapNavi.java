// Stand-in for the AMap SDK (com.amap.api.*): the real SDK is a native map renderer and an online map
// service that can't run here. Called members only; see README "Map SDK stand-in".
package com.amap.api.navi;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The navi engine without a GPS: location fixes come only from pushLocation (a test or demo hook,
 * no timer). In cruise (aimless) mode each fix is passed on and the cruise totals (seconds since
 * the start, metres between the fixes) are reported after it; emulated navi starts and ends at once.
 */
public class AMapNavi {

    private static AMapNavi sInstance;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private AMapNaviLocation lastLocation =
            new AMapNaviLocation(new NaviLatLng(39.9087, 116.3975), System.currentTimeMillis(), 10f, 0f, 0f);
    private boolean aimless;
    private long aimlessStart;
    private double aimlessDistance;

    private AMapNavi() {
    }

    public static synchronized AMapNavi getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new AMapNavi();
        }
        return sInstance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public boolean startNavi(int type) {
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onStartNavi(type);
            }
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onEndEmulatorNavi();
            }
        });
        return true;
    }

    /**
     * Empty body: nothing pauses here, unlike AMapNavi, which pauses the running navigation.
     */
    public void pauseNavi() {
    }

    /**
     * The mode is ignored and no camera or congestion info is ever sent, unlike AMap, where the
     * mode picks which detections the cruise reports.
     */
    public void startAimlessMode(int mode) {
        aimless = true;
        aimlessStart = SystemClock.elapsedRealtime();
        aimlessDistance = 0;
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onInitNaviSuccess();
            }
        });
        pushLocation(lastLocation);
    }

    public void stopAimlessMode() {
        aimless = false;
    }

    /** Hook: a location fix, as the GPS would give it. */
    public void pushLocation(AMapNaviLocation location) {
        if (aimless && location != lastLocation) {
            aimlessDistance += AMapUtils.calculateLineDistance(
                    new LatLng(lastLocation.getCoord().getLatitude(), lastLocation.getCoord().getLongitude()),
                    new LatLng(location.getCoord().getLatitude(), location.getCoord().getLongitude()));
        }
        lastLocation = location;
        final AimLessModeStat stat = aimless ? new AimLessModeStat(
                (int) ((SystemClock.elapsedRealtime() - aimlessStart) / 1000), (int) Math.round(aimlessDistance)) : null;
        handler.post(() -> {
            for (AMapNaviListener l : new ArrayList<>(listeners)) {
                l.onLocationChange(location);
                if (stat != null) {
                    l.updateAimlessModeStatistics(stat);
                }
            }
        });
    }
}
